/*
 * Holds seven views of the contract manage-limits screen: a root ConstraintLayout and an inner
 * one, a NestedScrollView, a section LinearLayout, title and subtitle TextViews and an
 * EbkSwipeDragNDropListView. The static inflate overloads create these views from
 * R.layout.fragment_contract_manage_limits. The bind overloads wrap a view that already holds that
 * layout. Both go through ViewDataBinding, and when no component is given they use the default
 * component from DataBindingUtil. The protected constructor fixes each view in a final @NonNull
 * field.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

public abstract class FragmentContractManageLimitsBinding extends ViewDataBinding {

    @NonNull
    public final TextView contractManageLimitsLimitsSubtitleTV;

    @NonNull
    public final TextView contractManageLimitsLimitsTitleTV;

    @NonNull
    public final ConstraintLayout contractManageLimitsMainLayoutCL;

    /**
     * FragmentContractManageLimitsBindingImpl passes the layout root here, from slot 0.
     */
    @NonNull
    public final ConstraintLayout contractManageLimitsRootCL;

    @NonNull
    public final NestedScrollView contractManageLimitsScreenNSV;

    @NonNull
    public final LinearLayout contractManageLimitsSectionLL;

    /**
     * The list view receives the transaction limits. Only the reference is kept here; its items
     * are supplied elsewhere.
     */
    @NonNull
    public final EbkSwipeDragNDropListView contractManageLimitsTransactionsLimitsListView;

    /**
     * Subclasses must keep this order. The subtitle TextView precedes the title, and the main
     * ConstraintLayout precedes the root. Swapping either same-typed pair would compile but bind
     * the wrong view.
     */
    protected FragmentContractManageLimitsBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, TextView contractManageLimitsLimitsSubtitleTV,
                                                  TextView contractManageLimitsLimitsTitleTV,
                                                  ConstraintLayout contractManageLimitsMainLayoutCL,
                                                  ConstraintLayout contractManageLimitsRootCL,
                                                  NestedScrollView contractManageLimitsScreenNSV,
                                                  LinearLayout contractManageLimitsSectionLL,
                                                  EbkSwipeDragNDropListView contractManageLimitsTransactionsLimitsListView) {
        // ViewDataBinding receives the component, root and field count before the seven view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contractManageLimitsLimitsSubtitleTV = contractManageLimitsLimitsSubtitleTV;
        this.contractManageLimitsLimitsTitleTV = contractManageLimitsLimitsTitleTV;
        this.contractManageLimitsMainLayoutCL = contractManageLimitsMainLayoutCL;
        this.contractManageLimitsRootCL = contractManageLimitsRootCL;
        this.contractManageLimitsScreenNSV = contractManageLimitsScreenNSV;
        this.contractManageLimitsSectionLL = contractManageLimitsSectionLL;
        this.contractManageLimitsTransactionsLimitsListView = contractManageLimitsTransactionsLimitsListView;
    }

    @NonNull
    public static FragmentContractManageLimitsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContractManageLimitsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot,
                                                              @Nullable Object component) {
        // Inflates R.layout.fragment_contract_manage_limits and returns its binding as this type.
        return ViewDataBinding.<FragmentContractManageLimitsBinding>inflateInternal(inflater,
                R.layout.fragment_contract_manage_limits, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContractManageLimitsBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContractManageLimitsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return ViewDataBinding.<FragmentContractManageLimitsBinding>inflateInternal(inflater,
                R.layout.fragment_contract_manage_limits, null, false, component);
    }

    public static FragmentContractManageLimitsBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContractManageLimitsBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // The cast depends on the layout id resolving to a binding of this type.
        return (FragmentContractManageLimitsBinding) bind(component, view, R.layout.fragment_contract_manage_limits);
    }
}
