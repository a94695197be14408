/*
 * Binds the item_widget_digital_1_s_pixel layout, a RelativeLayout root with an image view and a
 * text clock, to final public fields. inflate creates the tree and hands its root to bind. bind
 * looks up both children and builds the holder, or throws with the name of the missing one.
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

public final class ItemWidgetDigital1SPixelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextClock tClock;

  private ItemWidgetDigital1SPixelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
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
  public static ItemWidgetDigital1SPixelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDigital1SPixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only with attachToParent false, since addView is called on the parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_widget_digital_1_s_pixel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDigital1SPixelBinding bind(@NonNull View rootView) {
    int id;
    // A null from a lookup breaks out of the labeled block to the throw below, skipping the
    // return; id then holds the id of the failed lookup.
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

      // A root that is not a RelativeLayout fails this cast.
      return new ItemWidgetDigital1SPixelBinding((RelativeLayout) rootView, iv, tClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
