/*
 * Gives typed access to the views of the top alert dialog sample layout. These are five EbkButton
 * fields, their sample labels, and, for the one-line and success cases, Kotlin code snippet
 * containers with their text and labels. A concrete subclass finds the views and passes them to
 * the protected constructor, which stores each one in a final field. Callers get an instance from
 * the inflate overloads, which inflate the layout, or from bind on a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankituisamples.R;

/**
 * Only the OneLine and Success groups have snippet fields. The Big, Error and Warning groups have
 * just a button and a sample label.
 */
public abstract class FragmentUiSampleEbkTopAlertDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonTopAlertBig;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonTopAlertError;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonTopAlertOneLine;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonTopAlertSuccess;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton buttonTopAlertWarning;
    @NonNull
    public final android.widget.TextView topAlertBigSampleLabelTv;
    @NonNull
    public final android.widget.TextView topAlertErrorSampleLabelTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topAlertOneLineCodeSnippetKotlinCl;
    @NonNull
    public final android.widget.TextView topAlertOneLineCodeSnippetKotlinTv;
    @NonNull
    public final android.widget.TextView topAlertOneLineInKotlinLabelTv;
    @NonNull
    public final android.widget.TextView topAlertOneLineSampleLabelTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topAlertSuccessCodeSnippetKotlinCl;
    @NonNull
    public final android.widget.TextView topAlertSuccessCodeSnippetKotlinTv;
    @NonNull
    public final android.widget.TextView topAlertSuccessInKotlinLabelTv;
    @NonNull
    public final android.widget.TextView topAlertSuccessSampleLabelTv;
    @NonNull
    public final android.widget.TextView topAlertWarningSampleLabelTv;

    /**
     * Parameters follow the alphabetical field order: five EbkButtons come first, then TextViews
     * mixed with two ConstraintLayouts. A subclass must keep each position exactly, because
     * same-typed neighbours would swap views without a compile error.
     */
    protected FragmentUiSampleEbkTopAlertDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EbkButton buttonTopAlertBig, EbkButton buttonTopAlertError,
        EbkButton buttonTopAlertOneLine, EbkButton buttonTopAlertSuccess,
        EbkButton buttonTopAlertWarning, TextView topAlertBigSampleLabelTv,
        TextView topAlertErrorSampleLabelTv, ConstraintLayout topAlertOneLineCodeSnippetKotlinCl,
        TextView topAlertOneLineCodeSnippetKotlinTv, TextView topAlertOneLineInKotlinLabelTv,
        TextView topAlertOneLineSampleLabelTv,
        ConstraintLayout topAlertSuccessCodeSnippetKotlinCl,
        TextView topAlertSuccessCodeSnippetKotlinTv, TextView topAlertSuccessInKotlinLabelTv,
        TextView topAlertSuccessSampleLabelTv, TextView topAlertWarningSampleLabelTv) {
        // Java requires the parent call before any field is assigned. It passes the parent the
        // binding component, the root view and the observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonTopAlertBig = buttonTopAlertBig;
        this.buttonTopAlertError = buttonTopAlertError;
        this.buttonTopAlertOneLine = buttonTopAlertOneLine;
        this.buttonTopAlertSuccess = buttonTopAlertSuccess;
        this.buttonTopAlertWarning = buttonTopAlertWarning;
        this.topAlertBigSampleLabelTv = topAlertBigSampleLabelTv;
        this.topAlertErrorSampleLabelTv = topAlertErrorSampleLabelTv;
        this.topAlertOneLineCodeSnippetKotlinCl = topAlertOneLineCodeSnippetKotlinCl;
        this.topAlertOneLineCodeSnippetKotlinTv = topAlertOneLineCodeSnippetKotlinTv;
        this.topAlertOneLineInKotlinLabelTv = topAlertOneLineInKotlinLabelTv;
        this.topAlertOneLineSampleLabelTv = topAlertOneLineSampleLabelTv;
        this.topAlertSuccessCodeSnippetKotlinCl = topAlertSuccessCodeSnippetKotlinCl;
        this.topAlertSuccessCodeSnippetKotlinTv = topAlertSuccessCodeSnippetKotlinTv;
        this.topAlertSuccessInKotlinLabelTv = topAlertSuccessInKotlinLabelTv;
        this.topAlertSuccessSampleLabelTv = topAlertSuccessSampleLabelTv;
        this.topAlertWarningSampleLabelTv = topAlertWarningSampleLabelTv;
    }

    /**
     * Inflates with the default component. The root gives layout parameters and also becomes the
     * parent when attachToRoot is true.
     */
    @NonNull
    public static FragmentUiSampleEbkTopAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkTopAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_ui_sample_ebk_top_alert_dialog with the
        // caller's component, which may be null, and returns the binding created for it.
        return ViewDataBinding.<FragmentUiSampleEbkTopAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_top_alert_dialog, root, attachToRoot, component);
    }
    /**
     * Inflates detached, because the overload below passes null as root and false as attachToRoot.
     * The caller must add the root view to a hierarchy.
     */
    @NonNull
    public static FragmentUiSampleEbkTopAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkTopAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkTopAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_top_alert_dialog, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout rather than inflating it again,
     * using the default component.
     */
    public static FragmentUiSampleEbkTopAlertDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkTopAlertDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Casts the result of ViewDataBinding's static bind, which works from the view and this
        // layout's id.
        return (FragmentUiSampleEbkTopAlertDialogBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_top_alert_dialog);
    }
}
