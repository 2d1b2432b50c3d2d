/*
 * Typed binding for the dashboard-favourites layout, exposing one FrameLayout, favouriteAreaFl.
 * Every inflate overload reaches inflateInternal with R.layout.fragment_dashboard_favourites,
 * while bind wraps an existing view of that layout. The default-component overloads delegate to
 * the deprecated ones, which take the component as a plain Object.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentDashboardFavouritesBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout favouriteAreaFl;

    /**
     * Keeps the FrameLayout passed in by a subclass as favouriteAreaFl.
     */
    protected FragmentDashboardFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout favouriteAreaFl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favouriteAreaFl = favouriteAreaFl;
    }
    @NonNull
    public static FragmentDashboardFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters; if attachToRoot is true, the tree is also added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDashboardFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDashboardFavouritesBinding>inflateInternal(inflater, R.layout.fragment_dashboard_favourites, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDashboardFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDashboardFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the tree is left unattached.
        return ViewDataBinding.<FragmentDashboardFavouritesBinding>inflateInternal(inflater, R.layout.fragment_dashboard_favourites, null, false, component);
    }
    public static FragmentDashboardFavouritesBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_dashboard_favourites; no new tree is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDashboardFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
        // Downcasts the ViewDataBinding that bind returns.
        return (FragmentDashboardFavouritesBinding)bind(component, view, R.layout.fragment_dashboard_favourites);
    }
}
