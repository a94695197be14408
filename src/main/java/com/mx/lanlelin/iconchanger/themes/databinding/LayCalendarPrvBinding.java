/*
 * Holds typed references to the views of the lay_calendar_prv layout, so callers reach six medium
 * and six small image views without looking them up. Both inflate methods build the tree from the
 * layout resource and pass it to bind. bind resolves each required view by id and builds the
 * holder through the private constructor. It also works on a tree inflated elsewhere. Every field
 * is final and set once.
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

public final class LayCalendarPrvBinding implements ViewBinding {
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
   * Not a looked-up child: bind fills it by casting rootView, so it is the same object getRoot()
   * returns.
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

  private LayCalendarPrvBinding(@NonNull NestedScrollView rootView, @NonNull ShapeableImageView medium,
      @NonNull ShapeableImageView medium2, @NonNull ShapeableImageView medium3,
      @NonNull ShapeableImageView medium4, @NonNull ShapeableImageView medium5,
      @NonNull ShapeableImageView medium6, @NonNull NestedScrollView parent,
      @NonNull ShapeableImageView small, @NonNull ShapeableImageView small2,
      @NonNull ShapeableImageView small3, @NonNull ShapeableImageView small4,
      @NonNull ShapeableImageView small5, @NonNull ShapeableImageView small6) {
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
  public static LayCalendarPrvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayCalendarPrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit that container, but attach stays false
    // so bind receives the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.lay_calendar_prv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayCalendarPrvBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the first view that was not found.
    int id;
    // Any failed lookup breaks out to the exception, so reaching the return means all twelve image
    // views exist. For example, if medium and medium2 resolve but medium3 does not, id is
    // R.id.medium3 at the break and no small view is searched.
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

      // This cast, like the one in the return, throws ClassCastException if the layout's root is
      // not a NestedScrollView.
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

      return new LayCalendarPrvBinding((NestedScrollView) rootView, medium, medium2, medium3,
          medium4, medium5, medium6, parent, small, small2, small3, small4, small5, small6);
    }
    // getResourceName gives the readable package:type/entry form of the id, and the failure
    // surfaces as a NullPointerException instead of a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
