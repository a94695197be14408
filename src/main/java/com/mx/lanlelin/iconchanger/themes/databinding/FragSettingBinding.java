/*
 * View binding for the settings screen. inflate inflates frag_setting and passes the root to bind.
 * bind finds each required row by id and builds the binding, or throws naming the first missing
 * id. Every field is final and set once in the private constructor, so a binding always holds all
 * six rows.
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

/**
 * Views of R.layout.frag_setting: one RelativeLayout row per setting, all required.
 */
public final class FragSettingBinding implements ViewBinding {
  /**
   * Reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnHtu;

  @NonNull
  public final RelativeLayout btnHtuSetWidget;

  @NonNull
  public final RelativeLayout btnOurOtherApp;

  @NonNull
  public final RelativeLayout btnRateOurApp;

  @NonNull
  public final RelativeLayout btnSendFeedback;

  @NonNull
  public final RelativeLayout btnShareThisApp;

  private FragSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnHtu,
      @NonNull RelativeLayout btnHtuSetWidget, @NonNull RelativeLayout btnOurOtherApp,
      @NonNull RelativeLayout btnRateOurApp, @NonNull RelativeLayout btnSendFeedback,
      @NonNull RelativeLayout btnShareThisApp) {
    this.rootView = rootView;
    this.btnHtu = btnHtu;
    this.btnHtuSetWidget = btnHtuSetWidget;
    this.btnOurOtherApp = btnOurOtherApp;
    this.btnRateOurApp = btnRateOurApp;
    this.btnSendFeedback = btnSendFeedback;
    this.btnShareThisApp = btnShareThisApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.frag_setting, parent, false);
    // attachToParent needs a non-null parent; the root is then added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each break missingId skips the constructor call and falls through to the throw below, with
    // id holding the id that failed.
    missingId: {
      // Lookups run in id-name order, not layout order, so when several rows are missing, btn_htu
      // is reported before btn_share_this_app.
      id = R.id.btn_htu;
      // findChildViewById searches below rootView and skips rootView itself.
      RelativeLayout btnHtu = ViewBindings.findChildViewById(rootView, id);
      if (btnHtu == null) {
        break missingId;
      }

      id = R.id.btn_htu_set_widget;
      RelativeLayout btnHtuSetWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnHtuSetWidget == null) {
        break missingId;
      }

      id = R.id.btn_our_other_app;
      RelativeLayout btnOurOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOurOtherApp == null) {
        break missingId;
      }

      id = R.id.btn_rate_our_app;
      RelativeLayout btnRateOurApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateOurApp == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback;
      RelativeLayout btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.btn_share_this_app;
      RelativeLayout btnShareThisApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareThisApp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; bind called on a view of any other type throws
      // ClassCastException here.
      return new FragSettingBinding((LinearLayout) rootView, btnHtu, btnHtuSetWidget,
          btnOurOtherApp, btnRateOurApp, btnSendFeedback, btnShareThisApp);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // com.mx.lanlelin.iconchanger.themes:id/btn_htu.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind declare nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
