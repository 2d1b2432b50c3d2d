/*
 * Holds nine views of the contract change-limits screen. These are two limit text fields, a done
 * button and a remove-limits button, the LinearLayouts that contain them, a top description
 * TextView and the NestedScrollView. Instances come from the static inflate and bind factories,
 * which resolve R.layout.fragment_contract_change_limits through ViewDataBinding. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). The protected
 * constructor takes the views in a fixed parameter order and stores each in a final field, so the
 * references never change after construction.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentContractChangeLimitsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contractChangeLimitsButtonsArea;

    @NonNull
    public final EbkTextField contractChangeLimitsDailyLimitEbkTextField;

    @NonNull
    public final LinearLayout contractChangeLimitsDescriptionLL;

    @NonNull
    public final EbkButton contractChangeLimitsDoneButton;

    @NonNull
    public final EbkTextField contractChangeLimitsLimitPerOperationEbkTextField;

    @NonNull
    public final LinearLayout contractChangeLimitsLimitsLL;

    /**
     * FragmentContractChangeLimitsBindingImpl passes the layout root here, from slot 0 of its
     * bindings array.
     */
    @NonNull
    public final NestedScrollView contractChangeLimitsNestedScrollView;

    @NonNull
    public final EbkButton contractChangeLimitsRemoveLimitsButton;

    @NonNull
    public final TextView contractChangeLimitsTopDescription;

    /**
     * Subclasses must match this parameter order exactly. There are three LinearLayouts, two
     * EbkTextFields and two EbkButtons, so swapping same-typed arguments would still compile but
     * wire the wrong view. For example, trading the daily-limit and per-operation fields would
     * swap which limit each field shows.
     */
    protected FragmentContractChangeLimitsBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, LinearLayout contractChangeLimitsButtonsArea,
                                                  EbkTextField contractChangeLimitsDailyLimitEbkTextField,
                                                  LinearLayout contractChangeLimitsDescriptionLL, EbkButton contractChangeLimitsDoneButton,
                                                  EbkTextField contractChangeLimitsLimitPerOperationEbkTextField,
                                                  LinearLayout contractChangeLimitsLimitsLL,
                                                  NestedScrollView contractChangeLimitsNestedScrollView,
                                                  EbkButton contractChangeLimitsRemoveLimitsButton,
                                                  TextView contractChangeLimitsTopDescription) {
        // Hands the component, root and field count to ViewDataBinding before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contractChangeLimitsButtonsArea = contractChangeLimitsButtonsArea;
        this.contractChangeLimitsDailyLimitEbkTextField = contractChangeLimitsDailyLimitEbkTextField;
        this.contractChangeLimitsDescriptionLL = contractChangeLimitsDescriptionLL;
        this.contractChangeLimitsDoneButton = contractChangeLimitsDoneButton;
        this.contractChangeLimitsLimitPerOperationEbkTextField = contractChangeLimitsLimitPerOperationEbkTextField;
        this.contractChangeLimitsLimitsLL = contractChangeLimitsLimitsLL;
        this.contractChangeLimitsNestedScrollView = contractChangeLimitsNestedScrollView;
        this.contractChangeLimitsRemoveLimitsButton = contractChangeLimitsRemoveLimitsButton;
        this.contractChangeLimitsTopDescription = contractChangeLimitsTopDescription;
    }

    @NonNull
    public static FragmentContractChangeLimitsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload with the default component. When attachToRoot
        // is true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContractChangeLimitsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot,
                                                              @Nullable Object component) {
        // Inflates R.layout.fragment_contract_change_limits and returns its binding, typed by the
        // explicit type argument.
        return ViewDataBinding.<FragmentContractChangeLimitsBinding>inflateInternal(inflater,
                R.layout.fragment_contract_change_limits, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContractChangeLimitsBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContractChangeLimitsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root unattached. The caller
        // must add it to a view hierarchy itself.
        return ViewDataBinding.<FragmentContractChangeLimitsBinding>inflateInternal(inflater,
                R.layout.fragment_contract_change_limits, null, false, component);
    }

    public static FragmentContractChangeLimitsBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContractChangeLimitsBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // The cast depends on the layout id resolving to a binding of this type.
        return (FragmentContractChangeLimitsBinding) bind(component, view, R.layout.fragment_contract_change_limits);
    }
}
