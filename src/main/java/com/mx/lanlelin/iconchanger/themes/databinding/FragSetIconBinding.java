/*
 * Binds the frag_set_icon layout, whose RelativeLayout root must contain five required children:
 * two RelativeLayouts, an ImageView, a RecyclerView and a TextView. The inflate overloads create
 * the root and pass it to bind. Bind looks the children up by ID in a fixed order and throws on
 * the first one absent, so a constructed instance always has every field set.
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

public final class FragSetIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnApplyIcon;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final RelativeLayout layApplyAllIcon;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvApplyIcon;

  private FragSetIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnApplyIcon, @NonNull ImageView ivPremium,
      @NonNull RelativeLayout layApplyAllIcon, @NonNull RecyclerView rcv,
      @NonNull TextView tvApplyIcon) {
    this.rootView = rootView;
    this.btnApplyIcon = btnApplyIcon;
    this.ivPremium = ivPremium;
    this.layApplyAllIcon = layApplyAllIcon;
    this.rcv = rcv;
    this.tvApplyIcon = tvApplyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; with a null parent,
    // the root also gets no layout params from a parent.
    View root = inflater.inflate(R.layout.frag_set_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // If both iv_premium and rcv were missing, the break after iv_premium fires first, so the
    // message names iv_premium and rcv is never searched.
    missingId: {
      id = R.id.btn_apply_icon;
      RelativeLayout btnApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyIcon == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.lay_apply_all_icon;
      RelativeLayout layApplyAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (layApplyAllIcon == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tv_apply_icon;
      TextView tvApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyIcon == null) {
        break missingId;
      }

      return new FragSetIconBinding((RelativeLayout) rootView, btnApplyIcon, ivPremium,
          layApplyAllIcon, rcv, tvApplyIcon);
    }
    // The numeric ID is turned into its resource name, so the NullPointerException message reads
    // as the view's name, for example one ending in id/tv_apply_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
