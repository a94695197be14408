/*
 * Binds the item_set_widget layout, whose root is a LinearLayout. The layout holds two required
 * custom views from the app's view package, ivMedium and ivSmall. The inflate overloads create the
 * tree and call bind, which looks up those two ids in order. bind then reuses the root itself as
 * the parent field. Only the two looked-up views can trigger the missing-view exception. A wrong
 * root type or a view of an unexpected class throws ClassCastException instead.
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

import com.mx.lanlelin.iconchanger.themes.R;
import com.mx.lanlelin.iconchanger.themes.view.PreviewMediumWidgetView;
import com.mx.lanlelin.iconchanger.themes.view.SquareImageView;

public final class ItemSetWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PreviewMediumWidgetView ivMedium;

    @NonNull
    public final SquareImageView ivSmall;

    /**
     * Set from the cast root, so it is the same object getRoot returns. No id lookup backs it, so
     * it can never be reported missing.
     */
    @NonNull
    public final LinearLayout parent;

    private ItemSetWidgetBinding(@NonNull LinearLayout rootView,
            @NonNull PreviewMediumWidgetView ivMedium, @NonNull SquareImageView ivSmall,
            @NonNull LinearLayout parent) {
        this.rootView = rootView;
        this.ivMedium = ivMedium;
        this.ivSmall = ivSmall;
        this.parent = parent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSetWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent is the method argument, unrelated to the parent field, which holds this
        // layout's own root.
        View root = inflater.inflate(R.layout.item_set_widget, parent, false);
        // Requires a non-null parent when true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSetWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_medium;
            // The generic lookup casts to PreviewMediumWidgetView on assignment, so the layout
            // must declare iv_medium with that exact class or a subclass.
            PreviewMediumWidgetView ivMedium = ViewBindings.findChildViewById(rootView, id);
            if (ivMedium == null) {
                break missingId;
            }

            id = R.id.iv_small;
            SquareImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) {
                break missingId;
            }

            // Needs no lookup or null check, because rootView is the annotated non-null argument;
            // the cast throws if the root is not a LinearLayout.
            LinearLayout parent = (LinearLayout) rootView;

            return new ItemSetWidgetBinding((LinearLayout) rootView, ivMedium, ivSmall, parent);
        }
        // Reached only from the two breaks above, so id is either the iv_medium or the iv_small
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
