/*
 * Wraps the bts_add_widget layout in typed view references. Both inflate methods build the tree
 * from that layout and pass it to bind, which finds four child views by id and stores them with
 * the root in final fields. A layout missing any of those ids fails in bind with a
 * NullPointerException naming the first absent id, so callers never receive a binding with a null
 * field.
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

public final class BtsAddWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAddWidget;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnCustomize;

  @NonNull
  public final ShapeableImageView prv;

  private BtsAddWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAddWidget, @NonNull ImageView btnClose,
      @NonNull RelativeLayout btnCustomize, @NonNull ShapeableImageView prv) {
    this.rootView = rootView;
    this.btnAddWidget = btnAddWidget;
    this.btnClose = btnClose;
    this.btnCustomize = btnCustomize;
    this.prv = prv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtsAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtsAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here, because attach is always false.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bts_add_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtsAddWidgetBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each id is set before its lookup, so a break leaves id at the first missing view: if
    // btn_close is absent, id is R.id.btn_close, and btn_customize and prv are never searched.
    missingId: {
      id = R.id.btn_add_widget;
      RelativeLayout btnAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidget == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_customize;
      RelativeLayout btnCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.prv;
      ShapeableImageView prv = ViewBindings.findChildViewById(rootView, id);
      if (prv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new BtsAddWidgetBinding((RelativeLayout) rootView, btnAddWidget, btnClose,
          btnCustomize, prv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
