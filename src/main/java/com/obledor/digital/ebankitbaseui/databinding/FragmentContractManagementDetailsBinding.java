/*
 * Holds the five views of the contract management details screen: a header icon and title, a
 * summary TextView, an EbkSwipeDragNDropListView and the LinearLayout around them. The static
 * inflate overloads create these from R.layout.fragment_contract_management_details. The bind
 * overloads wrap a view already inflated from it. Both reach ViewDataBinding, and when no
 * component is passed they use DataBindingUtil.getDefaultComponent(). The protected constructor
 * stores each view in a final @NonNull field.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

public abstract class FragmentContractManagementDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView contractManagementDetailsHeaderIv;

    @NonNull
    public final TextView contractManagementDetailsHeaderTv;

    /**
     * The list view holds the detail rows. Only the reference is kept here; its content is set by
     * the screen that owns this binding.
     */
    @NonNull
    public final EbkSwipeDragNDropListView contractManagementDetailsListView;

    @NonNull
    public final LinearLayout contractManagementDetailsLl;

    @NonNull
    public final TextView contractManagementDetailsSummaryTv;

    /**
     * Subclasses must keep this order. The header TextView precedes the summary TextView, so
     * swapping the two would compile but bind each to the other's view.
     */
    protected FragmentContractManagementDetailsBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, ImageView contractManagementDetailsHeaderIv,
                                                       TextView contractManagementDetailsHeaderTv,
                                                       EbkSwipeDragNDropListView contractManagementDetailsListView,
                                                       LinearLayout contractManagementDetailsLl,
                                                       TextView contractManagementDetailsSummaryTv) {
        // ViewDataBinding receives the component, root and field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.contractManagementDetailsHeaderIv = contractManagementDetailsHeaderIv;
        this.contractManagementDetailsHeaderTv = contractManagementDetailsHeaderTv;
        this.contractManagementDetailsListView = contractManagementDetailsListView;
        this.contractManagementDetailsLl = contractManagementDetailsLl;
        this.contractManagementDetailsSummaryTv = contractManagementDetailsSummaryTv;
    }

    @NonNull
    public static FragmentContractManagementDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContractManagementDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                                   @Nullable Object component) {
        // Inflates R.layout.fragment_contract_management_details and returns its binding as this
        // type.
        return ViewDataBinding.<FragmentContractManagementDetailsBinding>inflateInternal(inflater,
                R.layout.fragment_contract_management_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContractManagementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContractManagementDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root unattached, for the
        // caller to place.
        return ViewDataBinding.<FragmentContractManagementDetailsBinding>inflateInternal(inflater,
                R.layout.fragment_contract_management_details, null, false, component);
    }

    public static FragmentContractManagementDetailsBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContractManagementDetailsBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The cast depends on the layout id resolving to a binding of this type.
        return (FragmentContractManagementDetailsBinding) bind(component, view, R.layout.fragment_contract_management_details);
    }
}
