/*
 * Declares the typed view fields of the feedback sample layout and the static entry points that
 * create a binding for it. The inflate overloads without a component fetch the default component
 * and forward to the deprecated overloads. Those overloads call inflateInternal with this layout's
 * id. bind likewise forwards to the base bind with the same layout id and casts the result. The
 * fields are final and are set only by the protected constructor, which a subclass calls with
 * views it has already found in the layout.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUiSampleEbkFeedbackFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout ebkFeedbackFragmentLl;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ebkFeedbackFragmentPinCodeSnippetKotlinCl;
    @NonNull
    public final android.widget.TextView ebkFeedbackFragmentPinCodeSnippetKotlinTv;
    @NonNull
    public final android.widget.TextView ebkFeedbackFragmentPinInKotlinLabelTv;
    @NonNull
    public final android.widget.ScrollView ebkFeedbackFragmentSv;
    @NonNull
    public final android.widget.TextView ebkFeedbackFragmentTv;

    /**
     * _localFieldCount goes to the base class, which uses it to size its tracking of observable
     * fields; each view argument is stored exactly as given, so a subclass must pass them in this
     * parameter order.
     */
    protected FragmentUiSampleEbkFeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ebkFeedbackFragmentLl
        , androidx.constraintlayout.widget.ConstraintLayout ebkFeedbackFragmentPinCodeSnippetKotlinCl
        , android.widget.TextView ebkFeedbackFragmentPinCodeSnippetKotlinTv
        , android.widget.TextView ebkFeedbackFragmentPinInKotlinLabelTv
        , android.widget.ScrollView ebkFeedbackFragmentSv
        , android.widget.TextView ebkFeedbackFragmentTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkFeedbackFragmentLl = ebkFeedbackFragmentLl;
        this.ebkFeedbackFragmentPinCodeSnippetKotlinCl = ebkFeedbackFragmentPinCodeSnippetKotlinCl;
        this.ebkFeedbackFragmentPinCodeSnippetKotlinTv = ebkFeedbackFragmentPinCodeSnippetKotlinTv;
        this.ebkFeedbackFragmentPinInKotlinLabelTv = ebkFeedbackFragmentPinInKotlinLabelTv;
        this.ebkFeedbackFragmentSv = ebkFeedbackFragmentSv;
        this.ebkFeedbackFragmentTv = ebkFeedbackFragmentTv;
    }

    @NonNull
    public static FragmentUiSampleEbkFeedbackFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so that callers need not pass one, then uses the
        // deprecated overload to do the inflating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkFeedbackFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_ui_sample_ebk_feedback_fragment. When attachToRoot is false,
        // the view comes back unattached and root only supplies its layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentUiSampleEbkFeedbackFragmentBinding>inflateInternal(inflater, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_feedback_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUiSampleEbkFeedbackFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the overload above, except that it does not take a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkFeedbackFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false leaves the inflated view unattached, with no layout
        // parameters from any container.
        return androidx.databinding.ViewDataBinding.<FragmentUiSampleEbkFeedbackFragmentBinding>inflateInternal(inflater, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_feedback_fragment, null, false, component);
    }
    public static FragmentUiSampleEbkFeedbackFragmentBinding bind(@NonNull android.view.View view) {
        // For an existing view: uses the default component and forwards.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkFeedbackFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the base bind which binding to create for view; its result is cast
        // to this type.
        return (FragmentUiSampleEbkFeedbackFragmentBinding)bind(component, view, com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_feedback_fragment);
    }


}
