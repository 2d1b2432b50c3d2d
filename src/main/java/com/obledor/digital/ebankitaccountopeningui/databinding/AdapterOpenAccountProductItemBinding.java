/*
 * Declares the typed view holder for a product row: the description and title text views, the
 * image and the details button are exposed as final fields, and a bindable product item feeds them
 * through a concrete subclass. The static inflate and bind helpers resolve the product item layout
 * through ViewDataBinding, with the shorter overloads supplying the default binding component, so
 * callers get a binding whose views are already found. The item must be set through the abstract
 * setter so a rebind is scheduled.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products.OpenAccountProductItem;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class AdapterOpenAccountProductItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemDescription;
    @NonNull
    public final AppCompatImageView itemImage;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final EbkButton viewDetailsButton;
    /**
     * Stays null until setItemData runs; a null item leaves both texts empty and hides the details
     * button in the subclass.
     */
    @Bindable
    protected OpenAccountProductItem mItemData;

    /**
     * The views arrive already resolved from the layout; the subclass also keeps the root
     * container, which has no field here.
     */
    protected AdapterOpenAccountProductItemBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, TextView itemDescription,
                                                   AppCompatImageView itemImage, TextView itemTitle,
                                                   EbkButton viewDetailsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDescription = itemDescription;
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
        this.viewDetailsButton = viewDetailsButton;
    }

    /**
     * Implementations record the change as a dirty bit and request a rebind; the views update on
     * the next binding pass, not during this call.
     */
    public abstract void setItemData(@Nullable OpenAccountProductItem itemData);

    @Nullable
    public OpenAccountProductItem getItemData() {
        return mItemData;
    }

    @NonNull
    public static AdapterOpenAccountProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the row is not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterOpenAccountProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_open_account_product_item,
                root, attachToRoot, component);
    }

    @NonNull
    public static AdapterOpenAccountProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterOpenAccountProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout parameters from a container until
        // one adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_open_account_product_item, null, false, component);
    }

    public static AdapterOpenAccountProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterOpenAccountProductItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of the product item layout.
        return (AdapterOpenAccountProductItemBinding) bind(component, view, R.layout.adapter_open_account_product_item);
    }
}
