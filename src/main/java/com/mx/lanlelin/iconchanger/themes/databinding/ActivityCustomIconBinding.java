/*
 * Gives typed access to the views of the activity_custom_icon layout, whose root is a
 * LinearLayout. inflate either leaves the inflated view detached or adds it to the given parent,
 * then passes it to bind. bind finds seven required children by ID in a fixed order. It returns a
 * binding holding all seven, or throws NullPointerException that names the first ID it cannot
 * find. The binding keeps only these view references and the root.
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

/**
 * Instances come only from bind, which fills every field through the private constructor after a
 * successful lookup. Every view here is therefore non-null.
 */
public final class ActivityCustomIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnSelectPhoto;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final RelativeLayout tb;

  private ActivityCustomIconBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnApply, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnSelectPhoto, @NonNull ImageView ivApp, @NonNull ImageView ivPreview,
      @NonNull RelativeLayout layoutPreview, @NonNull RelativeLayout tb) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnSelectPhoto = btnSelectPhoto;
    this.ivApp = ivApp;
    this.ivPreview = ivPreview;
    this.layoutPreview = layoutPreview;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The view is added with addView only when
    // attachToParent is true, and then parent must be non-null. This keeps the returned root the
    // inflated layout.
    View root = inflater.inflate(R.layout.activity_custom_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomIconBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of a failed lookup survives the break and can be
    // reported.
    int id;
    // Stops at the first null lookup. For example, a missing btn_select_photo leaves id at
    // R.id.btn_select_photo, and iv_app, iv_preview, layout_preview and tb are skipped.
    missingId: {
      id = R.id.btn_apply;
      RelativeLayout btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      RelativeLayout btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.tb;
      RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout. Otherwise the cast throws ClassCastException.
      return new ActivityCustomIconBinding((LinearLayout) rootView, btnApply, btnBack,
          btnSelectPhoto, ivApp, ivPreview, layoutPreview, tb);
    }
    // Reached only after a break. The resource name of the last ID tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
