/*
 * Binds the item_tpl layout to its RelativeLayout root and two required ImageViews, itTpl and
 * ivPremiumSmall. The inflate overloads create the tree from the resource and hand the root to
 * bind. bind finds both children in a fixed order before constructing the binding. A missing child
 * ends with a NullPointerException naming the first absent id.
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

public final class ItemTplBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itTpl;

    @NonNull
    public final ImageView ivPremiumSmall;

    /**
     * Private, so bind is the only path to an instance and every field is checked non-null first.
     */
    private ItemTplBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itTpl,
            @NonNull ImageView ivPremiumSmall) {
        this.rootView = rootView;
        this.itTpl = itTpl;
        this.ivPremiumSmall = ivPremiumSmall;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTplBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attachment, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTplBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater; the addView below handles it once when
        // requested.
        View root = inflater.inflate(R.layout.item_tpl, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTplBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Looked up first, so if it_tpl is missing, iv_premium_small is never checked and the
            // message names it_tpl.
            id = R.id.it_tpl;
            ImageView itTpl = ViewBindings.findChildViewById(rootView, id);
            if (itTpl == null) {
                break missingId;
            }

            // The same id name appears in ItemPrvBinding, but each lookup searches only below the
            // root it is given.
            id = R.id.iv_premium_small;
            ImageView ivPremiumSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivPremiumSmall == null) {
                break missingId;
            }

            return new ItemTplBinding((RelativeLayout) rootView, itTpl, ivPremiumSmall);
        }
        // id identifies whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
