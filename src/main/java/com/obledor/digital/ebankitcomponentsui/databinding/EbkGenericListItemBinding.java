/*
 * Gives typed access to the two views of the ebk_generic_list_item layout: an EbkGenericItem and a
 * header TextView. Instances are made either by inflating that layout or by attaching to a view
 * already inflated from it. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. As a result,
 * every path ends in ViewDataBinding.inflateInternal or bind with the same layout id.
 * EbkGenericListItemBindingImpl finds the two views and passes them to the constructor here.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem;

public abstract class EbkGenericListItemBinding extends ViewDataBinding {
    @NonNull
    public final EbkGenericItem ebkGenericListItem;

    @NonNull
    public final TextView ebkGenericListItemHeaderText;

    /**
     * Both view references are fixed once in this constructor and never reassigned, so callers can
     * read them straight from any binding they hold.
     */
    protected EbkGenericListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        EbkGenericItem ebkGenericListItem, TextView ebkGenericListItemHeaderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkGenericListItem = ebkGenericListItem;
        this.ebkGenericListItemHeaderText = ebkGenericListItemHeaderText;
    }

    @NonNull
    public static EbkGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is also added to root; either way root
        // supplies the layout parameters for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EbkGenericListItemBinding>inflateInternal(inflater, R.layout.ebk_generic_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static EbkGenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the item gets no container layout parameters until
        // something adds it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<EbkGenericListItemBinding>inflateInternal(inflater, R.layout.ebk_generic_list_item, null, false, component);
    }

    @NonNull
    public static EbkGenericListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of an ebk_generic_list_item layout, because
        // the lookup is keyed on that layout id.
        return (EbkGenericListItemBinding) bind(component, view, R.layout.ebk_generic_list_item);
    }
}
