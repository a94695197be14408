/*
 * Gives typed access to the item_htu_detail layout: inflate creates the views, attaches them to a
 * parent if asked, and passes the root to bind, which finds iv_prv and wraps it with the root.
 * With a single required view, bind checks it inline rather than through a labelled block,
 * throwing a NullPointerException that names the id when it is absent.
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

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Binds R.layout.item_htu_detail, whose only required child is the step image iv_prv.
 */
public final class ItemHtuDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPrv;

  private ItemHtuDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPrv) {
    this.rootView = rootView;
    this.ivPrv = ivPrv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_htu_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtuDetailBinding bind(@NonNull View rootView) {
    int id = R.id.iv_prv;
    ImageView ivPrv = ViewBindings.findChildViewById(rootView, id);
    if (ivPrv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // getRoot later returns this same cast root, so the layout's root must stay a RelativeLayout.
    return new ItemHtuDetailBinding((RelativeLayout) rootView, ivPrv);
  }
}
