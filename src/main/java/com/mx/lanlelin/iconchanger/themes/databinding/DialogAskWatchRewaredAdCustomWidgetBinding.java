/*
 * Wraps the dialog_ask_watch_rewared_ad_custom_widget layout, holding its RelativeLayout root, the
 * btn_cancel and btn_watch_video TextViews and a btn_close ImageView. Both inflate methods build
 * the layout and end in bind, which searches btn_cancel, btn_close and btn_watch_video in that
 * order and constructs the binding only after all three are found. The first id that cannot be
 * found stops the search and is reported by name in a NullPointerException.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class DialogAskWatchRewaredAdCustomWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnWatchVideo;

  private DialogAskWatchRewaredAdCustomWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClose, @NonNull TextView btnWatchVideo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnWatchVideo = btnWatchVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskWatchRewaredAdCustomWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskWatchRewaredAdCustomWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root, which bind needs; the requested
    // attach is done afterwards by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ask_watch_rewared_ad_custom_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskWatchRewaredAdCustomWidgetBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // id tracks the current lookup, so on break it identifies the missing view, for example
    // R.id.btn_close when only that child is absent.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      TextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      return new DialogAskWatchRewaredAdCustomWidgetBinding((RelativeLayout) rootView, btnCancel,
          btnClose, btnWatchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
