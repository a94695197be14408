/*
 * Binds the x_panel_1 layout: a RelativeLayout root with background images, Bluetooth, mobile and
 * Wi-Fi icons, their FrameLayout holders, and a TextClock for the time. Both inflate methods
 * create the tree from the resource and hand it to bind. bind looks up all ten child views by id,
 * in field order, before it builds the holder. A missing view ends the process with an exception,
 * so a returned binding has no null fields. widgetContainer is not a child but the root itself, so
 * it and getRoot() refer to the same view.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class XPanel1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSec;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivMoble;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout llBluetooth;

  @NonNull
  public final FrameLayout llMobile;

  @NonNull
  public final FrameLayout llTime;

  @NonNull
  public final FrameLayout llWifi;

  @NonNull
  public final TextClock tvTime;

  /**
   * Filled by casting rootView in bind, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private XPanel1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSec, @NonNull ImageView ivBluetooth, @NonNull ImageView ivMoble,
      @NonNull ImageView ivWifi, @NonNull FrameLayout llBluetooth, @NonNull FrameLayout llMobile,
      @NonNull FrameLayout llTime, @NonNull FrameLayout llWifi, @NonNull TextClock tvTime,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSec = ivBgSec;
    this.ivBluetooth = ivBluetooth;
    this.ivMoble = ivMoble;
    this.ivWifi = ivWifi;
    this.llBluetooth = llBluetooth;
    this.llMobile = llMobile;
    this.llTime = llTime;
    this.llWifi = llWifi;
    this.tvTime = tvTime;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XPanel1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XPanel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater size the root for that container, while attach stays
    // false so bind gets the layout's root. The manual addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.x_panel_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XPanel1Binding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, which the error message uses after a break.
    int id;
    // Each null result breaks out of this block to the throw. For example, if the five ImageViews
    // and llBluetooth are found but llMobile is not, id equals R.id.llMobile at the break, and
    // llTime, llWifi and tvTime are never searched.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgSec;
      ImageView ivBgSec = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSec == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivMoble;
      ImageView ivMoble = ViewBindings.findChildViewById(rootView, id);
      if (ivMoble == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      FrameLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llMobile;
      FrameLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llTime;
      FrameLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llWifi;
      FrameLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // TextClock is the platform widget that shows the current time and updates it while
      // attached.
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after every child has been found; a root of another
      // type throws ClassCastException here.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      return new XPanel1Binding((RelativeLayout) rootView, ivBg, ivBgSec, ivBluetooth, ivMoble,
          ivWifi, llBluetooth, llMobile, llTime, llWifi, tvTime, widgetContainer);
    }
    // getResourceName yields the package:type/entry name so the message identifies the absent
    // view. The failure is thrown as a NullPointerException rather than returning a binding with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
