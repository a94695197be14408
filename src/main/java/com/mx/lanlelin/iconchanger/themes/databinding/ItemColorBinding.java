/*
 * Gives typed access to the item_color layout: inflate builds it, optionally attaches it, and
 * calls bind, which looks up itv and then v_color and constructs the binding from the root and
 * both views. The lookups run in that order and share one id variable, so a failure reports the
 * first view that is absent and the later lookups are skipped.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Binds R.layout.item_color: the clickable itv container and the v_color swatch, both required.
 */
public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itv;

  @NonNull
  public final View vColor;

  private ItemColorBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itv,
      @NonNull View vColor) {
    this.rootView = rootView;
    this.itv = itv;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itv;
      RelativeLayout itv = ViewBindings.findChildViewById(rootView, id);
      if (itv == null) {
        break missingId;
      }

      // id is overwritten only after itv was found, so the error below names v_color just when itv
      // exists but v_color doesn't.
      id = R.id.v_color;
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemColorBinding((RelativeLayout) rootView, itv, vColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
