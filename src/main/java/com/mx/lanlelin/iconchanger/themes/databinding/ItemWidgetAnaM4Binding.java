/*
 * Binds the item_widget_ana_m_4 layout, a RelativeLayout root with an analog clock and two image
 * views but no text clock, to final fields. inflate creates the tree and hands the root to bind.
 * bind finds the three children in order and builds the holder, or throws naming the first one
 * that is absent.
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

public final class ItemWidgetAnaM4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnalogClock anaClock;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  private ItemWidgetAnaM4Binding(@NonNull RelativeLayout rootView,
      @NonNull AnalogClock anaClock, @NonNull ImageView iv, @NonNull ImageView iv2) {
    this.rootView = rootView;
    this.anaClock = anaClock;
    this.iv = iv;
    this.iv2 = iv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetAnaM4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetAnaM4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attachment, when asked
    // for, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_ana_m_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetAnaM4Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when a lookup returns null; control cannot fall
    // through its end, because its last statement returns.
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

      return new ItemWidgetAnaM4Binding((RelativeLayout) rootView, anaClock, iv, iv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
