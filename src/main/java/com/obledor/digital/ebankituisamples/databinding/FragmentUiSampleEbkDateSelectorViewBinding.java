/*
 * Exposes the views of the fragment_ui_sample_ebk_date_selector_view layout as typed public
 * fields, with static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory ends in a ViewDataBinding helper that receives the layout id.
 * The object that comes back is a concrete subclass whose constructor looks up each view and hands
 * it to the protected constructor here. The fields are final, so the view references stay fixed
 * once the binding exists, and callers reach the four sample selectors and the button through them
 * rather than by searching the hierarchy.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankituisamples.R;

/**
 * Abstract because it only declares fields and factories; instances come from the ViewDataBinding
 * helpers called below, which build the subclass that matches the layout id.
 */
public abstract class FragmentUiSampleEbkDateSelectorViewBinding extends ViewDataBinding {

    /**
     * Custom-date-format group: a selector, a ConstraintLayout holding a code snippet, the snippet
     * TextView, its label and the group's title TextView; the three groups below follow the same
     * five-view pattern.
     */
    public final EbkDateSelectorView ebkDateSelectorViewCustomDateFormat;
    public final ConstraintLayout ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinCl;
    public final TextView ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinTv;
    public final TextView ebkDateSelectorViewCustomDateFormatPinInKotlinLabelTv;
    public final TextView ebkDateSelectorViewCustomDateFormatTv;

    /**
     * Default group; its container, snippet and label fields carry an Xml suffix where the
     * custom-format group's fields carry Kotlin.
     */
    public final EbkDateSelectorView ebkDateSelectorViewDefault;
    public final ConstraintLayout ebkDateSelectorViewDefaultPinCodeSnippetXmlCl;
    public final TextView ebkDateSelectorViewDefaultPinCodeSnippetXmlTv;
    public final TextView ebkDateSelectorViewDefaultPinInXmlLabelTv;
    public final TextView ebkDateSelectorViewDefaultTv;

    /**
     * Error group, whose container, snippet and label fields carry the Kotlin suffix.
     */
    public final EbkDateSelectorView ebkDateSelectorViewError;
    public final ConstraintLayout ebkDateSelectorViewErrorPinCodeSnippetKotlinCl;
    public final TextView ebkDateSelectorViewErrorPinCodeSnippetKotlinTv;
    public final TextView ebkDateSelectorViewErrorPinInKotlinLabelTv;
    public final TextView ebkDateSelectorViewErrorTv;

    /**
     * Inactive group, whose container, snippet and label fields carry the Xml suffix.
     */
    public final EbkDateSelectorView ebkDateSelectorViewInactive;
    public final ConstraintLayout ebkDateSelectorViewInactivePinCodeSnippetXmlCl;
    public final TextView ebkDateSelectorViewInactivePinCodeSnippetXmlTv;
    public final TextView ebkDateSelectorViewInactivePinInXmlLabelTv;
    public final TextView ebkDateSelectorViewInactiveTv;

    /**
     * The only view outside the four groups and the only field of type EbkButton.
     */
    public final EbkButton showSelectedDateEbkButton;

    /**
     * Views arrive in field declaration order, so a subclass must pass them positionally in that
     * order; swapping two arguments of the same type, such as two TextViews, still compiles but
     * binds the wrong view to a field.
     */
    protected FragmentUiSampleEbkDateSelectorViewBinding(Object _bindingComponent, View _root,
                                                         int _localFieldCount, EbkDateSelectorView ebkDateSelectorViewCustomDateFormat,
                                                         ConstraintLayout ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinCl,
                                                         TextView ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinTv,
                                                         TextView ebkDateSelectorViewCustomDateFormatPinInKotlinLabelTv,
                                                         TextView ebkDateSelectorViewCustomDateFormatTv,
                                                         EbkDateSelectorView ebkDateSelectorViewDefault,
                                                         ConstraintLayout ebkDateSelectorViewDefaultPinCodeSnippetXmlCl,
                                                         TextView ebkDateSelectorViewDefaultPinCodeSnippetXmlTv,
                                                         TextView ebkDateSelectorViewDefaultPinInXmlLabelTv,
                                                         TextView ebkDateSelectorViewDefaultTv,
                                                         EbkDateSelectorView ebkDateSelectorViewError,
                                                         ConstraintLayout ebkDateSelectorViewErrorPinCodeSnippetKotlinCl,
                                                         TextView ebkDateSelectorViewErrorPinCodeSnippetKotlinTv,
                                                         TextView ebkDateSelectorViewErrorPinInKotlinLabelTv,
                                                         TextView ebkDateSelectorViewErrorTv,
                                                         EbkDateSelectorView ebkDateSelectorViewInactive,
                                                         ConstraintLayout ebkDateSelectorViewInactivePinCodeSnippetXmlCl,
                                                         TextView ebkDateSelectorViewInactivePinCodeSnippetXmlTv,
                                                         TextView ebkDateSelectorViewInactivePinInXmlLabelTv,
                                                         TextView ebkDateSelectorViewInactiveTv,
                                                         EbkButton showSelectedDateEbkButton) {
        // The component and local field count go to ViewDataBinding unchanged, and ViewDataBinding
        // sizes its observable slots from that count.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments with no checks: a null argument leaves the matching field null, and
        // each final field is set only here.
        this.ebkDateSelectorViewCustomDateFormat = ebkDateSelectorViewCustomDateFormat;
        this.ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinCl = ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinCl;
        this.ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinTv = ebkDateSelectorViewCustomDateFormatPinCodeSnippetKotlinTv;
        this.ebkDateSelectorViewCustomDateFormatPinInKotlinLabelTv = ebkDateSelectorViewCustomDateFormatPinInKotlinLabelTv;
        this.ebkDateSelectorViewCustomDateFormatTv = ebkDateSelectorViewCustomDateFormatTv;
        this.ebkDateSelectorViewDefault = ebkDateSelectorViewDefault;
        this.ebkDateSelectorViewDefaultPinCodeSnippetXmlCl = ebkDateSelectorViewDefaultPinCodeSnippetXmlCl;
        this.ebkDateSelectorViewDefaultPinCodeSnippetXmlTv = ebkDateSelectorViewDefaultPinCodeSnippetXmlTv;
        this.ebkDateSelectorViewDefaultPinInXmlLabelTv = ebkDateSelectorViewDefaultPinInXmlLabelTv;
        this.ebkDateSelectorViewDefaultTv = ebkDateSelectorViewDefaultTv;
        this.ebkDateSelectorViewError = ebkDateSelectorViewError;
        this.ebkDateSelectorViewErrorPinCodeSnippetKotlinCl = ebkDateSelectorViewErrorPinCodeSnippetKotlinCl;
        this.ebkDateSelectorViewErrorPinCodeSnippetKotlinTv = ebkDateSelectorViewErrorPinCodeSnippetKotlinTv;
        this.ebkDateSelectorViewErrorPinInKotlinLabelTv = ebkDateSelectorViewErrorPinInKotlinLabelTv;
        this.ebkDateSelectorViewErrorTv = ebkDateSelectorViewErrorTv;
        this.ebkDateSelectorViewInactive = ebkDateSelectorViewInactive;
        this.ebkDateSelectorViewInactivePinCodeSnippetXmlCl = ebkDateSelectorViewInactivePinCodeSnippetXmlCl;
        this.ebkDateSelectorViewInactivePinCodeSnippetXmlTv = ebkDateSelectorViewInactivePinCodeSnippetXmlTv;
        this.ebkDateSelectorViewInactivePinInXmlLabelTv = ebkDateSelectorViewInactivePinInXmlLabelTv;
        this.ebkDateSelectorViewInactiveTv = ebkDateSelectorViewInactiveTv;
        this.showSelectedDateEbkButton = showSelectedDateEbkButton;
    }

    /**
     * Uses the default binding component. With attachToRoot true the new view is added to root;
     * with false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentUiSampleEbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload above ends here, and the parent-less one ends in the component
     * variant below. The fixed layout id decides which binding class the helper builds.
     */
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkDateSelectorViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_date_selector_view, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, passing null and false through the overload below, so the
     * returned root view is detached and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentUiSampleEbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Component variant of the parent-less overload; it passes a null root and false directly.
     */
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkDateSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkDateSelectorViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_date_selector_view, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one,
     * using the default component.
     */
    public static FragmentUiSampleEbkDateSelectorViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkDateSelectorViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the helper to return this layout's binding, so view should be the root
        // inflated from fragment_ui_sample_ebk_date_selector_view.
        return (FragmentUiSampleEbkDateSelectorViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_date_selector_view);
    }
}
