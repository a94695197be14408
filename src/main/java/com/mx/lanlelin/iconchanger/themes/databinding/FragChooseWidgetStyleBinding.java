/*
 * Binds the frag_choose_widget_style layout, whose root is a LinearLayout and whose seven
 * looked-up children are all RelativeLayouts: continue, two sizes and four styles. inflate builds
 * the views from the layout resource, and bind resolves every child by id, throwing on the first
 * one absent. A returned binding therefore holds a non-null reference for all seven fields.
 * Because every child shares one type, a wrong-class view with a correct id fails with a
 * ClassCastException, not the missing-view message.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class FragChooseWidgetStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final RelativeLayout btnSizeMedium;

  @NonNull
  public final RelativeLayout btnSizeSmall;

  @NonNull
  public final RelativeLayout btnStyleCalendar;

  @NonNull
  public final RelativeLayout btnStyleClock;

  @NonNull
  public final RelativeLayout btnStyleDigitalClock;

  @NonNull
  public final RelativeLayout btnStyleImage;

  /**
   * Private, so instances come only from bind after all seven lookups succeed. The argument order
   * must match the call at the end of bind, because every parameter has the same type and a swap
   * would still compile.
   */
  private FragChooseWidgetStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnContinue, @NonNull RelativeLayout btnSizeMedium,
      @NonNull RelativeLayout btnSizeSmall, @NonNull RelativeLayout btnStyleCalendar,
      @NonNull RelativeLayout btnStyleClock, @NonNull RelativeLayout btnStyleDigitalClock,
      @NonNull RelativeLayout btnStyleImage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSizeMedium = btnSizeMedium;
    this.btnSizeSmall = btnSizeSmall;
    this.btnStyleCalendar = btnStyleCalendar;
    this.btnStyleClock = btnStyleClock;
    this.btnStyleDigitalClock = btnStyleDigitalClock;
    this.btnStyleImage = btnStyleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChooseWidgetStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChooseWidgetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation, and attachToParent decides whether addView runs
    // afterwards. parent must be non-null when it does.
    View root = inflater.inflate(R.layout.frag_choose_widget_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChooseWidgetStyleBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id of that view.
    int id;
    // Lookups run continue, size medium, size small, calendar, clock, digital clock, image. For
    // example, if only btn_style_clock and btn_style_image are absent, the fifth lookup breaks out
    // with id at btn_style_clock, and btn_style_image is never checked.
    missingId: {
      id = R.id.btn_continue;
      RelativeLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_size_medium;
      RelativeLayout btnSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnSizeMedium == null) {
        break missingId;
      }

      id = R.id.btn_size_small;
      RelativeLayout btnSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnSizeSmall == null) {
        break missingId;
      }

      id = R.id.btn_style_calendar;
      RelativeLayout btnStyleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnStyleCalendar == null) {
        break missingId;
      }

      id = R.id.btn_style_clock;
      RelativeLayout btnStyleClock = ViewBindings.findChildViewById(rootView, id);
      if (btnStyleClock == null) {
        break missingId;
      }

      id = R.id.btn_style_digital_clock;
      RelativeLayout btnStyleDigitalClock = ViewBindings.findChildViewById(rootView, id);
      if (btnStyleDigitalClock == null) {
        break missingId;
      }

      id = R.id.btn_style_image;
      RelativeLayout btnStyleImage = ViewBindings.findChildViewById(rootView, id);
      if (btnStyleImage == null) {
        break missingId;
      }

      // Unlike the dialog bindings, this root is cast to LinearLayout, so a layout whose root is a
      // RelativeLayout would fail here.
      return new FragChooseWidgetStyleBinding((LinearLayout) rootView, btnContinue, btnSizeMedium,
          btnSizeSmall, btnStyleCalendar, btnStyleClock, btnStyleDigitalClock, btnStyleImage);
    }
    // Only the first missing view is named, so fixing the layout may uncover further missing ids
    // one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
