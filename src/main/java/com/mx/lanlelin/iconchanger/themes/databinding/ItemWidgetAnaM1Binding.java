/*
 * Binds the item_widget_ana_m_1 layout to its RelativeLayout root and three required children.
 * Those are an AnalogClock under ana_clock and ImageViews under iv and iv_2. The inflate overloads
 * create the tree and call bind. bind resolves the three ids in order and constructs the binding
 * only when all are present. The first absent id is reported through a NullPointerException.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemWidgetAnaM1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The id set here is the same as in ItemWidgetAnaM2Binding minus t_clock; lookups are scoped
     * to the root passed to bind.
     */
    @NonNull
    public final AnalogClock anaClock;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView iv2;

    private ItemWidgetAnaM1Binding(@NonNull RelativeLayout rootView,
            @NonNull AnalogClock anaClock, @NonNull ImageView iv, @NonNull ImageView iv2) {
        this.rootView = rootView;
        this.anaClock = anaClock;
        this.iv = iv;
        this.iv2 = iv2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetAnaM1Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetAnaM1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the root joins parent only through the addView below.
        View root = inflater.inflate(R.layout.item_widget_ana_m_1, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetAnaM1Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // ana_clock is checked first. If it and iv_2 are both missing, only ana_clock is
            // reported.
            id = R.id.ana_clock;
            AnalogClock anaClock = ViewBindings.findChildViewById(rootView, id);
            if (anaClock == null) {
                break missingId;
            }

            id = R.id.iv;
            // iv and iv_2 are separate ids; both must be present even though both are ImageViews.
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout.
            return new ItemWidgetAnaM1Binding((RelativeLayout) rootView, anaClock, iv, iv2);
        }
        // id holds one of the three lookup ids, the one whose search returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
