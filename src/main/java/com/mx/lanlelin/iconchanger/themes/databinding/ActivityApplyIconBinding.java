/*
 * Gives typed access to the views of the activity_apply_icon layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and hand the root to bind. bind looks
 * up six required children by ID and either builds the binding with all of them or throws for the
 * first one it cannot find. The binding only holds view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * All fields are assigned once in the private constructor, which bind calls only after every
 * lookup succeeds. A built instance therefore never has a null view.
 */
public final class ActivityApplyIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnApplyIcon;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout tb;

  @NonNull
  public final TextView tvApplyIcon;

  private ActivityApplyIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnApplyIcon, @NonNull ImageView btnBack,
      @NonNull ImageView ivPremium, @NonNull RecyclerView rcv, @NonNull RelativeLayout tb,
      @NonNull TextView tvApplyIcon) {
    this.rootView = rootView;
    this.btnApplyIcon = btnApplyIcon;
    this.btnBack = btnBack;
    this.ivPremium = ivPremium;
    this.rcv = rcv;
    this.tb = tb;
    this.tvApplyIcon = tvApplyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the layout is inflated without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself, so the returned binding's root
    // is always the inflated layout. If attachToParent is true, parent must not be null, since
    // parent.addView is called.
    View root = inflater.inflate(R.layout.activity_apply_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyIconBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, if btn_back is
    // absent, id stays R.id.btn_back and iv_premium is never searched.
    missingId: {
      id = R.id.btn_apply_icon;
      RelativeLayout btnApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyIcon == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tb;
      RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tv_apply_icon;
      TextView tvApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other type throws
      // ClassCastException here.
      return new ActivityApplyIconBinding((RelativeLayout) rootView, btnApplyIcon, btnBack,
          ivPremium, rcv, tb, tvApplyIcon);
    }
    // Reached only through a break. The failing ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
