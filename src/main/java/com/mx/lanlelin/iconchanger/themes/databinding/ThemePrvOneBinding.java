/*
 * Binds the theme_prv_one layout, whose ConstraintLayout root holds three guidelines that callers
 * can read or adjust. The inflate methods create the tree and pass it to bind. bind finds the
 * three guidelines by id in order and builds the holder, or throws if any is absent.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ThemePrvOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guiHorizontal1;

  @NonNull
  public final Guideline guiHorizontal2;

  @NonNull
  public final Guideline guiHorizontal3;

  private ThemePrvOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guiHorizontal1, @NonNull Guideline guiHorizontal2,
      @NonNull Guideline guiHorizontal3) {
    this.rootView = rootView;
    this.guiHorizontal1 = guiHorizontal1;
    this.guiHorizontal2 = guiHorizontal2;
    this.guiHorizontal3 = guiHorizontal3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePrvOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemePrvOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by hand below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.theme_prv_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePrvOneBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so a failure names the missing guideline.
    int id;
    // For example, if gui_horizontal_1 and gui_horizontal_2 are found but gui_horizontal_3 is not,
    // the break leaves id as R.id.gui_horizontal_3 for the message.
    missingId: {
      id = R.id.gui_horizontal_1;
      Guideline guiHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guiHorizontal1 == null) {
        break missingId;
      }

      id = R.id.gui_horizontal_2;
      Guideline guiHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (guiHorizontal2 == null) {
        break missingId;
      }

      id = R.id.gui_horizontal_3;
      Guideline guiHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (guiHorizontal3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ThemePrvOneBinding((ConstraintLayout) rootView, guiHorizontal1, guiHorizontal2,
          guiHorizontal3);
    }
    // The resource name makes the message readable; the failure is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
