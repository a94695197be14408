/*
 * Binds the activity_theme_detail layout into seven typed child views under a LinearLayout root;
 * one of them is a TabLayout from the Material Components library. Callers inflate through either
 * inflate method or pass an existing root to bind. bind looks up each id among the root's
 * descendants in a fixed order. The first one absent ends the search and is thrown as a
 * NullPointerException naming its resource, so a binding is only built with every view present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mx.lanlelin.iconchanger.themes.R;

public final class ActivityThemeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHtu;

  @NonNull
  public final RelativeLayout layoutLoading;

  /**
   * Typed as the Material TabLayout, so a view with the tab_layout id but another class fails bind
   * with ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tb;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private: only bind creates instances, after all seven lookups have succeeded.
   */
  private ActivityThemeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnHtu, @NonNull RelativeLayout layoutLoading,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout tb, @NonNull TextView tvProgress,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHtu = btnHtu;
    this.layoutLoading = layoutLoading;
    this.tabLayout = tabLayout;
    this.tb = tb;
    this.tvProgress = tvProgress;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null and
    // the root is added with addView.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Checks run in field order, so with both tab_layout and vp_2 missing, the message names
    // tab_layout.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_htu;
      ImageView btnHtu = ViewBindings.findChildViewById(rootView, id);
      if (btnHtu == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tb;
      RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vp_2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityThemeDetailBinding((LinearLayout) rootView, btnBack, btnHtu, layoutLoading,
          tabLayout, tb, tvProgress, vp2);
    }
    // Only reached through a break, with id left on the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
