/*
 * Binds the item_widget_digital_2_m_pixel layout, a RelativeLayout root with an image view and a
 * text clock, to typed fields. Both inflate overloads end in bind, which looks up the two children
 * by id and builds the holder only when both exist.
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

public final class ItemWidgetDigital2MPixelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextClock tClock;

  private ItemWidgetDigital2MPixelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv, @NonNull TextClock tClock) {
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
  public static ItemWidgetDigital2MPixelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDigital2MPixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind always receives the inflated root itself
    // rather than the parent; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.item_widget_digital_2_m_pixel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDigital2MPixelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; the image is checked first, so its id is reported when both
    // children are missing.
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

      // The cast requires the root view to be a RelativeLayout.
      return new ItemWidgetDigital2MPixelBinding((RelativeLayout) rootView, iv, tClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
