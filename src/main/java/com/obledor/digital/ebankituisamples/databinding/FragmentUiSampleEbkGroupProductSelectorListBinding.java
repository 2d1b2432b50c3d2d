/*
 * Declares typed view handles for layout fragment_ui_sample_ebk_group_product_selector_list, along
 * with the factories that inflate or bind it. Three TextViews, three ConstraintLayouts and two
 * EbkButtons are stored as final fields. They are set once by the protected constructor, which a
 * concrete subclass calls with the views it found. The inflate overloads build a fresh tree from
 * the layout and the bind overloads wrap an existing one, all through ViewDataBinding.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkGroupProductSelectorListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView codeSnippetClickTv;
    @NonNull
    public final android.widget.TextView codeSnippetMultiTv;
    @NonNull
    public final android.widget.TextView codeSnippetNavigationTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout defaultCodeSnippetClickCl;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout defaultCodeSnippetMultiCl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout defaultCodeSnippetNavgigationCl;

    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton multipleSelection;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton singleSelection;

    /**
     * Views are stored by position into the same-named fields. With three TextViews and then three
     * ConstraintLayouts in a row, a swapped argument would still compile but would bind the wrong
     * view.
     */
    protected FragmentUiSampleEbkGroupProductSelectorListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView codeSnippetClickTv
        , android.widget.TextView codeSnippetMultiTv
        , android.widget.TextView codeSnippetNavigationTv
        , androidx.constraintlayout.widget.ConstraintLayout defaultCodeSnippetClickCl
        , androidx.constraintlayout.widget.ConstraintLayout defaultCodeSnippetMultiCl
        , androidx.constraintlayout.widget.ConstraintLayout defaultCodeSnippetNavgigationCl
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton multipleSelection
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton singleSelection
    ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeSnippetClickTv = codeSnippetClickTv;
        this.codeSnippetMultiTv = codeSnippetMultiTv;
        this.codeSnippetNavigationTv = codeSnippetNavigationTv;
        this.defaultCodeSnippetClickCl = defaultCodeSnippetClickCl;
        this.defaultCodeSnippetMultiCl = defaultCodeSnippetMultiCl;
        this.defaultCodeSnippetNavgigationCl = defaultCodeSnippetNavgigationCl;
        this.multipleSelection = multipleSelection;
        this.singleSelection = singleSelection;
    }

    @NonNull
    public static FragmentUiSampleEbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The new tree takes layout parameters from root and joins it only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentUiSampleEbkGroupProductSelectorListBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_group_product_selector_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUiSampleEbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree comes back detached for the caller to add to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkGroupProductSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkGroupProductSelectorListBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_group_product_selector_list, null, false, component);
    }

    /**
     * view is expected to be the root of a tree inflated from this layout.
     */
    public static FragmentUiSampleEbkGroupProductSelectorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUiSampleEbkGroupProductSelectorListBinding bind(@NonNull View view, @Nullable Object component) {
        // The untyped result of the base bind is cast to this class.
        return (FragmentUiSampleEbkGroupProductSelectorListBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_group_product_selector_list);
    }

}
