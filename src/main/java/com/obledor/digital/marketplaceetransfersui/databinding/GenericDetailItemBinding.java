/*
 * Wraps the generic_detail_item layout, a LinearLayout with a label TextView and a value TextView,
 * as a view-binding object. Both inflate overloads end in bind, which finds the two children by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obledor.digital.marketplaceetransfersui.R;

public final class GenericDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView valueTv;

    private GenericDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTv,
                                     @NonNull TextView valueTv) {
        this.rootView = rootView;
        this.labelTv = labelTv;
        this.valueTv = valueTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so inflation can build the root's layout parameters from it, but
        // the root is never attached here. Attaching is done by addView below, so attachToParent
        // true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.generic_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the missing
        // view. For example, if labelTv is found but valueTv is not, the message names
        // R.id.valueTv.
        missingId: {
            id = R.id.labelTv;
            TextView labelTv = ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.valueTv;
            TextView valueTv = ViewBindings.findChildViewById(rootView, id);
            if (valueTv == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if rootView is not a LinearLayout.
            return new GenericDetailItemBinding((LinearLayout) rootView, labelTv, valueTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
