/*
 * Declares typed view fields for the full-page alert sample layout: four EbkButton views plus the
 * labels and Kotlin snippet views shown with them. The static inflate and bind methods all lead to
 * a base-class call that takes R.layout.fragment_ui_sample_ebk_full_page_alert. The overloads
 * without a component fetch the default component from DataBindingUtil before forwarding. The
 * protected constructor sets the eleven final fields once, so a subclass must find every view
 * before calling it. Code using the binding then reads the buttons and labels straight from these
 * fields.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUiSampleEbkFullPageAlertBinding extends ViewDataBinding {
    /**
     * The four buttons are typed as the components library's EbkButton, so callers can use its
     * methods directly.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorComplete;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorCustomIcon;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorJustText;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorWithScroll;
    /**
     * Only the complete variant has Kotlin snippet fields here; the custom-icon, text-only and
     * scroll variants have just a button and a label each.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fullErrorCompleteCodeSnippetKotlinCl;
    @NonNull
    public final android.widget.TextView fullErrorCompleteCodeSnippetKotlinTv;
    @NonNull
    public final android.widget.TextView fullErrorCompleteInKotlinLabelTv;
    @NonNull
    public final android.widget.TextView fullErrorCompleteSampleLabelTv;
    @NonNull
    public final android.widget.TextView fullErrorCustomIconSampleLabelTv;
    @NonNull
    public final android.widget.TextView fullErrorJustTextSampleLabelTv;
    @NonNull
    public final android.widget.TextView fullErrorWithScrollSampleLabelTv;

    /**
     * Stores the eleven views in parameter order, which follows field-name order, so a subclass
     * must pass them in exactly this sequence; _localFieldCount goes to the base class to size its
     * tracking of observable fields.
     */
    protected FragmentUiSampleEbkFullPageAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorComplete
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorCustomIcon
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorJustText
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonFullErrorWithScroll
        , androidx.constraintlayout.widget.ConstraintLayout fullErrorCompleteCodeSnippetKotlinCl
        , android.widget.TextView fullErrorCompleteCodeSnippetKotlinTv
        , android.widget.TextView fullErrorCompleteInKotlinLabelTv
        , android.widget.TextView fullErrorCompleteSampleLabelTv
        , android.widget.TextView fullErrorCustomIconSampleLabelTv
        , android.widget.TextView fullErrorJustTextSampleLabelTv
        , android.widget.TextView fullErrorWithScrollSampleLabelTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFullErrorComplete = buttonFullErrorComplete;
        this.buttonFullErrorCustomIcon = buttonFullErrorCustomIcon;
        this.buttonFullErrorJustText = buttonFullErrorJustText;
        this.buttonFullErrorWithScroll = buttonFullErrorWithScroll;
        this.fullErrorCompleteCodeSnippetKotlinCl = fullErrorCompleteCodeSnippetKotlinCl;
        this.fullErrorCompleteCodeSnippetKotlinTv = fullErrorCompleteCodeSnippetKotlinTv;
        this.fullErrorCompleteInKotlinLabelTv = fullErrorCompleteInKotlinLabelTv;
        this.fullErrorCompleteSampleLabelTv = fullErrorCompleteSampleLabelTv;
        this.fullErrorCustomIconSampleLabelTv = fullErrorCustomIconSampleLabelTv;
        this.fullErrorJustTextSampleLabelTv = fullErrorJustTextSampleLabelTv;
        this.fullErrorWithScrollSampleLabelTv = fullErrorWithScrollSampleLabelTv;
    }

    @NonNull
    public static FragmentUiSampleEbkFullPageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkFullPageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true; when false,
        // root only provides layout parameters for the inflated view.
        return androidx.databinding.ViewDataBinding.<FragmentUiSampleEbkFullPageAlertBinding>inflateInternal(inflater, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_full_page_alert, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUiSampleEbkFullPageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // For callers without a parent: uses the default component and forwards.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkFullPageAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false leave the view unattached, without layout parameters from any
        // container.
        return androidx.databinding.ViewDataBinding.<FragmentUiSampleEbkFullPageAlertBinding>inflateInternal(inflater, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_full_page_alert, null, false, component);
    }
    public static FragmentUiSampleEbkFullPageAlertBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkFullPageAlertBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets the base bind build this layout's binding for view; the result is
        // then cast to this abstract type.
        return (FragmentUiSampleEbkFullPageAlertBinding)bind(component, view, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_full_page_alert);
    }


}
