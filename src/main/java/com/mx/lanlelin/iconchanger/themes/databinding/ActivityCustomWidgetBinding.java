/*
 * Gives typed access to the views of the activity_custom_widget layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and forward the root to bind. bind looks
 * up five required children by ID, including the container FrameLayout and two banner layouts. It
 * builds the binding only if every view is found, and otherwise throws for the first missing ID.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Fields are final and set together in the private constructor, which runs only when every lookup
 * in bind has succeeded.
 */
public final class ActivityCustomWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout tb;

  private ActivityCustomWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout container, @NonNull RelativeLayout layoutBanner,
      @NonNull RelativeLayout layoutBannerRoot, @NonNull RelativeLayout tb) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.container = container;
    this.layoutBanner = layoutBanner;
    this.layoutBannerRoot = layoutBannerRoot;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The root is inflated without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to the parent manually when attachToParent is
    // true, which needs a non-null parent, so the binding always wraps the inflated layout.
    View root = inflater.inflate(R.layout.activity_custom_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWidgetBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so a break leaves it pointing at the missing view.
    int id;
    // Lookups go in order and the first null ends the block. If container is missing, for example,
    // layout_banner, layout_banner_root and tb are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_banner_root;
      RelativeLayout layoutBannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerRoot == null) {
        break missingId;
      }

      id = R.id.tb;
      RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException.
      return new ActivityCustomWidgetBinding((LinearLayout) rootView, btnBack, container,
          layoutBanner, layoutBannerRoot, tb);
    }
    // Only a break gets here. The stored ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
