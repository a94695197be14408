/*
 * Holds checked references to the RelativeLayout root, ImageView and TextClock of one widget
 * layout. inflate loads the resource and calls bind, which finds iv and then t_clock by id. Both
 * children must exist before the wrapper is constructed, and afterwards the fields never change.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWidgetDigital6MPixelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextClock tClock;

    private ItemWidgetDigital6MPixelBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iv, @NonNull TextClock tClock) {
        this.rootView = rootView;
        this.iv = iv;
        this.tClock = tClock;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetDigital6MPixelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetDigital6MPixelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root itself. Any
        // attachment to parent happens next, by hand.
        View root = inflater.inflate(R.layout.item_widget_digital_6_m_pixel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetDigital6MPixelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups are sequential. The first null exits this block with id set to that child's id,
        // for example R.id.iv when the image view is missing.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.t_clock;
            TextClock tClock = ViewBindings.findChildViewById(rootView, id);
            if (tClock == null) {
                break missingId;
            }

            // Runs only when both lookups succeed. The root is cast to RelativeLayout without a
            // check.
            return new ItemWidgetDigital6MPixelBinding((RelativeLayout) rootView, iv, tClock);
        }
        // Replaces the bare integer id with its resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
