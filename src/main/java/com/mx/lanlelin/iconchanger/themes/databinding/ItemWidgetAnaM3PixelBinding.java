/*
 * Gives typed access to the item_widget_ana_m_3_pixel layout: its RelativeLayout root plus one
 * analog clock, two image views and one text clock. The single-argument inflate delegates to the
 * three-argument one, which inflates the layout and then calls bind. bind resolves the four
 * children in turn and either returns a fully filled holder or throws.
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

public final class ItemWidgetAnaM3PixelBinding implements ViewBinding {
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

  private ItemWidgetAnaM3PixelBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWidgetAnaM3PixelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetAnaM3PixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, the inflated root gets no layout params from one; with attachToParent
    // true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_widget_ana_m_3_pixel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetAnaM3PixelBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemWidgetAnaM3PixelBinding((RelativeLayout) rootView, anaClock, iv, iv2, tClock);
    }
    // getResourceName turns the failed id into its full resource name in the form
    // <package>:id/<entry>, for example <package>:id/t_clock when the text clock is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
