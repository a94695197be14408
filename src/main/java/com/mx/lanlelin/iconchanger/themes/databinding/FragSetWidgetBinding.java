/*
 * Binds the frag_set_widget layout: bind finds the one required RecyclerView, rcv, below a
 * RelativeLayout root and stores both in the instance, while the inflate overloads create that
 * root first. Creation fails with a NullPointerException naming rcv when it is missing.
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

public final class FragSetWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  private FragSetWidgetBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the layout's top view; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_set_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.rcv;
    // Null here means no view below rootView has the ID rcv.
    RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
    if (rcv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    return new FragSetWidgetBinding((RelativeLayout) rootView, rcv);
  }
}
