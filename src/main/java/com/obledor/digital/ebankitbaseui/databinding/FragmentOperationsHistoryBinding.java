/*
 * Declares the binding type for the operations history screen. It exposes a RelativeLayout root
 * and a RecyclerView, and its static inflate and bind methods create an instance for the
 * fragment_operations_history layout. Each overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the overload that takes one.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentOperationsHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout fragmentOperationsHistoryRl;
    @NonNull
    public final RecyclerView listItems;
    /**
     * Protected, so only subclasses and this package construct it; the two views are stored in
     * final fields and stay fixed for the binding's life.
     */
    protected FragmentOperationsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout fragmentOperationsHistoryRl, RecyclerView listItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentOperationsHistoryRl = fragmentOperationsHistoryRl;
        this.listItems = listItems;
    }
    public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<FragmentOperationsHistoryBinding>inflateInternal(inflater, R.layout.fragment_operations_history, root, attachToRoot, component);
    }
    public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attach false, so the view is inflated detached.
        return ViewDataBinding.<FragmentOperationsHistoryBinding>inflateInternal(inflater, R.layout.fragment_operations_history, null, false, component);
    }
    public static FragmentOperationsHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOperationsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id tells bind which layout's binding to build
        // for it.
        return (FragmentOperationsHistoryBinding)bind(component, view, R.layout.fragment_operations_history);
    }
}
