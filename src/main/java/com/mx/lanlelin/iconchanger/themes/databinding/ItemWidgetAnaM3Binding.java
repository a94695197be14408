/*
 * Wraps the item_widget_ana_m_3 layout so its RelativeLayout root, analog clock, two image views
 * and text clock can be reached as fields instead of by repeated lookups. inflate builds the view
 * tree and calls bind, and bind can also be used on a tree inflated elsewhere. Either way, all
 * four children must be found or no holder is made.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWidgetAnaM3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock anaClock;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextClock tClock;

  private ItemWidgetAnaM3Binding(@NonNull RelativeLayout rootView,
      @NonNull AnalogClock anaClock, @NonNull ImageView iv, @NonNull ImageView iv2,
      @NonNull TextClock tClock) {
    this.rootView = rootView;
    this.anaClock = anaClock;
    this.iv = iv;
    this.iv2 = iv2;
    this.tClock = tClock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetAnaM3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetAnaM3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from adding the view itself, while parent still
    // supplies layout params; attachToParent is applied afterwards through addView.
    View root = inflater.inflate(R.layout.item_widget_ana_m_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetAnaM3Binding bind(@NonNull View rootView) {
    int id;
    // If, say, ana_clock and iv are found but iv_2 is not, the break jumps past the return with id
    // equal to R.id.iv_2, so t_clock is never searched.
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

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.t_clock;
      TextClock tClock = ViewBindings.findChildViewById(rootView, id);
      if (tClock == null) {
        break missingId;
      }

      return new ItemWidgetAnaM3Binding((RelativeLayout) rootView, anaClock, iv, iv2, tClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
