/*
 * Binds the item_wg_2 layout. It has a LinearLayout root and one required ShapeableImageView under
 * id prv. The inflate overloads create the tree and call bind, which checks that one child and
 * builds the binding. bind does not check which resource the root came from. Any LinearLayout root
 * with a ShapeableImageView under prv passes, including one inflated for ItemWgBinding.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWg2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView prv;

    private ItemWg2Binding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView prv) {
        this.rootView = rootView;
        this.prv = prv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWg2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWg2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so once, when requested.
        View root = inflater.inflate(R.layout.item_wg_2, parent, false);
        // parent must be non-null if attachToParent is true, or NullPointerException is thrown
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWg2Binding bind(@NonNull View rootView) {
        int id = R.id.prv;
        // The generic result is cast to ShapeableImageView on assignment, so a prv of another
        // class throws ClassCastException.
        ShapeableImageView prv = ViewBindings.findChildViewById(rootView, id);
        if (prv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when prv was found. The cast throws if the root is not a LinearLayout.
        return new ItemWg2Binding((LinearLayout) rootView, prv);
    }
}
