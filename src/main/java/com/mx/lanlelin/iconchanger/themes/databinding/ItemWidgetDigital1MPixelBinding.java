/*
 * Holds the views of the item_widget_digital_1_m_pixel layout, a RelativeLayout root with one
 * image view and one text clock. Calls go from inflate to bind to the private constructor. bind
 * finds the two children by id, and only a tree with both present yields a holder.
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

public final class ItemWidgetDigital1MPixelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextClock tClock;

  private ItemWidgetDigital1MPixelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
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
  public static ItemWidgetDigital1MPixelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDigital1MPixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a view given a parent but with
    // attachToParent false is sized for that parent yet left out of it.
    View root = inflater.inflate(R.layout.item_widget_digital_1_m_pixel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDigital1MPixelBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemWidgetDigital1MPixelBinding((RelativeLayout) rootView, iv, tClock);
    }
    // Here id is the last id tried, so when the image is found but the clock is not, the message
    // ends with the resource name of t_clock, such as <package>:id/t_clock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
