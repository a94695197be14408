/*
 * Wraps the dialog_ask_permission_create_shortcut layout with references to its RelativeLayout
 * root and two TextViews, btn_agree and btn_cancel. The inflate methods build the layout and
 * delegate to bind, which finds both by id before constructing the binding; a missing one raises a
 * NullPointerException with its resource name.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class DialogAskPermissionCreateShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnCancel;

  private DialogAskPermissionCreateShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskPermissionCreateShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no container layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskPermissionCreateShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the inflated root rather than the parent,
    // which bind relies on; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_ask_permission_create_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskPermissionCreateShortcutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // If btn_agree is missing, id is left at R.id.btn_agree and btn_cancel is not looked up, so
    // the message names only that first gap.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogAskPermissionCreateShortcutBinding((RelativeLayout) rootView, btnAgree,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
