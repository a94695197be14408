/*
 * Binds the dialog_set_widget_2 layout to a RelativeLayout root, an AdapterViewFlipper, a close
 * ImageView, a btnHowToSetWidget TextView and a btnUse LinearLayout. inflate turns the layout
 * resource into views, and bind checks each required child by id in a fixed order. bind either
 * returns a fully populated binding or throws naming the first absent view.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class DialogSetWidget2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdapterViewFlipper avf;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnHowToSetWidget;

  @NonNull
  public final LinearLayout btnUse;

  private DialogSetWidget2Binding(@NonNull RelativeLayout rootView,
      @NonNull AdapterViewFlipper avf, @NonNull ImageView btnClose,
      @NonNull TextView btnHowToSetWidget, @NonNull LinearLayout btnUse) {
    this.rootView = rootView;
    this.avf = avf;
    this.btnClose = btnClose;
    this.btnHowToSetWidget = btnHowToSetWidget;
    this.btnUse = btnUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when asked, keeps a single attach
    // path. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_set_widget_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWidget2Binding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id of that view.
    int id;
    // The labeled block acts as an early exit: each null result breaks out with id pointing at
    // that view. Falling off the end of the lookups returns the binding instead.
    missingId: {
      id = R.id.avf;
      AdapterViewFlipper avf = ViewBindings.findChildViewById(rootView, id);
      if (avf == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_how_to_set_widget;
      // The result type follows the declared variable. A view with btn_how_to_set_widget that is
      // not a TextView raises ClassCastException instead of the missing-view exception.
      TextView btnHowToSetWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToSetWidget == null) {
        break missingId;
      }

      id = R.id.btn_use;
      LinearLayout btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all four children are found.
      return new DialogSetWidget2Binding((RelativeLayout) rootView, avf, btnClose,
          btnHowToSetWidget, btnUse);
    }
    // The message uses the resource name, not the raw integer, so it reads as the id declared in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
