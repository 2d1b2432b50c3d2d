/*
 * Declares the typed view holder for a terms-and-conditions row: its image, container and single
 * text view are exposed as final fields, and a bindable item supplies the document label that a
 * concrete subclass writes into the text view. The four inflate overloads and two bind overloads
 * all resolve the terms-and-conditions item layout through ViewDataBinding, the shorter ones
 * filling in the default binding component. The item must be set through the abstract setter so
 * the subclass marks it dirty and schedules a rebind.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.OpenAccountTermsAndConditionsViewModel;

public abstract class AdapterOpenAccountTermsAndConditionsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView termsAndConditionsItemIv;
    @NonNull
    public final ConstraintLayout termsAndConditionsItemLayout;
    @NonNull
    public final TextView termsAndConditionsItemTv;
    /**
     * Read during each binding pass; it stays null until setItemData runs, and a null item leaves
     * the text view with null text.
     */
    @Bindable
    protected OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData mItemData;

    /**
     * Receives views already located in the inflated layout; the implementation passes 0 for
     * _localFieldCount because it observes no fields.
     */
    protected AdapterOpenAccountTermsAndConditionsItemBinding(Object _bindingComponent, View _root,
                                                              int _localFieldCount, ImageView termsAndConditionsItemIv,
                                                              ConstraintLayout termsAndConditionsItemLayout,
                                                              TextView termsAndConditionsItemTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.termsAndConditionsItemIv = termsAndConditionsItemIv;
        this.termsAndConditionsItemLayout = termsAndConditionsItemLayout;
        this.termsAndConditionsItemTv = termsAndConditionsItemTv;
    }

    /**
     * Implementations store the item, raise a dirty bit and request a rebind; writing mItemData
     * directly would leave the label stale.
     */
    public abstract void setItemData(@Nullable OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData itemData);

    @Nullable
    public OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData getItemData() {
        return mItemData;
    }

    @NonNull
    public static AdapterOpenAccountTermsAndConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false the row only borrows root's
        // layout parameters and is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterOpenAccountTermsAndConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                                          @Nullable Object component) {
        // Every inflate variant ends here, so the layout resource appears in each helper and must
        // stay the same across them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_open_account_terms_and_conditions_item,
                root, attachToRoot, component);
    }

    @NonNull
    public static AdapterOpenAccountTermsAndConditionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterOpenAccountTermsAndConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable Object component) {
        // Inflates with no parent, so the row's root has no container layout parameters until it
        // is added to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_open_account_terms_and_conditions_item,
                null, false, component);
    }

    public static AdapterOpenAccountTermsAndConditionsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterOpenAccountTermsAndConditionsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of the terms-and-conditions item layout;
        // any other layout yields a different binding type.
        return (AdapterOpenAccountTermsAndConditionsItemBinding) bind(component, view, R.layout.adapter_open_account_terms_and_conditions_item);
    }
}
