/*
 * Exposes the views of the fragment_ui_sample_ebk_expandable_view layout as typed public fields,
 * with static factories that inflate that layout or attach to a view already inflated from it. The
 * views form three groups, one per EbkExpandableView sample. Each group has header and content
 * FrameLayouts, a code-snippet ConstraintLayout and three TextViews. The factories pass the layout
 * id to ViewDataBinding helpers, which build a concrete subclass that supplies the views to the
 * protected constructor; the fields are final, so those references do not change afterwards.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;
import com.obledor.digital.ebankituisamples.R;

/**
 * Abstract because it only declares fields and factories; instances come from the ViewDataBinding
 * helpers called below, keyed by the layout id.
 */
public abstract class FragmentUiSampleEbkExpandableViewBinding extends ViewDataBinding {

    /**
     * First sample: the expandable view, the FrameLayouts named as its content and header, a
     * snippet container, the snippet TextView, a label and a title TextView.
     */
    public final EbkExpandableView ebkExpandableViewFirst;
    public final FrameLayout ebkExpandableViewFirstContent;
    public final FrameLayout ebkExpandableViewFirstHeader;
    public final ConstraintLayout ebkExpandableViewFirstPinCodeSnippetXmlCl;
    public final TextView ebkExpandableViewFirstPinCodeSnippetXmlTv;
    public final TextView ebkExpandableViewFirstPinInXmlLabelTv;
    public final TextView ebkExpandableViewFirstTV;

    /**
     * Second group; its content and header fields end in 1, unlike the first group's.
     */
    public final EbkExpandableView ebkExpandableViewSecond;
    public final FrameLayout ebkExpandableViewSecondContent1;
    public final FrameLayout ebkExpandableViewSecondHeader1;
    public final ConstraintLayout ebkExpandableViewSecondPinCodeSnippetXmlCl;
    public final TextView ebkExpandableViewSecondPinCodeSnippetXmlTv;
    public final TextView ebkExpandableViewSecondPinInXmlLabelTv;
    public final TextView ebkExpandableViewSecondTV;

    /**
     * Third group, whose content and header fields end in 2.
     */
    public final EbkExpandableView ebkExpandableViewThird;
    public final FrameLayout ebkExpandableViewThirdContent2;
    public final FrameLayout ebkExpandableViewThirdHeader2;
    public final ConstraintLayout ebkExpandableViewThirdPinCodeSnippetXmlCl;
    public final TextView ebkExpandableViewThirdPinCodeSnippetXmlTv;
    public final TextView ebkExpandableViewThirdPinInXmlLabelTv;
    public final TextView ebkExpandableViewThirdTV;

    /**
     * Parameters follow field declaration order. Several share a type, FrameLayout or TextView, so
     * passing two of them in swapped positions compiles yet binds the wrong view to each field.
     */
    protected FragmentUiSampleEbkExpandableViewBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkExpandableView ebkExpandableViewFirst, FrameLayout ebkExpandableViewFirstContent, FrameLayout ebkExpandableViewFirstHeader, ConstraintLayout ebkExpandableViewFirstPinCodeSnippetXmlCl, TextView ebkExpandableViewFirstPinCodeSnippetXmlTv, TextView ebkExpandableViewFirstPinInXmlLabelTv, TextView ebkExpandableViewFirstTV, EbkExpandableView ebkExpandableViewSecond, FrameLayout ebkExpandableViewSecondContent1, FrameLayout ebkExpandableViewSecondHeader1, ConstraintLayout ebkExpandableViewSecondPinCodeSnippetXmlCl, TextView ebkExpandableViewSecondPinCodeSnippetXmlTv, TextView ebkExpandableViewSecondPinInXmlLabelTv, TextView ebkExpandableViewSecondTV, EbkExpandableView ebkExpandableViewThird, FrameLayout ebkExpandableViewThirdContent2, FrameLayout ebkExpandableViewThirdHeader2, ConstraintLayout ebkExpandableViewThirdPinCodeSnippetXmlCl, TextView ebkExpandableViewThirdPinCodeSnippetXmlTv, TextView ebkExpandableViewThirdPinInXmlLabelTv, TextView ebkExpandableViewThirdTV) {
        // The component and local field count pass straight to ViewDataBinding, which sizes its
        // observable slots from the count.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments with no checks: a null argument leaves its field null, and each final
        // field is set only here.
        this.ebkExpandableViewFirst = ebkExpandableViewFirst;
        this.ebkExpandableViewFirstContent = ebkExpandableViewFirstContent;
        this.ebkExpandableViewFirstHeader = ebkExpandableViewFirstHeader;
        this.ebkExpandableViewFirstPinCodeSnippetXmlCl = ebkExpandableViewFirstPinCodeSnippetXmlCl;
        this.ebkExpandableViewFirstPinCodeSnippetXmlTv = ebkExpandableViewFirstPinCodeSnippetXmlTv;
        this.ebkExpandableViewFirstPinInXmlLabelTv = ebkExpandableViewFirstPinInXmlLabelTv;
        this.ebkExpandableViewFirstTV = ebkExpandableViewFirstTV;
        this.ebkExpandableViewSecond = ebkExpandableViewSecond;
        this.ebkExpandableViewSecondContent1 = ebkExpandableViewSecondContent1;
        this.ebkExpandableViewSecondHeader1 = ebkExpandableViewSecondHeader1;
        this.ebkExpandableViewSecondPinCodeSnippetXmlCl = ebkExpandableViewSecondPinCodeSnippetXmlCl;
        this.ebkExpandableViewSecondPinCodeSnippetXmlTv = ebkExpandableViewSecondPinCodeSnippetXmlTv;
        this.ebkExpandableViewSecondPinInXmlLabelTv = ebkExpandableViewSecondPinInXmlLabelTv;
        this.ebkExpandableViewSecondTV = ebkExpandableViewSecondTV;
        this.ebkExpandableViewThird = ebkExpandableViewThird;
        this.ebkExpandableViewThirdContent2 = ebkExpandableViewThirdContent2;
        this.ebkExpandableViewThirdHeader2 = ebkExpandableViewThirdHeader2;
        this.ebkExpandableViewThirdPinCodeSnippetXmlCl = ebkExpandableViewThirdPinCodeSnippetXmlCl;
        this.ebkExpandableViewThirdPinCodeSnippetXmlTv = ebkExpandableViewThirdPinCodeSnippetXmlTv;
        this.ebkExpandableViewThirdPinInXmlLabelTv = ebkExpandableViewThirdPinInXmlLabelTv;
        this.ebkExpandableViewThirdTV = ebkExpandableViewThirdTV;
    }

    /**
     * Uses the default component. attachToRoot decides whether the new view is added to root or
     * root only provides layout parameters.
     */
    @NonNull
    public static FragmentUiSampleEbkExpandableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload ends here, passing the fixed layout id so the helper builds this
     * binding type for fragment_ui_sample_ebk_expandable_view.
     */
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkExpandableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkExpandableViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_expandable_view, root, attachToRoot, component);
    }
    /**
     * Parent-less inflate that passes null and false through the overload below, so the caller
     * must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static FragmentUiSampleEbkExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Component variant of the parent-less overload; it passes a null root and false itself.
     */
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkExpandableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkExpandableViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_expandable_view, null, false, component);
    }
    /**
     * Binds an existing view inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static FragmentUiSampleEbkExpandableViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUiSampleEbkExpandableViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the helper to return this layout's binding, so view should be the root
        // inflated from fragment_ui_sample_ebk_expandable_view.
        return (FragmentUiSampleEbkExpandableViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_expandable_view);
    }
}
