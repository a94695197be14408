/*
 * Wraps the custom_flag layout, whose LinearLayout root holds a TextView and a nested LinearLayout
 * found by id. The inflate methods build that layout and delegate to bind, which requires both
 * children and otherwise throws a NullPointerException naming the absent one; getRoot returns the
 * root captured there.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class CustomFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flagColorCode;

  @NonNull
  public final LinearLayout flagColorLayout;

  private CustomFlagBinding(@NonNull LinearLayout rootView, @NonNull TextView flagColorCode,
      @NonNull LinearLayout flagColorLayout) {
    this.rootView = rootView;
    this.flagColorCode = flagColorCode;
    this.flagColorLayout = flagColorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.custom_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFlagBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order; if flag_color_code is absent, the break leaves id at
    // R.id.flag_color_code and flag_color_layout is not searched.
    missingId: {
      id = R.id.flag_color_code;
      TextView flagColorCode = ViewBindings.findChildViewById(rootView, id);
      if (flagColorCode == null) {
        break missingId;
      }

      id = R.id.flag_color_layout;
      LinearLayout flagColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagColorLayout == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; another root type fails this cast.
      return new CustomFlagBinding((LinearLayout) rootView, flagColorCode, flagColorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
