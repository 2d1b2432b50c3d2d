/*
 * Binds the generic_history_status_detail_item layout: a root LinearLayout whose children labelTv
 * and valueTv are exposed as public final fields. Both inflate overloads lead to bind, which
 * resolves the two children and throws a NullPointerException naming the id that is absent.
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

public final class GenericHistoryStatusDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView valueTv;

    private GenericHistoryStatusDetailItemBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView labelTv, @NonNull TextView valueTv) {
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
    public static GenericHistoryStatusDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's XML layout parameters, and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericHistoryStatusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attachment happens through addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.generic_history_status_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericHistoryStatusDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means that when either view is missing, id holds that
        // view's id for the exception message built after the block.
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

            // Reached only when both children were found. A root that is not a LinearLayout fails
            // this cast with a ClassCastException.
            return new GenericHistoryStatusDetailItemBinding((LinearLayout) rootView, labelTv,
                    valueTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
