/*
 * Holds the MaterialButton and its enclosing LinearLayout from the ebk_button_view layout and
 * gives static ways to obtain a binding for them. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.ebk_button_view, and the bind overloads reach
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass supplies both views through the protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.google.android.material.button.MaterialButton;

public abstract class EbkButtonViewBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton ebkButton;
    @NonNull
    public final LinearLayout ebkButtonLl;

    /**
     * Both views are resolved before this runs, and the final fields keep them fixed for the life
     * of the binding.
     */
    protected EbkButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton ebkButton, LinearLayout ebkButtonLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkButton = ebkButton;
        this.ebkButtonLl = ebkButtonLl;
    }

    @NonNull
    public static EbkButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false only borrows root's layout
        // parameters.
        return ViewDataBinding.<EbkButtonViewBinding>inflateInternal(inflater, R.layout.ebk_button_view, root, attachToRoot, component);
    }

    @NonNull
    public static EbkButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller must add binding.getRoot() to a
        // container itself.
        return ViewDataBinding.<EbkButtonViewBinding>inflateInternal(inflater, R.layout.ebk_button_view, null, false, component);
    }

    @NonNull
    public static EbkButtonViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of an ebk_button_view layout.
        return (EbkButtonViewBinding)bind(component, view, R.layout.ebk_button_view);
    }
}
