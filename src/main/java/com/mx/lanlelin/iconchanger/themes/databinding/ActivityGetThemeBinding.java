/*
 * Gives typed access to the views of the activity_get_theme layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and hand the root to bind. bind finds
 * six required children by ID in a fixed order, among them the two image views and the progress
 * text. It returns a binding holding every one of them, or throws NullPointerException naming the
 * first ID it could not find.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Every field is final and set by the private constructor, which bind calls only after all six
 * lookups return a view.
 */
public final class ActivityGetThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnGetTheme;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final ImageView prv;

  @NonNull
  public final ImageView prv2;

  @NonNull
  public final TextView tvProgress;

  private ActivityGetThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnGetTheme, @NonNull RelativeLayout layoutLoading,
      @NonNull ImageView prv, @NonNull ImageView prv2, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetTheme = btnGetTheme;
    this.layoutLoading = layoutLoading;
    this.prv = prv;
    this.prv2 = prv2;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when attachToParent is
    // true. In that case parent must not be null. The returned binding's root is always the
    // inflated layout.
    View root = inflater.inflate(R.layout.activity_get_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetThemeBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still identifies the view that
    // was not found.
    int id;
    // The first null lookup ends the block. For example, if prv is missing, id stays R.id.prv and
    // prv_2 and tv_progress are not searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_theme;
      RelativeLayout btnGetTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnGetTheme == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.prv;
      ImageView prv = ViewBindings.findChildViewById(rootView, id);
      if (prv == null) {
        break missingId;
      }

      id = R.id.prv_2;
      ImageView prv2 = ViewBindings.findChildViewById(rootView, id);
      if (prv2 == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. Any other root type throws ClassCastException here.
      return new ActivityGetThemeBinding((RelativeLayout) rootView, btnBack, btnGetTheme,
          layoutLoading, prv, prv2, tvProgress);
    }
    // Reached only through a break. The resource name of the failing ID is used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
