/*
 * Binds the dialog_set_wallpaper layout. inflate builds the view tree from that resource and
 * passes its root to bind. bind finds btnClose, btnSetAsWallpaper and imagePrv by id and stores
 * them with the RelativeLayout root. The fields are final and set only by the private constructor,
 * so a binding comes only from inflate or bind, and all three child fields are non-null once it
 * exists.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class DialogSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnSetAsWallpaper;

  @NonNull
  public final ImageView imagePrv;

  private DialogSetWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnSetAsWallpaper,
      @NonNull ImageView imagePrv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSetAsWallpaper = btnSetAsWallpaper;
    this.imagePrv = imagePrv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The attachToParent branch adds it afterwards,
    // and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWallpaperBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id of that view.
    int id;
    // Lookups run in the order close, set-as-wallpaper, preview. If both btn_close and image_prv
    // are missing, id still holds btn_close when the block is left, so only that view is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_set_as_wallpaper;
      // findChildViewById is generic, so the result is cast to the variable's type. A view with
      // this id that is not a LinearLayout fails with ClassCastException rather than being
      // reported as missing.
      LinearLayout btnSetAsWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsWallpaper == null) {
        break missingId;
      }

      id = R.id.image_prv;
      ImageView imagePrv = ViewBindings.findChildViewById(rootView, id);
      if (imagePrv == null) {
        break missingId;
      }

      return new DialogSetWallpaperBinding((RelativeLayout) rootView, btnClose, btnSetAsWallpaper,
          imagePrv);
    }
    // Reached only by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
