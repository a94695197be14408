/*
 * Wraps the bts_set_wallpaper layout in typed references to its root and five child views. Both
 * inflate methods build the tree from that layout and end in bind, which checks the ids in the
 * order btn_close, btn_home, btn_lock, btn_lock_and_home, prv, and only then constructs the
 * binding. The first absent id aborts with a NullPointerException carrying its resource name, so
 * every public field of a returned instance is non-null.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.iconchanger.themes.R;

public final class BtsSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnHome;

  @NonNull
  public final RelativeLayout btnLock;

  @NonNull
  public final RelativeLayout btnLockAndHome;

  @NonNull
  public final ShapeableImageView prv;

  private BtsSetWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout btnHome, @NonNull RelativeLayout btnLock,
      @NonNull RelativeLayout btnLockAndHome, @NonNull ShapeableImageView prv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHome = btnHome;
    this.btnLock = btnLock;
    this.btnLockAndHome = btnLockAndHome;
    this.prv = prv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtsSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtsSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: parent only shapes layout params, and addView does the
    // attaching, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.bts_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtsSetWallpaperBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view. With
    // btn_lock absent, id is R.id.btn_lock and the last two lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_home;
      RelativeLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      RelativeLayout btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_lock_and_home;
      RelativeLayout btnLockAndHome = ViewBindings.findChildViewById(rootView, id);
      if (btnLockAndHome == null) {
        break missingId;
      }

      id = R.id.prv;
      ShapeableImageView prv = ViewBindings.findChildViewById(rootView, id);
      if (prv == null) {
        break missingId;
      }

      return new BtsSetWallpaperBinding((RelativeLayout) rootView, btnClose, btnHome, btnLock,
          btnLockAndHome, prv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
