/*
 * Gives the customise-products layout a typed binding that adds no view fields. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_customise_products, and bind wraps a
 * view already inflated from that layout. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentCustomiseProductsBinding extends ViewDataBinding {

    /**
     * Passes the local field count straight to ViewDataBinding; the Impl subclass passes 0.
     */
    protected FragmentCustomiseProductsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentCustomiseProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated tree is added to root; if false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomiseProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCustomiseProductsBinding>inflateInternal(inflater, R.layout.fragment_customise_products, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomiseProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomiseProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view gets no parent layout parameters
        // and stays detached.
        return ViewDataBinding.<FragmentCustomiseProductsBinding>inflateInternal(inflater, R.layout.fragment_customise_products, null, false, component);
    }
    public static FragmentCustomiseProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomiseProductsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating a new tree; the cast narrows the
        // ViewDataBinding that bind returns.
        return (FragmentCustomiseProductsBinding)bind(component, view, R.layout.fragment_customise_products);
    }
}
