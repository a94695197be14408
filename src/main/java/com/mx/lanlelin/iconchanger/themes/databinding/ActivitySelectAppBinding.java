/*
 * Binds the activity_select_app layout into six typed child views under a LinearLayout root.
 * Either inflate method inflates without attaching, optionally adds the root to a parent, then
 * hands it to bind. bind searches the root's descendants for each required id in turn. On the
 * first one absent, it throws a NullPointerException carrying that id's resource name instead of
 * returning a partial binding.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ActivitySelectAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView rcvApp;

  @NonNull
  public final RelativeLayout tb;

  @NonNull
  public final TextView title;

  /**
   * Private constructor: instances come only from bind, so no field is ever null.
   */
  private ActivitySelectAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout layoutLoading, @NonNull LinearLayout loadingView,
      @NonNull RecyclerView rcvApp, @NonNull RelativeLayout tb, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutLoading = layoutLoading;
    this.loadingView = loadingView;
    this.rcvApp = rcvApp;
    this.tb = tb;
    this.title = title;
  }

  /**
   * Returns the root exactly as it was given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_app, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAppBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The order here decides which id is reported: with loading_view and rcv_app both missing,
    // loading_view is checked first and ends the search.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_app;
      RecyclerView rcvApp = ViewBindings.findChildViewById(rootView, id);
      if (rcvApp == null) {
        break missingId;
      }

      id = R.id.tb;
      RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The cast is the last check and throws ClassCastException
      // otherwise.
      return new ActivitySelectAppBinding((LinearLayout) rootView, btnBack, layoutLoading,
          loadingView, rcvApp, tb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
