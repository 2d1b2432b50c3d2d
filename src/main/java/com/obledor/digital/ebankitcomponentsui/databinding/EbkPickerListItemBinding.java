/*
 * Declares the binding for one picker list row. It holds final references to the row's eight views
 * and to the row's bound EbkPickerViewItem, and offers static factories that either inflate
 * R.layout.ebk_picker_list_item or attach to an already inflated view. A subclass supplies
 * setItemData and the view updates. The constructor is protected, so instances come from inflate
 * or bind.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem;

public abstract class EbkPickerListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ebkPickerListItemIconStart;
    @NonNull
    public final android.widget.TextView ebkPickerListItemLabel1;
    @NonNull
    public final android.widget.TextView ebkPickerListItemLabel2;
    @NonNull
    public final android.widget.TextView ebkPickerListItemLabel3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ebkPickerListItemPanel;
    @NonNull
    public final android.widget.TextView ebkPickerListItemRightLabel;
    @NonNull
    public final android.widget.TextView ebkPickerListItemSectionHeaderTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightLabelStartGuideline;
    @Bindable
    protected EbkPickerViewItem mItemData;

    /**
     * Stores the views in the order given. _localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    protected EbkPickerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ebkPickerListItemIconStart
        , android.widget.TextView ebkPickerListItemLabel1
        , android.widget.TextView ebkPickerListItemLabel2
        , android.widget.TextView ebkPickerListItemLabel3
        , androidx.constraintlayout.widget.ConstraintLayout ebkPickerListItemPanel
        , android.widget.TextView ebkPickerListItemRightLabel
        , android.widget.TextView ebkPickerListItemSectionHeaderTitle
        , androidx.constraintlayout.widget.Guideline rightLabelStartGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkPickerListItemIconStart = ebkPickerListItemIconStart;
        this.ebkPickerListItemLabel1 = ebkPickerListItemLabel1;
        this.ebkPickerListItemLabel2 = ebkPickerListItemLabel2;
        this.ebkPickerListItemLabel3 = ebkPickerListItemLabel3;
        this.ebkPickerListItemPanel = ebkPickerListItemPanel;
        this.ebkPickerListItemRightLabel = ebkPickerListItemRightLabel;
        this.ebkPickerListItemSectionHeaderTitle = ebkPickerListItemSectionHeaderTitle;
        this.rightLabelStartGuideline = rightLabelStartGuideline;
    }
    public abstract void setItemData(@Nullable EbkPickerViewItem ItemData);
    @Nullable
    public EbkPickerViewItem getItemData() {
        return mItemData;
    }
    @NonNull
    public static EbkPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in its sibling, calling inflateInternal with the row
     * layout and casting the result to this type.
     */
    @Deprecated
    @NonNull
    public static EbkPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EbkPickerListItemBinding)ViewDataBinding.inflateInternal(inflater, com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static EbkPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (EbkPickerListItemBinding)ViewDataBinding.inflateInternal(inflater, com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from the row layout, using the default component.
     */
    public static EbkPickerListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EbkPickerListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (EbkPickerListItemBinding)bind(component, view, com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_item);
    }
}
