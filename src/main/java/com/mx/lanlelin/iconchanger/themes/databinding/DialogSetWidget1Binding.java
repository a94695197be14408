/*
 * Binds the dialog_set_widget_1 layout: an AdapterViewFlipper, a close ImageView and three
 * LinearLayouts named for the 2x2, 4x2 and 4x4 sizes. inflate creates the tree from the layout
 * resource, and bind resolves all five children by id before building the holder. Any missing
 * child makes bind throw, so a returned binding never holds a null field.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class DialogSetWidget1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdapterViewFlipper avf;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnSetWg2x2;

  @NonNull
  public final LinearLayout btnSetWg4x2;

  @NonNull
  public final LinearLayout btnSetWg4x4;

  private DialogSetWidget1Binding(@NonNull RelativeLayout rootView,
      @NonNull AdapterViewFlipper avf, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnSetWg2x2, @NonNull LinearLayout btnSetWg4x2,
      @NonNull LinearLayout btnSetWg4x4) {
    this.rootView = rootView;
    this.avf = avf;
    this.btnClose = btnClose;
    this.btnSetWg2x2 = btnSetWg2x2;
    this.btnSetWg4x2 = btnSetWg4x2;
    this.btnSetWg4x4 = btnSetWg4x4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWidget1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWidget1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflation only borrows the parent's layout parameters.
    // Attaching happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_set_widget_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWidget1Binding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id of that view.
    int id;
    // Five lookups run in field order, and the first null one stops the search. For example, if
    // btn_set_wg_4x2 and btn_set_wg_4x4 are both absent, id is left at btn_set_wg_4x2 and only
    // that name appears in the exception.
    missingId: {
      id = R.id.avf;
      // The flipper is looked up first, so a missing avf is reported ahead of any missing button.
      AdapterViewFlipper avf = ViewBindings.findChildViewById(rootView, id);
      if (avf == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_set_wg_2x2;
      LinearLayout btnSetWg2x2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWg2x2 == null) {
        break missingId;
      }

      id = R.id.btn_set_wg_4x2;
      LinearLayout btnSetWg4x2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWg4x2 == null) {
        break missingId;
      }

      id = R.id.btn_set_wg_4x4;
      LinearLayout btnSetWg4x4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWg4x4 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, whatever the children are.
      return new DialogSetWidget1Binding((RelativeLayout) rootView, avf, btnClose, btnSetWg2x2,
          btnSetWg4x2, btnSetWg4x4);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
