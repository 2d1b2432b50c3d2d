/*
 * Gives typed access to the views of the ebk_generic_list_swipe_item layout and carries one
 * bindable EbkBaseSwipeDragNDropListItem. The views are two icons, a label, two text lines, a
 * value, a panel and a guideline. The static factories inflate that layout or attach to an already
 * inflated one. They use DataBindingUtil.getDefaultComponent() whenever the caller passes no
 * component. setItemData is left abstract for the subclass, which stores the item and schedules a
 * refresh, while getItemData just returns the stored reference. EbkGenericListSwipeItemBindingImpl
 * feeds the item's accessibility text into the panel's content description.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem;

public abstract class EbkGenericListSwipeItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ebkSwipeDragNDropListItemEndIcon;

    @NonNull
    public final LinearLayout ebkSwipeDragNDropListItemEndIconLl;

    @NonNull
    public final TextView ebkSwipeDragNDropListItemLabel;

    /**
     * Receives the item's accessibility text as content description in
     * EbkGenericListSwipeItemBindingImpl; no other view here takes bound data.
     */
    @NonNull
    public final ConstraintLayout ebkSwipeDragNDropListItemPanel;

    @NonNull
    public final TextView ebkSwipeDragNDropListItemSecondText;

    @NonNull
    public final AppCompatImageView ebkSwipeDragNDropListItemStartIcon;

    @NonNull
    public final TextView ebkSwipeDragNDropListItemText;

    @NonNull
    public final TextView ebkSwipeDragNDropListItemValue;

    @NonNull
    public final Guideline rightLabelStartGuideline;

    @Bindable
    protected EbkBaseSwipeDragNDropListItem mItemData;

    /**
     * Every view reference is final and assigned only here. EbkGenericListSwipeItemBindingImpl
     * passes them in this parameter order from its bindings array, so the order and its index
     * casts must stay aligned.
     */
    protected EbkGenericListSwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             AppCompatImageView ebkSwipeDragNDropListItemEndIcon, LinearLayout ebkSwipeDragNDropListItemEndIconLl,
                                             TextView ebkSwipeDragNDropListItemLabel, ConstraintLayout ebkSwipeDragNDropListItemPanel,
                                             TextView ebkSwipeDragNDropListItemSecondText, AppCompatImageView ebkSwipeDragNDropListItemStartIcon,
                                             TextView ebkSwipeDragNDropListItemText, TextView ebkSwipeDragNDropListItemValue,
                                             Guideline rightLabelStartGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkSwipeDragNDropListItemEndIcon = ebkSwipeDragNDropListItemEndIcon;
        this.ebkSwipeDragNDropListItemEndIconLl = ebkSwipeDragNDropListItemEndIconLl;
        this.ebkSwipeDragNDropListItemLabel = ebkSwipeDragNDropListItemLabel;
        this.ebkSwipeDragNDropListItemPanel = ebkSwipeDragNDropListItemPanel;
        this.ebkSwipeDragNDropListItemSecondText = ebkSwipeDragNDropListItemSecondText;
        this.ebkSwipeDragNDropListItemStartIcon = ebkSwipeDragNDropListItemStartIcon;
        this.ebkSwipeDragNDropListItemText = ebkSwipeDragNDropListItemText;
        this.ebkSwipeDragNDropListItemValue = ebkSwipeDragNDropListItemValue;
        this.rightLabelStartGuideline = rightLabelStartGuideline;
    }

    /**
     * The shown implementation stores the value, marks bit 0x1 dirty and requests a rebind. Null
     * is allowed and empties the panel's content description on the next pass.
     */
    public abstract void setItemData(@Nullable EbkBaseSwipeDragNDropListItem itemData);

    @Nullable
    public EbkBaseSwipeDragNDropListItem getItemData() {
        // Returns the reference most recently given to setItemData, or null if none has been set.
        return mItemData;
    }

    @NonNull
    public static EbkGenericListSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root as well as taking its
        // layout parameters from it.
        return ViewDataBinding.<EbkGenericListSwipeItemBinding>inflateInternal(inflater, R.layout.ebk_generic_list_swipe_item, root, attachToRoot, component);
    }

    @NonNull
    public static EbkGenericListSwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // No parent is given, so the view is not attached and gets no container layout parameters
        // until a parent adds it.
        return ViewDataBinding.<EbkGenericListSwipeItemBinding>inflateInternal(inflater, R.layout.ebk_generic_list_swipe_item, null, false, component);
    }

    @NonNull
    public static EbkGenericListSwipeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListSwipeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an ebk_generic_list_swipe_item layout; the
        // binding is looked up by that layout id.
        return (EbkGenericListSwipeItemBinding) bind(component, view, R.layout.ebk_generic_list_swipe_item);
    }
}
