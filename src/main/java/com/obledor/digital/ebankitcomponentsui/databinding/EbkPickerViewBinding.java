/*
 * Declares the binding for the picker input view. It exposes final references to the text input
 * layout, its edit text, and the error row with its icon and message text. Static factories either
 * inflate R.layout.ebk_picker_view or bind a view that already exists. No bindable variables are
 * declared, so the views are reached only through these public fields.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EbkPickerViewBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText ebkPickerEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout ebkPickerTextInputLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView errorIcon;
    @NonNull
    public final android.widget.RelativeLayout errorMessageLayout;
    @NonNull
    public final android.widget.TextView errorText;

    /**
     * Stores the five views as given, and passes _localFieldCount unchanged to ViewDataBinding.
     */
    protected EbkPickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText ebkPickerEditText
        , com.google.android.material.textfield.TextInputLayout ebkPickerTextInputLayout
        , androidx.appcompat.widget.AppCompatImageView errorIcon
        , android.widget.RelativeLayout errorMessageLayout
        , android.widget.TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkPickerEditText = ebkPickerEditText;
        this.ebkPickerTextInputLayout = ebkPickerTextInputLayout;
        this.errorIcon = errorIcon;
        this.errorMessageLayout = errorMessageLayout;
        this.errorText = errorText;
    }
    @NonNull
    public static EbkPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in a call like this, which passes the picker view layout to
     * inflateInternal and casts the result.
     */
    @Deprecated
    @NonNull
    public static EbkPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EbkPickerViewBinding)ViewDataBinding.inflateInternal(inflater, com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_view, root, attachToRoot, component);
    }
    @NonNull
    public static EbkPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (EbkPickerViewBinding)ViewDataBinding.inflateInternal(inflater, com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_view, null, false, component);
    }
    /**
     * Wraps a view already inflated from the picker view layout, using the default component.
     */
    public static EbkPickerViewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EbkPickerViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (EbkPickerViewBinding)bind(component, view, com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_view);
    }
}
