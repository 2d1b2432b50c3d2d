/*
 * Typed holder for the views of the void-cheque screen layout, including a nested
 * VoidChequeLayoutBinding for the cheque layout inside it. The inflate and bind overloads each end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.void_cheque_fragment.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). A subclass
 * finds the views and passes them to the constructor, which stores them in final fields.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.marketplaceChequesUI.R;

public abstract class VoidChequeFragmentBinding extends ViewDataBinding {



    public final EbkButton copyButton;

    public final RelativeLayout disclaimerBottomView;

    /**
     * In VoidChequeFragmentBindingImpl this is the layout's root view (bindings[0]), not a child.
     */
    public final ConstraintLayout sourceAccountsCl;

    public final EbkDotView sourceAccountsDotsView;

    public final RecyclerView sourceAccountsRv;

    public final TextView voidChequeLabel;

    /**
     * A separate view binding for the included cheque layout. It is null when that view was not
     * found, because the implementation passes null in that case.
     */
    public final VoidChequeLayoutBinding voidChequeLayout;

    /**
     * Parameters match the field order; the last one is an already bound child binding, not a
     * view.
     */
    protected VoidChequeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,   EbkButton copyButton, RelativeLayout disclaimerBottomView, ConstraintLayout sourceAccountsCl, EbkDotView sourceAccountsDotsView, RecyclerView sourceAccountsRv, TextView voidChequeLabel, VoidChequeLayoutBinding voidChequeLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.copyButton = copyButton;

        this.disclaimerBottomView = disclaimerBottomView;

        this.sourceAccountsCl = sourceAccountsCl;

        this.sourceAccountsDotsView = sourceAccountsDotsView;

        this.sourceAccountsRv = sourceAccountsRv;

        this.voidChequeLabel = voidChequeLabel;

        this.voidChequeLayout = voidChequeLayout;

    }








    @NonNull
    public static VoidChequeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Default component; root and attachToRoot are passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoidChequeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // Parent-aware inflation of R.layout.void_cheque_fragment with an optional component.
        return ViewDataBinding.<VoidChequeFragmentBinding>inflateInternal(inflater, R.layout.void_cheque_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VoidChequeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoidChequeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must attach the root.
        return ViewDataBinding.<VoidChequeFragmentBinding>inflateInternal(inflater, R.layout.void_cheque_fragment, null, false, component);
    }

    /**
     * Binds a view already inflated from void_cheque_fragment.
     */
    public static VoidChequeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoidChequeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view that came from this layout.
        return (VoidChequeFragmentBinding)bind(component, view, R.layout.void_cheque_fragment);
    }
}
