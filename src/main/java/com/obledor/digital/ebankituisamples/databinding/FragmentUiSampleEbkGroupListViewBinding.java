/*
 * Declares typed view handles for layout fragment_ui_sample_ebk_group_list_view and the static
 * factories that produce them. The inflate overloads create a new tree from the layout, and the
 * bind overloads wrap an existing one. Each ends in ViewDataBinding, and because this class is
 * abstract, the object returned is a subclass that fills the six final fields through the
 * protected constructor.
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

public abstract class FragmentUiSampleEbkGroupListViewBinding extends ViewDataBinding {
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView ebkGroupListView;
    /**
     * These are plain android.widget.Button views, unlike the EbkButton type used by other layouts
     * in this package.
     */
    @NonNull
    public final android.widget.Button ebkGroupListViewButton1;
    @NonNull
    public final android.widget.Button ebkGroupListViewButton2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ebkGroupListViewPinCodeSnippetKotlinCl;
    @NonNull
    public final android.widget.TextView ebkGroupListViewPinCodeSnippetKotlinTv;

    @NonNull
    public final android.widget.TextView ebkGroupListViewPinInKotlinLabelTv;

    /**
     * Arguments are stored by position into the field of the same name. The two Buttons and the
     * two TextViews share types, so swapping either pair would compile yet bind the wrong views.
     */
    protected FragmentUiSampleEbkGroupListViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView ebkGroupListView
        , android.widget.Button ebkGroupListViewButton1
        , android.widget.Button ebkGroupListViewButton2
        , androidx.constraintlayout.widget.ConstraintLayout ebkGroupListViewPinCodeSnippetKotlinCl
        , android.widget.TextView ebkGroupListViewPinCodeSnippetKotlinTv
        , android.widget.TextView ebkGroupListViewPinInKotlinLabelTv
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkGroupListView = ebkGroupListView;
        this.ebkGroupListViewButton1 = ebkGroupListViewButton1;
        this.ebkGroupListViewButton2 = ebkGroupListViewButton2;
        this.ebkGroupListViewPinCodeSnippetKotlinCl = ebkGroupListViewPinCodeSnippetKotlinCl;
        this.ebkGroupListViewPinCodeSnippetKotlinTv = ebkGroupListViewPinCodeSnippetKotlinTv;
        this.ebkGroupListViewPinInKotlinLabelTv = ebkGroupListViewPinInKotlinLabelTv;
    }

    @NonNull
    public static FragmentUiSampleEbkGroupListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkGroupListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the new tree is added to it only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentUiSampleEbkGroupListViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_group_list_view, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUiSampleEbkGroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is returned detached and the caller must add
        // binding.getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkGroupListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkGroupListViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_group_list_view, null, false, component);
    }

    /**
     * view is expected to be the root of a tree inflated from
     * fragment_ui_sample_ebk_group_list_view.
     */
    public static FragmentUiSampleEbkGroupListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUiSampleEbkGroupListViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUiSampleEbkGroupListViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_group_list_view);
    }

}
