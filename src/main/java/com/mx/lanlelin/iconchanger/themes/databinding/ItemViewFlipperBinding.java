/*
 * Binds the item_view_flipper layout. The layout has a RelativeLayout root, three ImageViews
 * (image_wg_2x2, image_wg_4x2, image_wg_4x4) and three LinearLayouts (layout_large, layout_medium,
 * layout_small). The inflate overloads build the tree and call bind. bind resolves all six
 * children in declaration order and stops at the first one absent. The binding exists only when
 * all six are found. A missing id throws NullPointerException, and a view or root of the wrong
 * class throws ClassCastException.
 */
package com.mx.lanlelin.iconchanger.themes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemViewFlipperBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three image fields and three layout fields are independent lookups, so nothing in this
     * class ties an image to a layout.
     */
    @NonNull
    public final ImageView imageWg2x2;

    @NonNull
    public final ImageView imageWg4x2;

    @NonNull
    public final ImageView imageWg4x4;

    @NonNull
    public final LinearLayout layoutLarge;

    @NonNull
    public final LinearLayout layoutMedium;

    @NonNull
    public final LinearLayout layoutSmall;

    private ItemViewFlipperBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageWg2x2, @NonNull ImageView imageWg4x2,
            @NonNull ImageView imageWg4x4, @NonNull LinearLayout layoutLarge,
            @NonNull LinearLayout layoutMedium, @NonNull LinearLayout layoutSmall) {
        this.rootView = rootView;
        this.imageWg2x2 = imageWg2x2;
        this.imageWg4x2 = imageWg4x2;
        this.imageWg4x4 = imageWg4x4;
        this.layoutLarge = layoutLarge;
        this.layoutMedium = layoutMedium;
        this.layoutSmall = layoutSmall;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
        // Null container and no attachment; layout attributes of the root element are not applied
        // against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the root is added to parent at most once, below.
        View root = inflater.inflate(R.layout.item_view_flipper, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewFlipperBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The three images are checked before the three layouts. When only layout_medium is
            // missing, the image lookups and layout_large succeed, and layout_small is never
            // checked.
            id = R.id.image_wg_2x2;
            ImageView imageWg2x2 = ViewBindings.findChildViewById(rootView, id);
            if (imageWg2x2 == null) {
                break missingId;
            }

            id = R.id.image_wg_4x2;
            ImageView imageWg4x2 = ViewBindings.findChildViewById(rootView, id);
            if (imageWg4x2 == null) {
                break missingId;
            }

            id = R.id.image_wg_4x4;
            ImageView imageWg4x4 = ViewBindings.findChildViewById(rootView, id);
            if (imageWg4x4 == null) {
                break missingId;
            }

            id = R.id.layout_large;
            // The generic lookup casts on assignment, so layout_large must be a LinearLayout in
            // the layout file, not just any view.
            LinearLayout layoutLarge = ViewBindings.findChildViewById(rootView, id);
            if (layoutLarge == null) {
                break missingId;
            }

            id = R.id.layout_medium;
            LinearLayout layoutMedium = ViewBindings.findChildViewById(rootView, id);
            if (layoutMedium == null) {
                break missingId;
            }

            id = R.id.layout_small;
            LinearLayout layoutSmall = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmall == null) {
                break missingId;
            }

            // All six locals are non-null here. The root cast still throws if the top element is
            // not a RelativeLayout.
            return new ItemViewFlipperBinding((RelativeLayout) rootView, imageWg2x2, imageWg4x2,
                    imageWg4x4, layoutLarge, layoutMedium, layoutSmall);
        }
        // id holds the last assigned lookup id, which is the one that failed, and getResourceName
        // gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
