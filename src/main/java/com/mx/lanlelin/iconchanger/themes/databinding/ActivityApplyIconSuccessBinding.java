/*
 * Gives typed access to the views of the activity_apply_icon_success layout, with a RelativeLayout
 * root. The inflate overloads inflate the layout and pass the root to bind. bind looks up five
 * required children by ID and builds the binding only when all of them are found. Otherwise it
 * throws NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Each view field is final and filled by the private constructor after bind has checked it is
 * non-null.
 */
public final class ActivityApplyIconSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnOk;

  @NonNull
  public final LinearLayout layoutNoti;

  @NonNull
  public final RecyclerView rcvIcon;

  @NonNull
  public final RelativeLayout tb;

  private ActivityApplyIconSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout btnOk, @NonNull LinearLayout layoutNoti,
      @NonNull RecyclerView rcvIcon, @NonNull RelativeLayout tb) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.layoutNoti = layoutNoti;
    this.rcvIcon = rcvIcon;
    this.tb = tb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyIconSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyIconSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then calls parent.addView when asked, so the binding wraps
    // the inflated root and not the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_apply_icon_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyIconSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can report which view was missing.
    int id;
    // Each failed lookup breaks out at once. With btn_ok missing, for example, layout_noti,
    // rcv_icon and tb are not searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RelativeLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_noti;
      LinearLayout layoutNoti = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoti == null) {
        break missingId;
      }

      id = R.id.rcv_icon;
      RecyclerView rcvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcvIcon == null) {
        break missingId;
      }

      id = R.id.tb;
      RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityApplyIconSuccessBinding((RelativeLayout) rootView, btnBack, btnOk,
          layoutNoti, rcvIcon, tb);
    }
    // Only a break reaches this point. The resource name of the stored ID makes up the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
