/*
 * Declares the five views of fragment_one_time_password, the root ConstraintLayout, an
 * EbkRadioButtonGroup, two TextViews and an EbkButton, as final fields a subclass fills through
 * the protected constructor. Static inflate and bind overloads create an instance; those without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. No binding variable is declared, so
 * the class only gives typed access to views.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;

public abstract class FragmentOneTimePasswordBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout otpCl;
    @NonNull
    public final EbkRadioButtonGroup otpSelector;
    @NonNull
    public final TextView otpSubTitle;
    @NonNull
    public final TextView otpTitle;
    @NonNull
    public final EbkButton saveButton;
    /**
     * Views must arrive in this order; the concrete constructor casts slots of its bindings array
     * to match, and swapping the two TextViews would compile but bind wrongly.
     */
    protected FragmentOneTimePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout otpCl
        , EbkRadioButtonGroup otpSelector
        , TextView otpSubTitle
        , TextView otpTitle
        , EbkButton saveButton) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.otpCl = otpCl;
        this.otpSelector = otpSelector;
        this.otpSubTitle = otpSubTitle;
        this.otpTitle = otpTitle;
        this.saveButton = saveButton;
    }
    @NonNull
    public static FragmentOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; either way root supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_one_time_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is detached and gets no parent layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_one_time_password, null, false, bindingComponent);
    }
    public static FragmentOneTimePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOneTimePasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of fragment_one_time_password for the cast to succeed.
        return (FragmentOneTimePasswordBinding)bind(bindingComponent, view, R.layout.fragment_one_time_password);
    }
}
