/*
 * Wraps the dialog_get_icon layout, holding its RelativeLayout root, the btn_close and image_prv
 * ImageViews and the btn_get_icon LinearLayout. The inflate methods build that layout and pass the
 * root to bind, which finds btn_close, btn_get_icon and image_prv in turn and constructs the
 * binding once all exist. A missing one ends the search with a NullPointerException carrying its
 * resource name.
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

public final class DialogGetIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnGetIcon;

  @NonNull
  public final ImageView imagePrv;

  private DialogGetIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnGetIcon, @NonNull ImageView imagePrv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetIcon = btnGetIcon;
    this.imagePrv = imagePrv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; addView attaches it
    // afterwards when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_get_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetIconBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // A break leaves id at the first absent view; if btn_get_icon is missing, image_prv is never
    // looked up and the message names btn_get_icon.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_icon;
      LinearLayout btnGetIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIcon == null) {
        break missingId;
      }

      id = R.id.image_prv;
      ImageView imagePrv = ViewBindings.findChildViewById(rootView, id);
      if (imagePrv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new DialogGetIconBinding((RelativeLayout) rootView, btnClose, btnGetIcon, imagePrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
