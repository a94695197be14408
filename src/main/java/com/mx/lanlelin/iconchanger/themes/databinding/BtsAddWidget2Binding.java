/*
 * Binds the bts_add_widget_2 layout into six typed child views under a RelativeLayout root; two of
 * them are ShapeableImageView from the Material Components library. Both inflate methods inflate
 * unattached, add the root to the parent only when asked, and pass it to bind. bind checks each
 * required id in a fixed order and throws a NullPointerException naming the first missing
 * resource. A returned binding therefore always has every view.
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

public final class BtsAddWidget2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Three of the fields share the RelativeLayout type. If their ids were swapped in the layout,
   * bind would still succeed, because only the type is checked.
   */
  @NonNull
  public final RelativeLayout btnAddMediumWidget;

  @NonNull
  public final RelativeLayout btnAddSmallWidget;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnCustomize;

  @NonNull
  public final ShapeableImageView medium;

  @NonNull
  public final ShapeableImageView small;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private BtsAddWidget2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAddMediumWidget, @NonNull RelativeLayout btnAddSmallWidget,
      @NonNull ImageView btnClose, @NonNull RelativeLayout btnCustomize,
      @NonNull ShapeableImageView medium, @NonNull ShapeableImageView small) {
    this.rootView = rootView;
    this.btnAddMediumWidget = btnAddMediumWidget;
    this.btnAddSmallWidget = btnAddSmallWidget;
    this.btnClose = btnClose;
    this.btnCustomize = btnCustomize;
    this.medium = medium;
    this.small = small;
  }

  /**
   * Returns the same RelativeLayout root that was given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtsAddWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtsAddWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.bts_add_widget_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtsAddWidget2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break leaves id on the failed lookup. For example, with btn_close and small both missing,
    // btn_close is reported because it is checked first.
    missingId: {
      id = R.id.btn_add_medium_widget;
      RelativeLayout btnAddMediumWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMediumWidget == null) {
        break missingId;
      }

      id = R.id.btn_add_small_widget;
      RelativeLayout btnAddSmallWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSmallWidget == null) {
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

      id = R.id.medium;
      ShapeableImageView medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.small;
      ShapeableImageView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast runs after all lookups and throws
      // ClassCastException for any other root type.
      return new BtsAddWidget2Binding((RelativeLayout) rootView, btnAddMediumWidget,
          btnAddSmallWidget, btnClose, btnCustomize, medium, small);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
