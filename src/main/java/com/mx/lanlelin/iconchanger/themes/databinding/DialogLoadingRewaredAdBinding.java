/*
 * Wraps the dialog_loading_rewared_ad layout and exposes only its RelativeLayout root; no child
 * views are looked up. The inflate methods build the layout and hand the root to bind, whose only
 * checks are non-null and the RelativeLayout cast.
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

public final class DialogLoadingRewaredAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogLoadingRewaredAdBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingRewaredAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingRewaredAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; otherwise parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_loading_rewared_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingRewaredAdBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored; instead it throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoadingRewaredAdBinding((RelativeLayout) rootView);
  }
}
