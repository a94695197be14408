/*
 * Wraps the dialog_applying_icons layout, exposing only its RelativeLayout root because no child
 * views are bound. The inflate methods build the layout and pass it to bind, which needs nothing
 * but a non-null root.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mx.lanlelin.iconchanger.themes.R;

public final class DialogApplyingIconsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogApplyingIconsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyingIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyingIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_applying_icons, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyingIconsBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored; instead it throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogApplyingIconsBinding((RelativeLayout) rootView);
  }
}
