/*
 * Gives typed access to the views of the lay_digital_clock_prv layout: six medium and six small
 * image views inside a scroll view root. A caller either inflates the layout through one of the
 * inflate methods, which hand the new tree to bind, or calls bind directly on a tree it already
 * has. bind checks each required id in turn and only then calls the private constructor, so a
 * returned object always has every field filled.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.iconchanger.themes.R;

public final class LayDigitalClockPrvBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView medium;

  @NonNull
  public final ShapeableImageView medium2;

  @NonNull
  public final ShapeableImageView medium3;

  @NonNull
  public final ShapeableImageView medium4;

  @NonNull
  public final ShapeableImageView medium5;

  @NonNull
  public final ShapeableImageView medium6;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView parent;

  @NonNull
  public final ShapeableImageView small;

  @NonNull
  public final ShapeableImageView small2;

  @NonNull
  public final ShapeableImageView small3;

  @NonNull
  public final ShapeableImageView small4;

  @NonNull
  public final ShapeableImageView small5;

  @NonNull
  public final ShapeableImageView small6;

  private LayDigitalClockPrvBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView medium, @NonNull ShapeableImageView medium2,
      @NonNull ShapeableImageView medium3, @NonNull ShapeableImageView medium4,
      @NonNull ShapeableImageView medium5, @NonNull ShapeableImageView medium6,
      @NonNull NestedScrollView parent, @NonNull ShapeableImageView small,
      @NonNull ShapeableImageView small2, @NonNull ShapeableImageView small3,
      @NonNull ShapeableImageView small4, @NonNull ShapeableImageView small5,
      @NonNull ShapeableImageView small6) {
    this.rootView = rootView;
    this.medium = medium;
    this.medium2 = medium2;
    this.medium3 = medium3;
    this.medium4 = medium4;
    this.medium5 = medium5;
    this.medium6 = medium6;
    this.parent = parent;
    this.small = small;
    this.small2 = small2;
    this.small3 = small3;
    this.small4 = small4;
    this.small5 = small5;
    this.small6 = small6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDigitalClockPrvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDigitalClockPrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching keeps bind working on the layout root, and lets
    // the parent shape the root's layout params. addView follows only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lay_digital_clock_prv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDigitalClockPrvBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below can report exactly which id was missing.
    int id;
    // Breaking out of this labeled block is the single failure path. For example, with medium
    // through medium6 present and small missing, id equals R.id.small when the break fires, and
    // small2 to small6 are never searched.
    missingId: {
      id = R.id.medium;
      ShapeableImageView medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.medium2;
      ShapeableImageView medium2 = ViewBindings.findChildViewById(rootView, id);
      if (medium2 == null) {
        break missingId;
      }

      id = R.id.medium3;
      ShapeableImageView medium3 = ViewBindings.findChildViewById(rootView, id);
      if (medium3 == null) {
        break missingId;
      }

      id = R.id.medium4;
      ShapeableImageView medium4 = ViewBindings.findChildViewById(rootView, id);
      if (medium4 == null) {
        break missingId;
      }

      id = R.id.medium5;
      ShapeableImageView medium5 = ViewBindings.findChildViewById(rootView, id);
      if (medium5 == null) {
        break missingId;
      }

      id = R.id.medium6;
      ShapeableImageView medium6 = ViewBindings.findChildViewById(rootView, id);
      if (medium6 == null) {
        break missingId;
      }

      // Cast of the root itself, taken before the small views are searched; a root of another type
      // throws ClassCastException here.
      NestedScrollView parent = (NestedScrollView) rootView;

      id = R.id.small;
      ShapeableImageView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.small2;
      ShapeableImageView small2 = ViewBindings.findChildViewById(rootView, id);
      if (small2 == null) {
        break missingId;
      }

      id = R.id.small3;
      ShapeableImageView small3 = ViewBindings.findChildViewById(rootView, id);
      if (small3 == null) {
        break missingId;
      }

      id = R.id.small4;
      ShapeableImageView small4 = ViewBindings.findChildViewById(rootView, id);
      if (small4 == null) {
        break missingId;
      }

      id = R.id.small5;
      ShapeableImageView small5 = ViewBindings.findChildViewById(rootView, id);
      if (small5 == null) {
        break missingId;
      }

      id = R.id.small6;
      ShapeableImageView small6 = ViewBindings.findChildViewById(rootView, id);
      if (small6 == null) {
        break missingId;
      }

      return new LayDigitalClockPrvBinding((NestedScrollView) rootView, medium, medium2, medium3,
          medium4, medium5, medium6, parent, small, small2, small3, small4, small5, small6);
    }
    // Converts the numeric id to its resource name for the message; the caller sees a
    // NullPointerException, never a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
