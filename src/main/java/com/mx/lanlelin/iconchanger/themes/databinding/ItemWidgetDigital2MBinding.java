/*
 * Gives typed access to the item_widget_digital_2_m layout: a RelativeLayout root with one image
 * view and one text clock. inflate builds the tree and calls bind. bind may also wrap a root
 * inflated elsewhere, as long as both children are present and the root is a RelativeLayout.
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

public final class ItemWidgetDigital2MBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextClock tClock;

  private ItemWidgetDigital2MBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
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
  public static ItemWidgetDigital2MBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDigital2MBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; the addView below attaches when
    // asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_digital_2_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDigital2MBinding bind(@NonNull View rootView) {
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

      return new ItemWidgetDigital2MBinding((RelativeLayout) rootView, iv, tClock);
    }
    // For example, a root with an iv child but no t_clock child ends here with id set to
    // R.id.t_clock, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
