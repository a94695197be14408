/*
 * Wraps a preview layout rooted at a LinearLayout, exposing a PreviewMediumWidgetView, a
 * SquareImageView and the root itself. inflate loads the layout resource and calls bind. bind
 * locates the two custom views by id and throws if either is missing. The root needs no lookup, so
 * it is stored twice: once as rootView and once as parent.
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

public final class ItemWidgetPrvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PreviewMediumWidgetView ivMedium;

    @NonNull
    public final SquareImageView ivSmall;

    /**
     * Refers to the same object as rootView. bind takes it directly from the root, so unlike the
     * two image views it can never be reported as missing.
     */
    @NonNull
    public final LinearLayout parent;

    private ItemWidgetPrvBinding(@NonNull LinearLayout rootView,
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
    public static ItemWidgetPrvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetPrvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so parent here only supplies layout parameters.
        // This inflate argument is unrelated to the parent field. Attachment happens below when
        // requested.
        View root = inflater.inflate(R.layout.item_widget_prv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetPrvBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only iv_medium and iv_small are searched for, in that order. id holds the one being
        // searched, so a break reports the first missing view, for example iv_small when only the
        // medium view exists.
        missingId: {
            id = R.id.iv_medium;
            PreviewMediumWidgetView ivMedium = ViewBindings.findChildViewById(rootView, id);
            if (ivMedium == null) {
                break missingId;
            }

            id = R.id.iv_small;
            SquareImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) {
                break missingId;
            }

            // The root is reused as parent with no id lookup. A root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout parent = (LinearLayout) rootView;

            return new ItemWidgetPrvBinding((LinearLayout) rootView, ivMedium, ivSmall, parent);
        }
        // Converts the failing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
