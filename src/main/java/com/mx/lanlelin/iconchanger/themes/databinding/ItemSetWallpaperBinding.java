/*
 * Binds the item_set_wallpaper layout. The layout has one required ImageView under id iv and a
 * RelativeLayout root. The inflate overloads build the tree and pass its root to bind, which
 * checks that single child and builds the binding. With only one lookup, no labelled block is
 * needed; the failure path sits inline.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemSetWallpaperBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    private ItemSetWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root element's layout attributes are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachment happens only through addView when attachToParent
        // is true and parent is non-null.
        View root = inflater.inflate(R.layout.item_set_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSetWallpaperBinding bind(@NonNull View rootView) {
        int id = R.id.iv;
        ImageView iv = ViewBindings.findChildViewById(rootView, id);
        // A null result means no descendant has this id. getResourceName converts the number into
        // its package:type/entry name for the message.
        if (iv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
        // when iv was found.
        return new ItemSetWallpaperBinding((RelativeLayout) rootView, iv);
    }
}
