/*
 * Binds the views of the activity_home layout into one object of typed, non-null fields, so
 * callers reach each child without their own lookups. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up twenty children of the root in a fixed order and returns only
 * when every one is found. The first absent view stops the search and is reported by its resource
 * name in a NullPointerException.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mx.lanlelin.iconchanger.themes.R;
import com.mx.lanlelin.iconchanger.themes.view.ItemBottomBar;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The inflated root itself. It is kept private and exposed only through getRoot, while every
   * public field below is a descendant that bind found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout btb;

  @NonNull
  public final ImageView btnHtu;

  /**
   * ItemBottomBar is the app's own view class. Four fields share that type and are found by
   * separate ids, so if two of those ids were swapped in the layout, bind would still succeed
   * without error.
   */
  @NonNull
  public final ItemBottomBar btnIcon;

  @NonNull
  public final RelativeLayout btnRetry;

  @NonNull
  public final ItemBottomBar btnSetting;

  @NonNull
  public final ItemBottomBar btnTheme;

  @NonNull
  public final ItemBottomBar btnWidget;

  @NonNull
  public final FrameLayout container;

  /**
   * The three Guideline fields are looked up and held like any other view, and bind requires them
   * just as strictly as the visible ones.
   */
  @NonNull
  public final Guideline gui1;

  @NonNull
  public final Guideline gui2;

  @NonNull
  public final Guideline gui3;

  @NonNull
  public final RelativeLayout layoutDownloading;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout loadingError;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RelativeLayout tb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContentError;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null and of the declared type.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout btb,
      @NonNull ImageView btnHtu, @NonNull ItemBottomBar btnIcon, @NonNull RelativeLayout btnRetry,
      @NonNull ItemBottomBar btnSetting, @NonNull ItemBottomBar btnTheme,
      @NonNull ItemBottomBar btnWidget, @NonNull FrameLayout container, @NonNull Guideline gui1,
      @NonNull Guideline gui2, @NonNull Guideline gui3, @NonNull RelativeLayout layoutDownloading,
      @NonNull RelativeLayout layoutLoading, @NonNull LinearLayout loadingError,
      @NonNull LinearLayout loadingView, @NonNull RelativeLayout tb, @NonNull TextView title,
      @NonNull TextView tvContentError, @NonNull TextView tvProgress, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btb = btb;
    this.btnHtu = btnHtu;
    this.btnIcon = btnIcon;
    this.btnRetry = btnRetry;
    this.btnSetting = btnSetting;
    this.btnTheme = btnTheme;
    this.btnWidget = btnWidget;
    this.container = container;
    this.gui1 = gui1;
    this.gui2 = gui2;
    this.gui3 = gui3;
    this.layoutDownloading = layoutDownloading;
    this.layoutLoading = layoutLoading;
    this.loadingError = loadingError;
    this.loadingView = loadingView;
    this.tb = tb;
    this.title = title;
    this.tvContentError = tvContentError;
    this.tvProgress = tvProgress;
    this.vp2 = vp2;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to RelativeLayout so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached; the caller must add it, for example through setContentView.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given but attachToParent is false, the inflater still uses parent to build the
   * root's layout params. Passing attachToParent as true requires a non-null parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is attached afterwards with addView.
    // This way the value returned is the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, whether it was inflated here or
   * elsewhere. The lookups search the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block with id still set to the id
    // it tried, so only the first missing view is reported. Checks run in field order: a layout
    // missing both gui_2 and vp_2 reports gui_2.
    missingId: {
      id = R.id.btb;
      // The found view is assigned to its declared type, so a view with this id but another class
      // fails here with ClassCastException before the null check is reached.
      ConstraintLayout btb = ViewBindings.findChildViewById(rootView, id);
      if (btb == null) {
        break missingId;
      }

      id = R.id.btn_htu;
      ImageView btnHtu = ViewBindings.findChildViewById(rootView, id);
      if (btnHtu == null) {
        break missingId;
      }

      id = R.id.btn_icon;
      ItemBottomBar btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      RelativeLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ItemBottomBar btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_theme;
      ItemBottomBar btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.btn_widget;
      ItemBottomBar btnWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gui_1;
      Guideline gui1 = ViewBindings.findChildViewById(rootView, id);
      if (gui1 == null) {
        break missingId;
      }

      id = R.id.gui_2;
      Guideline gui2 = ViewBindings.findChildViewById(rootView, id);
      if (gui2 == null) {
        break missingId;
      }

      id = R.id.gui_3;
      Guideline gui3 = ViewBindings.findChildViewById(rootView, id);
      if (gui3 == null) {
        break missingId;
      }

      id = R.id.layout_downloading;
      RelativeLayout layoutDownloading = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloading == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loading_error;
      LinearLayout loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.tv_content_error;
      TextView tvContentError = ViewBindings.findChildViewById(rootView, id);
      if (tvContentError == null) {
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

      // The cast requires the layout root to be a RelativeLayout. It runs only after all twenty
      // children are found, so a root of another type fails here with ClassCastException.
      return new ActivityHomeBinding((RelativeLayout) rootView, btb, btnHtu, btnIcon, btnRetry,
          btnSetting, btnTheme, btnWidget, container, gui1, gui2, gui3, layoutDownloading,
          layoutLoading, loadingError, loadingView, tb, title, tvContentError, tvProgress, vp2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
