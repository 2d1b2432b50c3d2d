/*
 * View binding without data binding for the cheque layout: it locates five required child views
 * under a ConstraintLayout root and fails at once if any is absent. Both inflate overloads inflate
 * R.layout.void_cheque_layout and end in bind. bind does all the lookups and is the only place the
 * class is constructed. getRoot returns the view that was bound.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obledor.digital.marketplaceChequesUI.R;

public final class VoidChequeLayoutBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView accountNumberValue;

    public final TextView addressValue;

    public final ImageView ebkLogo;

    public final TextView institutionNumberValue;

    public final TextView transactionNumberValue;

    /**
     * Private, so instances come only from bind, after every view has been confirmed non-null.
     */
    private VoidChequeLayoutBinding( ConstraintLayout rootView,    TextView accountNumberValue, TextView addressValue, ImageView ebkLogo, TextView institutionNumberValue, TextView transactionNumberValue) {
        this.rootView = rootView;

        this.accountNumberValue = accountNumberValue;

        this.addressValue = addressValue;

        this.ebkLogo = ebkLogo;

        this.institutionNumberValue = institutionNumberValue;

        this.transactionNumberValue = transactionNumberValue;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoidChequeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoidChequeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root rather than parent, while
        // a non-null parent still supplies layout params; the view is then added by hand only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.void_cheque_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoidChequeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so when the block is exited by break, id
        // names the first missing view; lookups run in the order shown and stop at the first
        // failure.
        missingId: {
            id = R.id.accountNumberValue;
            TextView accountNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberValue == null) {
                break missingId;
            }

            id = R.id.addressValue;
            TextView addressValue = ViewBindings.findChildViewById(rootView, id);
            if (addressValue == null) {
                break missingId;
            }

            id = R.id.ebkLogo;
            ImageView ebkLogo = ViewBindings.findChildViewById(rootView, id);
            if (ebkLogo == null) {
                break missingId;
            }

            id = R.id.institutionNumberValue;
            TextView institutionNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (institutionNumberValue == null) {
                break missingId;
            }

            id = R.id.transactionNumberValue;
            TextView transactionNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (transactionNumberValue == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new VoidChequeLayoutBinding((ConstraintLayout) rootView, accountNumberValue,
                    addressValue, ebkLogo, institutionNumberValue, transactionNumberValue);
        }
        // Turns the numeric id into its resource name for the message, so a missing addressValue,
        // for example, is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
