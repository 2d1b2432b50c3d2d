/*
 * Gives typed access to the customize-tabs layout without data binding: inflate builds the view
 * tree, and bind looks up its single required TextView by id. If that view is absent, bind throws
 * rather than returning a binding with a null field.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obledor.digital.marketplaceetransfersui.R;

public final class CustomizeTabsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView customiseProductsListTabTv;

    private CustomizeTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView customiseProductsListTabTv) {
        this.rootView = rootView;
        this.customiseProductsListTabTv = customiseProductsListTabTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout parameters, and
        // attaching is done by hand below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.customize_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeTabsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump to one error path, which reports the id
        // held in id.
        missingId: {
            id = R.id.customiseProductsListTabTv;
            TextView customiseProductsListTabTv = ViewBindings.findChildViewById(rootView, id);
            if (customiseProductsListTabTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new CustomizeTabsBinding((ConstraintLayout) rootView, customiseProductsListTabTv);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
