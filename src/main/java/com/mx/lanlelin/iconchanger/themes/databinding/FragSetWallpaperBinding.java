/*
 * Binds the frag_set_wallpaper layout, which has a single required child, a RecyclerView with ID
 * rcv, under a RelativeLayout root. inflate builds the layout and hands the root to bind, which
 * returns an instance holding both references or throws when rcv is absent.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class FragSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  private FragSetWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetWallpaperBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block: the null check throws directly, naming the ID
    // through getResourceName.
    int id = R.id.rcv;
    RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
    if (rcv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The cast fails with ClassCastException if the layout's top view is not a RelativeLayout.
    return new FragSetWallpaperBinding((RelativeLayout) rootView, rcv);
  }
}
