/*
 * Gives typed access to the views of the frag_customize_widget layout: thirty-one required
 * children under a RelativeLayout root, among them four AnalogClocks, several image views, two
 * RecyclerViews and the layouts around them. The inflate overloads build the layout and pass its
 * root to bind. Bind looks each child up by ID in a fixed order and throws a NullPointerException
 * naming the first absent one; otherwise it hands all references to the private constructor. Every
 * field is final and set once there, so an instance either has every view or is never created, and
 * getRoot returns the very root that was bound.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.iconchanger.themes.R;
import com.mx.lanlelin.iconchanger.themes.view.SquareHImageView;

/**
 * Instances hold references only; the views themselves stay in, and belong to, the hierarchy under
 * rootView.
 */
public final class FragCustomizeWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to RelativeLayout,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once the constructor runs, because bind returns nothing
   * while any of their views is missing.
   */
  @NonNull
  public final AnalogClock anaClock;

  @NonNull
  public final AnalogClock anaClock3m;

  @NonNull
  public final AnalogClock anaClock4m;

  @NonNull
  public final AnalogClock anaClockS;

  @NonNull
  public final RelativeLayout btnAddWidget;

  /**
   * Declared as plain View, so any view class under btn_color binds, and callers get only the View
   * API unless they cast.
   */
  @NonNull
  public final View btnColor;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnGallery2;

  @NonNull
  public final RelativeLayout btnTabBackground;

  @NonNull
  public final RelativeLayout btnTabColor;

  @NonNull
  public final RelativeLayout btnTabStyle;

  @NonNull
  public final RelativeLayout itvColor;

  /**
   * These three use the project's SquareHImageView class; a layout that puts a different view
   * class under iv_ana_1, iv_ana_3 or iv_ana_4 makes bind fail with ClassCastException rather than
   * report a missing view.
   */
  @NonNull
  public final SquareHImageView ivAna1;

  @NonNull
  public final SquareHImageView ivAna3;

  @NonNull
  public final SquareHImageView ivAna4;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final LinearLayout layAnaClockChild1M;

  @NonNull
  public final RelativeLayout layAnaClockChild3M;

  @NonNull
  public final RelativeLayout layAnaClockChild4M;

  @NonNull
  public final LinearLayout layAnaClockChildS;

  @NonNull
  public final RelativeLayout layAnaClockParent;

  @NonNull
  public final RelativeLayout layBtnAddWidget;

  @NonNull
  public final LinearLayout layContentTop;

  @NonNull
  public final RelativeLayout layTabBg1;

  @NonNull
  public final RelativeLayout layTabBg2;

  @NonNull
  public final LinearLayout layTabBgParent;

  @NonNull
  public final RelativeLayout layTabColorParent;

  @NonNull
  public final RelativeLayout layTabStyle;

  @NonNull
  public final RelativeLayout layoutPreview;

  /**
   * Both RecyclerViews come back exactly as the layout defines them; bind sets nothing on them,
   * neither adapter nor layout manager.
   */
  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final RecyclerView rcvStyle;

  /**
   * Private so that bind is the only caller, which guarantees every argument was found; it just
   * copies each one into the field of the same name.
   */
  private FragCustomizeWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalogClock anaClock, @NonNull AnalogClock anaClock3m,
      @NonNull AnalogClock anaClock4m, @NonNull AnalogClock anaClockS,
      @NonNull RelativeLayout btnAddWidget, @NonNull View btnColor, @NonNull ImageView btnGallery,
      @NonNull ImageView btnGallery2, @NonNull RelativeLayout btnTabBackground,
      @NonNull RelativeLayout btnTabColor, @NonNull RelativeLayout btnTabStyle,
      @NonNull RelativeLayout itvColor, @NonNull SquareHImageView ivAna1,
      @NonNull SquareHImageView ivAna3, @NonNull SquareHImageView ivAna4,
      @NonNull ShapeableImageView ivPreview, @NonNull LinearLayout layAnaClockChild1M,
      @NonNull RelativeLayout layAnaClockChild3M, @NonNull RelativeLayout layAnaClockChild4M,
      @NonNull LinearLayout layAnaClockChildS, @NonNull RelativeLayout layAnaClockParent,
      @NonNull RelativeLayout layBtnAddWidget, @NonNull LinearLayout layContentTop,
      @NonNull RelativeLayout layTabBg1, @NonNull RelativeLayout layTabBg2,
      @NonNull LinearLayout layTabBgParent, @NonNull RelativeLayout layTabColorParent,
      @NonNull RelativeLayout layTabStyle, @NonNull RelativeLayout layoutPreview,
      @NonNull RecyclerView rcvColor, @NonNull RecyclerView rcvStyle) {
    this.rootView = rootView;
    this.anaClock = anaClock;
    this.anaClock3m = anaClock3m;
    this.anaClock4m = anaClock4m;
    this.anaClockS = anaClockS;
    this.btnAddWidget = btnAddWidget;
    this.btnColor = btnColor;
    this.btnGallery = btnGallery;
    this.btnGallery2 = btnGallery2;
    this.btnTabBackground = btnTabBackground;
    this.btnTabColor = btnTabColor;
    this.btnTabStyle = btnTabStyle;
    this.itvColor = itvColor;
    this.ivAna1 = ivAna1;
    this.ivAna3 = ivAna3;
    this.ivAna4 = ivAna4;
    this.ivPreview = ivPreview;
    this.layAnaClockChild1M = layAnaClockChild1M;
    this.layAnaClockChild3M = layAnaClockChild3M;
    this.layAnaClockChild4M = layAnaClockChild4M;
    this.layAnaClockChildS = layAnaClockChildS;
    this.layAnaClockParent = layAnaClockParent;
    this.layBtnAddWidget = layBtnAddWidget;
    this.layContentTop = layContentTop;
    this.layTabBg1 = layTabBg1;
    this.layTabBg2 = layTabBg2;
    this.layTabBgParent = layTabBgParent;
    this.layTabColorParent = layTabColorParent;
    this.layTabStyle = layTabStyle;
    this.layoutPreview = layoutPreview;
    this.rcvColor = rcvColor;
    this.rcvStyle = rcvStyle;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout and returns the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragCustomizeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCustomizeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, inflate would return parent itself, and bind would
    // search parent instead of the layout's root.
    View root = inflater.inflate(R.layout.frag_customize_widget, parent, false);
    // Attachment happens only after inflation and needs a non-null parent whenever attachToParent
    // is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, for example one a host inflated itself; the root must be a
   * RelativeLayout holding every required ID, or this throws instead of returning.
   */
  @NonNull
  public static FragCustomizeWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each break jumps out of the block past the return, leaving id set to the lookup that just
    // failed, so control reaches the throw below with that ID.
    missingId: {
      // The order of these lookups is fixed and decides which absent view is named when several
      // are missing.
      id = R.id.ana_clock;
      // findChildViewById returns null when no view below rootView has the ID; the result is then
      // cast to the field's type, so a view of another class under this ID throws
      // ClassCastException here rather than taking the break.
      AnalogClock anaClock = ViewBindings.findChildViewById(rootView, id);
      if (anaClock == null) {
        break missingId;
      }

      id = R.id.ana_clock_3m;
      AnalogClock anaClock3m = ViewBindings.findChildViewById(rootView, id);
      if (anaClock3m == null) {
        break missingId;
      }

      id = R.id.ana_clock_4m;
      AnalogClock anaClock4m = ViewBindings.findChildViewById(rootView, id);
      if (anaClock4m == null) {
        break missingId;
      }

      id = R.id.ana_clock_s;
      AnalogClock anaClockS = ViewBindings.findChildViewById(rootView, id);
      if (anaClockS == null) {
        break missingId;
      }

      id = R.id.btn_add_widget;
      RelativeLayout btnAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWidget == null) {
        break missingId;
      }

      id = R.id.btn_color;
      // Unlike the other lookups, this result needs no specific class, since the field is typed
      // View.
      View btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_gallery_2;
      ImageView btnGallery2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery2 == null) {
        break missingId;
      }

      id = R.id.btn_tab_background;
      RelativeLayout btnTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnTabBackground == null) {
        break missingId;
      }

      id = R.id.btn_tab_color;
      RelativeLayout btnTabColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTabColor == null) {
        break missingId;
      }

      id = R.id.btn_tab_style;
      RelativeLayout btnTabStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnTabStyle == null) {
        break missingId;
      }

      id = R.id.itv_color;
      RelativeLayout itvColor = ViewBindings.findChildViewById(rootView, id);
      if (itvColor == null) {
        break missingId;
      }

      id = R.id.iv_ana_1;
      SquareHImageView ivAna1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAna1 == null) {
        break missingId;
      }

      id = R.id.iv_ana_3;
      SquareHImageView ivAna3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAna3 == null) {
        break missingId;
      }

      id = R.id.iv_ana_4;
      SquareHImageView ivAna4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAna4 == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.lay_ana_clock_child_1_m;
      LinearLayout layAnaClockChild1M = ViewBindings.findChildViewById(rootView, id);
      if (layAnaClockChild1M == null) {
        break missingId;
      }

      id = R.id.lay_ana_clock_child_3_m;
      RelativeLayout layAnaClockChild3M = ViewBindings.findChildViewById(rootView, id);
      if (layAnaClockChild3M == null) {
        break missingId;
      }

      id = R.id.lay_ana_clock_child_4_m;
      RelativeLayout layAnaClockChild4M = ViewBindings.findChildViewById(rootView, id);
      if (layAnaClockChild4M == null) {
        break missingId;
      }

      id = R.id.lay_ana_clock_child_s;
      LinearLayout layAnaClockChildS = ViewBindings.findChildViewById(rootView, id);
      if (layAnaClockChildS == null) {
        break missingId;
      }

      id = R.id.lay_ana_clock_parent;
      RelativeLayout layAnaClockParent = ViewBindings.findChildViewById(rootView, id);
      if (layAnaClockParent == null) {
        break missingId;
      }

      id = R.id.lay_btn_add_widget;
      RelativeLayout layBtnAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (layBtnAddWidget == null) {
        break missingId;
      }

      id = R.id.lay_content_top;
      LinearLayout layContentTop = ViewBindings.findChildViewById(rootView, id);
      if (layContentTop == null) {
        break missingId;
      }

      id = R.id.lay_tab_bg_1;
      RelativeLayout layTabBg1 = ViewBindings.findChildViewById(rootView, id);
      if (layTabBg1 == null) {
        break missingId;
      }

      id = R.id.lay_tab_bg_2;
      RelativeLayout layTabBg2 = ViewBindings.findChildViewById(rootView, id);
      if (layTabBg2 == null) {
        break missingId;
      }

      id = R.id.lay_tab_bg_parent;
      LinearLayout layTabBgParent = ViewBindings.findChildViewById(rootView, id);
      if (layTabBgParent == null) {
        break missingId;
      }

      id = R.id.lay_tab_color_parent;
      RelativeLayout layTabColorParent = ViewBindings.findChildViewById(rootView, id);
      if (layTabColorParent == null) {
        break missingId;
      }

      id = R.id.lay_tab_style;
      RelativeLayout layTabStyle = ViewBindings.findChildViewById(rootView, id);
      if (layTabStyle == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.rcv_color;
      RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = R.id.rcv_style;
      RecyclerView rcvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rcvStyle == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups returned non-null; rootView is cast here, after
      // the lookups, so a missing child is reported ahead of a wrong root class.
      return new FragCustomizeWidgetBinding((RelativeLayout) rootView, anaClock, anaClock3m,
          anaClock4m, anaClockS, btnAddWidget, btnColor, btnGallery, btnGallery2, btnTabBackground,
          btnTabColor, btnTabStyle, itvColor, ivAna1, ivAna3, ivAna4, ivPreview,
          layAnaClockChild1M, layAnaClockChild3M, layAnaClockChild4M, layAnaClockChildS,
          layAnaClockParent, layBtnAddWidget, layContentTop, layTabBg1, layTabBg2, layTabBgParent,
          layTabColorParent, layTabStyle, layoutPreview, rcvColor, rcvStyle);
    }
    // getResourceName turns the numeric ID into its full resource name, for instance one ending in
    // id/rcv_style, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first gap in lookup order is named: if both rcv_color and rcv_style were absent,
    // the break after rcv_color fires first and rcv_style is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
