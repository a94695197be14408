/*
 * Gives typed access to the item_icon_prv layout: inflate creates the views, optionally adds them
 * to a parent, and hands the root to bind, which finds iv_gr_icon_prv and reuses the root as
 * parent. The lookup sits in a labelled block whose break leads to one shared throw, so the
 * message names whichever id was being sought. Since parent and rootView are the same
 * RelativeLayout, either field reaches the item's root.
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
 * Binds R.layout.item_icon_prv: the icon pack preview image inside a root RelativeLayout whose id
 * is parent.
 */
public final class ItemIconPrvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGrIconPrv;

  /**
   * The root view itself (its id is parent), so it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout parent;

  private ItemIconPrvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGrIconPrv,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.ivGrIconPrv = ivGrIconPrv;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconPrvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconPrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_icon_prv, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconPrvBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_gr_icon_prv;
      ImageView ivGrIconPrv = ViewBindings.findChildViewById(rootView, id);
      if (ivGrIconPrv == null) {
        // id still holds R.id.iv_gr_icon_prv here, so the message below names it.
        break missingId;
      }

      // parent is the root itself, so it needs no lookup.
      RelativeLayout parent = (RelativeLayout) rootView;

      // The first argument and parent come from the same cast, which fails unless the root is a
      // RelativeLayout.
      return new ItemIconPrvBinding((RelativeLayout) rootView, ivGrIconPrv, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
