/*
 * Connects one widget layout to typed references for its RelativeLayout root, ImageView and
 * TextClock. inflate creates the root from the layout resource and hands it to bind. bind finds
 * each child by id, throws if one is absent, and otherwise returns an object whose fields all
 * point into that tree.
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

public final class ItemWidgetDigital3SBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextClock tClock;

    private ItemWidgetDigital3SBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
            @NonNull TextClock tClock) {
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
    public static ItemWidgetDigital3SBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetDigital3SBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, because false is passed regardless of
        // attachToParent. The code below adds the view to parent when asked.
        View root = inflater.inflate(R.layout.item_widget_digital_3_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetDigital3SBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each search, id is set to the id being looked for. A failed search jumps past the
        // return with id still set to that view's id.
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

            // Only runs when iv and tClock are both non-null. A root of another type throws
            // ClassCastException here.
            return new ItemWidgetDigital3SBinding((RelativeLayout) rootView, iv, tClock);
        }
        // Turns the integer id into a resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
