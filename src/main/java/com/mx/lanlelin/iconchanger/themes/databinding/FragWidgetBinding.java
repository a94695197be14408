/*
 * View binding for the widget screen: inflate inflates frag_widget, and bind finds the two button
 * rows, the category and widget lists, and the loading layout. If a view is missing, bind throws
 * with the resource name of the first absent id. Every field is final and non-null once the
 * constructor runs.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

/**
 * Views of R.layout.frag_widget: the customize banner buttons, the category row, the widget grid
 * and the loading overlay, all required.
 */
public final class FragWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCustomize;

  @NonNull
  public final RelativeLayout btnGo;

  @NonNull
  public final RecyclerView categorys;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView widgets;

  private FragWidgetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnCustomize,
      @NonNull RelativeLayout btnGo, @NonNull RecyclerView categorys,
      @NonNull RelativeLayout layoutLoading, @NonNull RecyclerView widgets) {
    this.rootView = rootView;
    this.btnCustomize = btnCustomize;
    this.btnGo = btnGo;
    this.categorys = categorys;
    this.layoutLoading = layoutLoading;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.frag_widget, parent, false);
    // Attaching requires a non-null parent; the root is added after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWidgetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block to the throw, and id still holds the id of that
    // lookup.
    missingId: {
      // Lookups go in id-name order: btn_customize, btn_go, categorys, layout_loading, widgets.
      // With several views missing, the first of these is reported.
      id = R.id.btn_customize;
      RelativeLayout btnCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.btn_go;
      RelativeLayout btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.categorys;
      RecyclerView categorys = ViewBindings.findChildViewById(rootView, id);
      if (categorys == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.widgets;
      RecyclerView widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // bind needs a RelativeLayout root; any other root type throws ClassCastException at this
      // cast.
      return new FragWidgetBinding((RelativeLayout) rootView, btnCustomize, btnGo, categorys,
          layoutLoading, widgets);
    }
    // getResourceName gives package:type/entry, e.g. the package followed by :id/btn_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
