/*
 * Binds the item_set_icon layout to seven typed references. The inflate overloads create the tree
 * from that resource, and bind resolves six required children below the root. Those children are
 * two RelativeLayouts, one ImageView, two Material ShapeableImageViews and a TextView. bind then
 * casts the root to RelativeLayout. Construction is all or nothing: the private constructor only
 * runs after every lookup succeeded, so callers never see a partly filled binding. A missing id
 * surfaces as a NullPointerException carrying its resource name.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemSetIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as RelativeLayout rather than a button class, so the layout must declare btn_edit as a
     * RelativeLayout or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout btnEdit;

    @NonNull
    public final RelativeLayout btnInstall;

    @NonNull
    public final ImageView cb;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final ShapeableImageView iconApp;

    @NonNull
    public final TextView tvInstall;

    private ItemSetIconBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnEdit,
            @NonNull RelativeLayout btnInstall, @NonNull ImageView cb,
            @NonNull ShapeableImageView icon, @NonNull ShapeableImageView iconApp,
            @NonNull TextView tvInstall) {
        this.rootView = rootView;
        this.btnEdit = btnEdit;
        this.btnInstall = btnInstall;
        this.cb = cb;
        this.icon = icon;
        this.iconApp = iconApp;
        this.tvInstall = tvInstall;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSetIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false attach, so the returned root is detached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSetIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so the view is added at most once.
        View root = inflater.inflate(R.layout.item_set_icon, parent, false);
        // A true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSetIconBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // findChildViewById is generic, so each result is cast to the declared local type on
            // assignment; a view of the wrong class throws ClassCastException instead of taking
            // the missing-view path.
            id = R.id.btn_edit;
            RelativeLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_install;
            RelativeLayout btnInstall = ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }

            id = R.id.cb;
            ImageView cb = ViewBindings.findChildViewById(rootView, id);
            if (cb == null) {
                break missingId;
            }

            id = R.id.icon;
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // icon and icon_app are separate ids; both must exist even though they share the
            // ShapeableImageView type.
            id = R.id.icon_app;
            ShapeableImageView iconApp = ViewBindings.findChildViewById(rootView, id);
            if (iconApp == null) {
                break missingId;
            }

            id = R.id.tv_install;
            TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            // Reached only when all six locals are non-null. The root cast requires the layout's
            // top element to be a RelativeLayout.
            return new ItemSetIconBinding((RelativeLayout) rootView, btnEdit, btnInstall, cb, icon,
                    iconApp, tvInstall);
        }
        // If, say, btn_edit and btn_install are present but cb is absent, id holds the cb id, the
        // later lookups are skipped, and the message names only that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
