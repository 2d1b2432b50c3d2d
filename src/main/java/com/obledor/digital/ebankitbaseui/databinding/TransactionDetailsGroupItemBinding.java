/*
 * Holds typed references to the four views of the transaction_details_group_item layout and gives
 * static ways to get a binding, either by inflating that layout or by wrapping a view that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout
 * id, and bind ends in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the resolved views through the
 * protected constructor, and callers receive that instance typed as this abstract class.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class TransactionDetailsGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout transactionDetailsContainer;
    @NonNull
    public final TextView transactionDetailsGroupTitle;
    @NonNull
    public final TextView transactionDetailsItemLabel;
    @NonNull
    public final TextView transactionDetailsItemValue;

    /**
     * The views arrive already resolved from the layout by the subclass, and the final fields keep
     * the same view objects for the life of the binding.
     */
    protected TransactionDetailsGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout transactionDetailsContainer, TextView transactionDetailsGroupTitle,
            TextView transactionDetailsItemLabel, TextView transactionDetailsItemValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transactionDetailsContainer = transactionDetailsContainer;
        this.transactionDetailsGroupTitle = transactionDetailsGroupTitle;
        this.transactionDetailsItemLabel = transactionDetailsItemLabel;
        this.transactionDetailsItemValue = transactionDetailsItemValue;
    }

    @NonNull
    public static TransactionDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but with the default component, so callers need not
        // use the deprecated form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransactionDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; when false, root only
        // supplies layout parameters.
        return ViewDataBinding.<TransactionDetailsGroupItemBinding>inflateInternal(inflater, R.layout.transaction_details_group_item, root, attachToRoot, component);
    }

    @NonNull
    public static TransactionDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransactionDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent and
        // the caller must add binding.getRoot() to a container itself.
        return ViewDataBinding.<TransactionDetailsGroupItemBinding>inflateInternal(inflater, R.layout.transaction_details_group_item, null, false, component);
    }

    @NonNull
    public static TransactionDetailsGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransactionDetailsGroupItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type, so the view passed in must be the root of a
        // transaction_details_group_item layout.
        return (TransactionDetailsGroupItemBinding)bind(component, view, R.layout.transaction_details_group_item);
    }
}
