/*
 * Binds the item_widget_ana_m_2 layout to its RelativeLayout root and four required children.
 * Those are an AnalogClock under ana_clock, ImageViews under iv and iv_2, and a TextClock under
 * t_clock. The inflate overloads create the tree and pass its root to bind. bind resolves the four
 * ids in order before calling the private constructor. A missing child throws NullPointerException
 * naming the first absent id. A child or root of the wrong class throws ClassCastException.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWidgetAnaM2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AnalogClock anaClock;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView iv2;

    /**
     * The one view this class requires beyond the ids checked by ItemWidgetAnaM1Binding. A root
     * from that layout would still pass the first three lookups and then fail here.
     */
    @NonNull
    public final TextClock tClock;

    private ItemWidgetAnaM2Binding(@NonNull RelativeLayout rootView,
            @NonNull AnalogClock anaClock, @NonNull ImageView iv, @NonNull ImageView iv2,
            @NonNull TextClock tClock) {
        this.rootView = rootView;
        this.anaClock = anaClock;
        this.iv = iv;
        this.iv2 = iv2;
        this.tClock = tClock;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetAnaM2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment returns a detached root without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetAnaM2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the addView below attaches once when
        // requested.
        View root = inflater.inflate(R.layout.item_widget_ana_m_2, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetAnaM2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Order of checks: ana_clock, iv, iv_2, t_clock. Only the first failure is reported,
            // and later ones are not checked.
            id = R.id.ana_clock;
            AnalogClock anaClock = ViewBindings.findChildViewById(rootView, id);
            if (anaClock == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.t_clock;
            // The generic lookup casts to TextClock on assignment, so t_clock must be declared
            // with that class.
            TextClock tClock = ViewBindings.findChildViewById(rootView, id);
            if (tClock == null) {
                break missingId;
            }

            // Reached only with all four children non-null. The cast requires a RelativeLayout
            // root.
            return new ItemWidgetAnaM2Binding((RelativeLayout) rootView, anaClock, iv, iv2, tClock);
        }
        // When only t_clock is missing, id holds the t_clock id and the message ends in
        // id/t_clock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
