/*
 * Binds the frag_icon layout: inflate builds it, and bind finds four required children by ID (two
 * RelativeLayouts, a RecyclerView and an ImageView) under a RelativeLayout root. A missing child
 * aborts with a NullPointerException naming the first absent ID; otherwise the private constructor
 * stores the references in final public fields, and getRoot returns the bound root.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class FragIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCustomize;

  @NonNull
  public final RelativeLayout btnGo;

  @NonNull
  public final RecyclerView icons;

  @NonNull
  public final ImageView ivIcon;

  private FragIconBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnCustomize,
      @NonNull RelativeLayout btnGo, @NonNull RecyclerView icons, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.btnCustomize = btnCustomize;
    this.btnGo = btnGo;
    this.icons = icons;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_icon, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Tried in the order btn_customize, btn_go, icons, iv_icon; if btn_go is absent, id holds
    // R.id.btn_go when the break lands on the throw, and the last two are never looked up.
    missingId: {
      id = R.id.btn_customize;
      RelativeLayout btnCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.btn_go;
      RelativeLayout btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.icons;
      RecyclerView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragIconBinding((RelativeLayout) rootView, btnCustomize, btnGo, icons, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
