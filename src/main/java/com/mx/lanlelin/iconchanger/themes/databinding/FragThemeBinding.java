/*
 * View binding for the theme screen: inflate inflates frag_theme, and bind finds the two
 * RecyclerViews and the loading layout by id. It throws naming the first id it cannot find, so a
 * binding never holds a null view.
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
 * Views of R.layout.frag_theme: the category row, the theme grid and the loading overlay, all
 * required.
 */
public final class FragThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categorys;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView themes;

  private FragThemeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView categorys,
      @NonNull RelativeLayout layoutLoading, @NonNull RecyclerView themes) {
    this.rootView = rootView;
    this.categorys = categorys;
    this.layoutLoading = layoutLoading;
    this.themes = themes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.frag_theme, parent, false);
    // A non-null parent is required here; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragThemeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, leaving id set to the id that was not
    // found.
    missingId: {
      // The ids categorys and layout_loading are also used by frag_widget. R.id holds one constant
      // per name, so both bindings look up the same ids.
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

      id = R.id.themes;
      RecyclerView themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even when all
      // three children exist.
      return new FragThemeBinding((RelativeLayout) rootView, categorys, layoutLoading, themes);
    }
    // The name comes back in package:type/entry form, e.g. the package followed by :id/themes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
