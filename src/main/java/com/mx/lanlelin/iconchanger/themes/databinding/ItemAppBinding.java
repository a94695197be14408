/*
 * View binding for an app list row. inflate inflates item_app, and bind finds the icon and the
 * name by id and takes the root as parent without a lookup. A missing icon or name throws with the
 * resource name of that id.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Binds R.layout.item_app: the app icon and name inside a root LinearLayout whose id is parent.
 */
public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The root view itself (its id is parent), so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvNameApp;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout parent, @NonNull TextView tvNameApp) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.parent = parent;
    this.tvNameApp = tvNameApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    // Needs a non-null parent; the row is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // parent is the root itself, so it needs no lookup.
      LinearLayout parent = (LinearLayout) rootView;

      // Looked up only after the root has been cast for parent, so a root that is not a
      // LinearLayout throws ClassCastException before tv_name_app is checked.
      id = R.id.tv_name_app;
      TextView tvNameApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameApp == null) {
        break missingId;
      }

      // The root fills both rootView and parent, so these two fields always refer to the same
      // view.
      return new ItemAppBinding((LinearLayout) rootView, ivIcon, parent, tvNameApp);
    }
    // Reported as package:type/entry, e.g. the package followed by :id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
