/*
 * Declares the view fields for the products overview layout and the static factories that create
 * or attach a binding for it. The inflate variants inflate R.layout.fragment_products_overview
 * through ViewDataBinding.inflateInternal, and the bind variants wrap a view that has already been
 * inflated. Each variant without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the variant that takes one.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

/**
 * A subclass supplies the views through the protected constructor, and callers reach them through
 * the public final fields.
 */
public abstract class FragmentProductsOverviewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout fragmentProductsOverviewCl;
    @NonNull
    public final EbkDotView fragmentProductsOverviewContentIndicator;
    @NonNull
    public final ViewPager2 fragmentProductsOverviewContentVp;
    @NonNull
    public final FrameLayout fragmentProductsOverviewErrorPanel;
    @NonNull
    public final FrameLayout fragmentProductsOverviewLoadingView;

    /**
     * Stores each view exactly as passed, and passes the component, root and local field count on
     * to ViewDataBinding.
     */
    protected FragmentProductsOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout fragmentProductsOverviewCl, EbkDotView fragmentProductsOverviewContentIndicator, ViewPager2 fragmentProductsOverviewContentVp, FrameLayout fragmentProductsOverviewErrorPanel, FrameLayout fragmentProductsOverviewLoadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentProductsOverviewCl = fragmentProductsOverviewCl;
        this.fragmentProductsOverviewContentIndicator = fragmentProductsOverviewContentIndicator;
        this.fragmentProductsOverviewContentVp = fragmentProductsOverviewContentVp;
        this.fragmentProductsOverviewErrorPanel = fragmentProductsOverviewErrorPanel;
        this.fragmentProductsOverviewLoadingView = fragmentProductsOverviewLoadingView;
    }

    /**
     * Inflates into root, attaching to it only when attachToRoot is true, and uses the default
     * binding component.
     */
    @NonNull
    public static FragmentProductsOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProductsOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The return type is given as a type argument because inflateInternal is generic.
        return ViewDataBinding.<FragmentProductsOverviewBinding>inflateInternal(inflater, R.layout.fragment_products_overview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProductsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated unattached, like calling the four-argument form
        // with a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProductsOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentProductsOverviewBinding>inflateInternal(inflater, R.layout.fragment_products_overview, null, false, component);
    }

    /**
     * Attaches a binding to a view tree that is already inflated, using the default component.
     */
    public static FragmentProductsOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductsOverviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view against this layout id and casts the result to this type.
        return (FragmentProductsOverviewBinding)bind(component, view, R.layout.fragment_products_overview);
    }
}
