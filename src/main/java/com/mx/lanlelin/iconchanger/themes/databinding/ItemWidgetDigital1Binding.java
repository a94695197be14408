/*
 * Gives typed access to the item_widget_digital_1 layout: a RelativeLayout root with an image view
 * and a text clock. inflate inflates the layout and passes the root to bind. bind finds both
 * children by id and returns the holder, or throws naming the first one not found.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWidgetDigital1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextClock tClock;

  private ItemWidgetDigital1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TextClock tClock) {
    this.rootView = rootView;
    this.iv = iv;
    this.tClock = tClock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDigital1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDigital1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater never attaches the view; the
    // addView below does it, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_widget_digital_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDigital1Binding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the clock, so if both are absent the message names iv.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.t_clock;
      TextClock tClock = ViewBindings.findChildViewById(rootView, id);
      if (tClock == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemWidgetDigital1Binding((RelativeLayout) rootView, iv, tClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
