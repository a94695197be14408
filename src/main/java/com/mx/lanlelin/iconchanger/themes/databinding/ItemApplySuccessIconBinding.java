/*
 * Wraps the item_apply_success_icon layout for typed access: inflate builds the view tree,
 * optionally attaching it to a parent, and passes its root to bind, which looks up the icon and
 * stores it with the root in a new instance. A missing icon stops bind with a NullPointerException
 * naming the id, so a layout edit that drops or renames it fails at bind time rather than later.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Binds R.layout.item_apply_success_icon, whose only required child is the ShapeableImageView
 * icon.
 */
public final class ItemApplySuccessIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  private ItemApplySuccessIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplySuccessIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplySuccessIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_apply_success_icon, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplySuccessIconBinding bind(@NonNull View rootView) {
    int id = R.id.icon;
    ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to stay a RelativeLayout; getRoot returns this same
    // object.
    return new ItemApplySuccessIconBinding((RelativeLayout) rootView, icon);
  }
}
