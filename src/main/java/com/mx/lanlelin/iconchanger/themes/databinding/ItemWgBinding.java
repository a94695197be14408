/*
 * Binds the item_wg layout. It has a LinearLayout root and one required ShapeableImageView under
 * id prv. The inflate overloads create the tree from item_wg and hand the root to bind. bind
 * checks the single child, then builds the binding. The checks match ItemWg2Binding, so either
 * class's bind accepts a root from the other's layout.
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

public final class ItemWgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView prv;

    private ItemWgBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView prv) {
        this.rootView = rootView;
        this.prv = prv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWgBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so no container resolves the root
        // element's layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater so addView runs at most once.
        View root = inflater.inflate(R.layout.item_wg, parent, false);
        // Needs a non-null parent when true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWgBinding bind(@NonNull View rootView) {
        int id = R.id.prv;
        ShapeableImageView prv = ViewBindings.findChildViewById(rootView, id);
        // A null result means no descendant has id prv. The message then carries its full resource
        // name.
        if (prv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a LinearLayout root, even when prv was found.
        return new ItemWgBinding((LinearLayout) rootView, prv);
    }
}
