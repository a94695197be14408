/*
 * Binds the item_prv layout to typed view fields. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up four required children by id, casts the root to
 * RelativeLayout and hands everything to the private constructor. Because instances come only from
 * bind, every public field is non-null once an object exists. A missing child ends construction
 * with a NullPointerException naming its id, and a root of another type ends it with a
 * ClassCastException from the cast.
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

import com.mx.lanlelin.iconchanger.themes.R;

public final class ItemPrvBinding implements ViewBinding {
    /**
     * The same object bind received; it stays private and is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPremiumSmall;

    @NonNull
    public final ImageView ivPrv;

    @NonNull
    public final TextView tvDownloadNumber;

    @NonNull
    public final TextView tvNameTheme;

    private ItemPrvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPremiumSmall,
            @NonNull ImageView ivPrv, @NonNull TextView tvDownloadNumber,
            @NonNull TextView tvNameTheme) {
        this.rootView = rootView;
        this.ivPremiumSmall = ivPremiumSmall;
        this.ivPrv = ivPrv;
        this.tvDownloadNumber = tvDownloadNumber;
        this.tvNameTheme = tvNameTheme;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrvBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the root element's layout
        // attributes against, so callers that need those should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent only supplies layout
        // parameters here, and attaching happens at most once, through addView below.
        View root = inflater.inflate(R.layout.item_prv, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrvBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first failure, so if both
            // iv_premium_small and iv_prv are absent, only iv_premium_small is reported.
            id = R.id.iv_premium_small;
            ImageView ivPremiumSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivPremiumSmall == null) {
                break missingId;
            }

            id = R.id.iv_prv;
            ImageView ivPrv = ViewBindings.findChildViewById(rootView, id);
            if (ivPrv == null) {
                break missingId;
            }

            id = R.id.tv_download_number;
            TextView tvDownloadNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadNumber == null) {
                break missingId;
            }

            id = R.id.tv_name_theme;
            TextView tvNameTheme = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTheme == null) {
                break missingId;
            }

            return new ItemPrvBinding((RelativeLayout) rootView, ivPremiumSmall, ivPrv,
                    tvDownloadNumber, tvNameTheme);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into package:type/entry form, ending in id/iv_prv when the second lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
