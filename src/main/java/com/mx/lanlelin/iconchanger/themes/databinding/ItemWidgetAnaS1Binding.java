/*
 * Maps the item_widget_ana_s_1 layout to a holder with its RelativeLayout root, an analog clock
 * and one image view. inflate builds the layout and calls bind, which resolves the two children by
 * id; the holder exists only when both are present.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWidgetAnaS1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock anaClock;

  @NonNull
  public final ImageView iv;

  private ItemWidgetAnaS1Binding(@NonNull RelativeLayout rootView,
      @NonNull AnalogClock anaClock, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.anaClock = anaClock;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetAnaS1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetAnaS1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given, but the view is added only by the
    // addView below when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_widget_ana_s_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetAnaS1Binding bind(@NonNull View rootView) {
    int id;
    // With two lookups, the message names ana_clock if the clock is absent, and names iv only when
    // the clock is found but the image is not.
    missingId: {
      id = R.id.ana_clock;
      AnalogClock anaClock = ViewBindings.findChildViewById(rootView, id);
      if (anaClock == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemWidgetAnaS1Binding((RelativeLayout) rootView, anaClock, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
