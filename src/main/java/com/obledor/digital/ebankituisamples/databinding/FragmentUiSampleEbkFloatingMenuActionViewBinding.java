/*
 * Declares typed view fields for the floating-menu-action sample layout, together with static
 * factories that inflate or bind that layout. Each factory ends in a base-class call that takes
 * the layout id R.layout.fragment_ui_sample_ebk_floating_menu_action_view. The overloads without a
 * component first fetch the default component from DataBindingUtil. The nine final fields are
 * filled once by the protected constructor, which a subclass calls after finding the views.
 * Callers then reach the views through these fields instead of searching the tree.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUiSampleEbkFloatingMenuActionViewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout codeSnippetKotlinCl;
    @NonNull
    public final android.widget.TextView codeSnippetKotlinTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout codeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView codeSnippetXmlTv;
    /**
     * The scroll view is a field here, not the root; the root ConstraintLayout stays private in
     * the subclass.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView floatingMenuActionSampleScrollView;
    @NonNull
    public final android.widget.TextView floatingMenuActionViewSampleLabelTv;
    /**
     * Typed as the components library's EbkFloatingMenuActionView, so callers can use its own
     * methods without casting.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView manageButtonSample;
    @NonNull
    public final android.widget.TextView usingInKotlinLabelTv;
    @NonNull
    public final android.widget.TextView usingInXmlLabelTv;

    /**
     * Stores each view as given, in parameter order; _localFieldCount goes to the base class to
     * size its tracking of observable fields.
     */
    protected FragmentUiSampleEbkFloatingMenuActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout codeSnippetKotlinCl
        , android.widget.TextView codeSnippetKotlinTv
        , androidx.constraintlayout.widget.ConstraintLayout codeSnippetXmlCl
        , android.widget.TextView codeSnippetXmlTv
        , androidx.core.widget.NestedScrollView floatingMenuActionSampleScrollView
        , android.widget.TextView floatingMenuActionViewSampleLabelTv
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView manageButtonSample
        , android.widget.TextView usingInKotlinLabelTv
        , android.widget.TextView usingInXmlLabelTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeSnippetKotlinCl = codeSnippetKotlinCl;
        this.codeSnippetKotlinTv = codeSnippetKotlinTv;
        this.codeSnippetXmlCl = codeSnippetXmlCl;
        this.codeSnippetXmlTv = codeSnippetXmlTv;
        this.floatingMenuActionSampleScrollView = floatingMenuActionSampleScrollView;
        this.floatingMenuActionViewSampleLabelTv = floatingMenuActionViewSampleLabelTv;
        this.manageButtonSample = manageButtonSample;
        this.usingInKotlinLabelTv = usingInKotlinLabelTv;
        this.usingInXmlLabelTv = usingInXmlLabelTv;
    }

    @NonNull
    public static FragmentUiSampleEbkFloatingMenuActionViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkFloatingMenuActionViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding created for it.
        return androidx.databinding.ViewDataBinding.<FragmentUiSampleEbkFloatingMenuActionViewBinding>inflateInternal(inflater, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_floating_menu_action_view, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUiSampleEbkFloatingMenuActionViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // For callers with no parent: uses the default component and forwards.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkFloatingMenuActionViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the view is unattached and gets no container layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<FragmentUiSampleEbkFloatingMenuActionViewBinding>inflateInternal(inflater, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_floating_menu_action_view, null, false, component);
    }
    public static FragmentUiSampleEbkFloatingMenuActionViewBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkFloatingMenuActionViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the layout id so the base bind creates this layout's binding; the result is then
        // cast to this type.
        return (FragmentUiSampleEbkFloatingMenuActionViewBinding)bind(component, view, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_floating_menu_action_view);
    }


}
