/*
 * Declares the typed view holder for the before-start document row: it exposes the row's image,
 * container and two text views as final fields, and it holds the bindable item whose label and
 * message a concrete subclass pushes into those views. Every static inflate and bind helper ends
 * in ViewDataBinding.inflateInternal or bind with the same layout resource, so callers receive a
 * binding whose views are already located. Item data must go through the abstract setter so the
 * subclass can mark it dirty and schedule a rebind.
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
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart.OpenAccountBeforeStartViewModel;

public abstract class AdapterOpenAccountBeforeStartItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView beforeStartDocumentItemIv;
    @NonNull
    public final ConstraintLayout beforeStartDocumentItemLayout;
    @NonNull
    public final TextView beforeStartDocumentItemMessageTv;
    @NonNull
    public final TextView beforeStartDocumentItemTitleTv;
    /**
     * Read by the subclass each time bindings run; it stays null until setItemData is called, and
     * while it is null both text views are given null text.
     */
    @Bindable
    protected OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData mItemData;

    /**
     * Receives the views already resolved from the inflated layout; _localFieldCount is the number
     * of observable fields the subclass watches, and the implementation passes 0.
     */
    protected AdapterOpenAccountBeforeStartItemBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, ImageView beforeStartDocumentItemIv,
                                                       ConstraintLayout beforeStartDocumentItemLayout,
                                                       TextView beforeStartDocumentItemMessageTv,
                                                       TextView beforeStartDocumentItemTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beforeStartDocumentItemIv = beforeStartDocumentItemIv;
        this.beforeStartDocumentItemLayout = beforeStartDocumentItemLayout;
        this.beforeStartDocumentItemMessageTv = beforeStartDocumentItemMessageTv;
        this.beforeStartDocumentItemTitleTv = beforeStartDocumentItemTitleTv;
    }

    /**
     * Implementations store the value and raise a dirty bit so the next binding pass copies the
     * label and message into the views; assigning mItemData directly would skip that rebind.
     */
    public abstract void setItemData(@Nullable OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData itemData);

    @Nullable
    public OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData getItemData() {
        return mItemData;
    }

    @NonNull
    public static AdapterOpenAccountBeforeStartItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters and the row is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterOpenAccountBeforeStartItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                                   @Nullable Object component) {
        // All inflate variants end here, so changing the layout resource means changing it in
        // every helper of this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_open_account_before_start_item,
                root, attachToRoot, component);
    }

    @NonNull
    public static AdapterOpenAccountBeforeStartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterOpenAccountBeforeStartItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Inflates with no parent, so the row's root gets no layout parameters from a container
        // until one adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_open_account_before_start_item, null, false, component);
    }

    public static AdapterOpenAccountBeforeStartItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterOpenAccountBeforeStartItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of the before-start item layout; a view
        // from another layout yields a different binding type.
        return (AdapterOpenAccountBeforeStartItemBinding) bind(component, view, R.layout.adapter_open_account_before_start_item);
    }
}
