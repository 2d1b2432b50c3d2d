/*
 * Declares typed view handles for layout fragment_ui_sample_ebk_generic_item and the static
 * factories that produce them. The inflate overloads build a new view tree from the layout, and
 * the bind overloads wrap a tree that already exists. Both hand off to ViewDataBinding, and
 * because this class is abstract, the object returned is a subclass that fills the fields through
 * the protected constructor. Every field is final and set once, so each handle keeps pointing at a
 * view of the one tree the binding was made for.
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

public abstract class FragmentUiSampleEbkGenericItemBinding extends ViewDataBinding {
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem ebkGenericListItem;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem ebkGenericListItem1;
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem ebkGenericListItem2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout genericItemCodeSnippetXmlCl;
    @NonNull
    public final android.widget.TextView genericItemCodeSnippetXmlTv;
    @NonNull
    public final android.widget.TextView genericItemInXmlLabelTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout genericItemListCodeSnippetKotlinCl;

    @NonNull
    public final android.widget.TextView genericItemListCodeSnippetKotlinTv;
    @NonNull
    public final android.widget.TextView genericItemListInKotlinLabelTv;

    @NonNull
    public final android.widget.TextView genericItemListSampleLabelTv;
    @NonNull
    public final android.widget.TextView genericItemSampleLabelTv;

    /**
     * This is a ConstraintLayout helper line that positions other views but draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    /**
     * Nothing here sets an adapter or layout manager on the list; that is left to the code using
     * the binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Each argument is stored into the field of the same name, so a subclass must pass views in
     * exactly this order. Arguments of the same type, such as the five TextViews, would still
     * compile if swapped but would point fields at the wrong views.
     */
    protected FragmentUiSampleEbkGenericItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem ebkGenericListItem
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem ebkGenericListItem1
        , com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem ebkGenericListItem2
        , androidx.constraintlayout.widget.ConstraintLayout genericItemCodeSnippetXmlCl
        , android.widget.TextView genericItemCodeSnippetXmlTv
        , android.widget.TextView genericItemInXmlLabelTv
        , androidx.constraintlayout.widget.ConstraintLayout genericItemListCodeSnippetKotlinCl
        , android.widget.TextView genericItemListCodeSnippetKotlinTv
        , android.widget.TextView genericItemListInKotlinLabelTv
        , android.widget.TextView genericItemListSampleLabelTv
        , android.widget.TextView genericItemSampleLabelTv
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.LinearLayout linearLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // _localFieldCount is the number of observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkGenericListItem = ebkGenericListItem;
        this.ebkGenericListItem1 = ebkGenericListItem1;
        this.ebkGenericListItem2 = ebkGenericListItem2;
        this.genericItemCodeSnippetXmlCl = genericItemCodeSnippetXmlCl;
        this.genericItemCodeSnippetXmlTv = genericItemCodeSnippetXmlTv;
        this.genericItemInXmlLabelTv = genericItemInXmlLabelTv;
        this.genericItemListCodeSnippetKotlinCl = genericItemListCodeSnippetKotlinCl;
        this.genericItemListCodeSnippetKotlinTv = genericItemListCodeSnippetKotlinTv;
        this.genericItemListInKotlinLabelTv = genericItemListInKotlinLabelTv;
        this.genericItemListSampleLabelTv = genericItemListSampleLabelTv;
        this.genericItemSampleLabelTv = genericItemSampleLabelTv;
        this.guideline = guideline;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default component set through DataBindingUtil, which is null unless one was
     * installed.
     */
    @NonNull
    public static FragmentUiSampleEbkGenericItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkGenericItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with root as parent. The view is added to root only
        // when attachToRoot is true; otherwise root only supplies layout parameters.
        return ViewDataBinding.<FragmentUiSampleEbkGenericItemBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_generic_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new tree comes back detached and the caller must add
     * binding.getRoot() to a container itself.
     */
    @NonNull
    public static FragmentUiSampleEbkGenericItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUiSampleEbkGenericItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUiSampleEbkGenericItemBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_generic_item, null, false, component);
    }

    /**
     * view is expected to be the root of a tree inflated from this layout, and the base result is
     * cast to this class.
     */
    public static FragmentUiSampleEbkGenericItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUiSampleEbkGenericItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUiSampleEbkGenericItemBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_generic_item);
    }

}
