/*
 * Declares the data-binding type for the global_empty_state layout, whose root is exposed as the
 * emptyViewCl ConstraintLayout. Every inflate overload ends in inflateInternal with that layout
 * id, and both bind overloads go through ViewDataBinding.bind. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). Being abstract, the class is only instantiated
 * through a subclass, which supplies the rebind logic.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public abstract class GlobalEmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptyViewCl;

    /**
     * _localFieldCount tells the superclass how many observable fields to track;
     * GlobalEmptyStateBindingImpl passes 0.
     */
    protected GlobalEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      @NonNull ConstraintLayout emptyViewCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyViewCl = emptyViewCl;
    }

    @NonNull
    public static GlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot goes through to the inflater, so when it is true the view is added to root
        // during inflation, not afterwards.
        return ViewDataBinding.<GlobalEmptyStateBinding>inflateInternal(inflater, R.layout.global_empty_state, root, attachToRoot, component);
    }

    @NonNull
    public static GlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root is detached and its XML layout
        // parameters are ignored.
        return ViewDataBinding.<GlobalEmptyStateBinding>inflateInternal(inflater, R.layout.global_empty_state, null, false, component);
    }

    public static GlobalEmptyStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GlobalEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a global_empty_state layout.
        return (GlobalEmptyStateBinding)bind(component, view, R.layout.global_empty_state);
    }
}
