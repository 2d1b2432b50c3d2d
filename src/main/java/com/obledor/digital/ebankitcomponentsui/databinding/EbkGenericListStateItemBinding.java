/*
 * Gives typed access to the views of the ebk_generic_list_state_item layout and holds one bindable
 * value, an EbkBaseSwipeDragNDropListItem. The views are two icons, the text lines, a tag, a
 * label, a value, a panel and a guideline. Instances come from the static inflate and bind
 * factories. These fill in DataBindingUtil.getDefaultComponent() when no component is given and
 * hand the layout id to ViewDataBinding. Storing the item and scheduling a refresh are left to the
 * subclass's setItemData, while getItemData only reads the stored reference back.
 * EbkGenericListStateItemBindingImpl uses the item solely to set the panel's content description.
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

public abstract class EbkGenericListStateItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ebkStateDragNDropListItemEndIcon;

    @NonNull
    public final LinearLayout ebkStateDragNDropListItemEndIconLl;

    @NonNull
    public final TextView ebkStateDragNDropListItemLabel;

    /**
     * The only view a bound value writes to: EbkGenericListStateItemBindingImpl sets its content
     * description from the item's accessibility text.
     */
    @NonNull
    public final ConstraintLayout ebkStateDragNDropListItemPanel;

    @NonNull
    public final TextView ebkStateDragNDropListItemSecondText;

    @NonNull
    public final AppCompatImageView ebkStateDragNDropListItemStartIcon;

    /**
     * This TextView has no counterpart in EbkGenericListSwipeItemBinding, which otherwise declares
     * the same set of views.
     */
    @NonNull
    public final TextView ebkStateDragNDropListItemTag;

    @NonNull
    public final TextView ebkStateDragNDropListItemText;

    @NonNull
    public final TextView ebkStateDragNDropListItemValue;

    @NonNull
    public final Guideline rightLabelStartGuideline;

    @Bindable
    protected EbkBaseSwipeDragNDropListItem mItemData;

    /**
     * Each view reference is final and set only here. The subclass pulls every argument out of its
     * mapped bindings array, so this parameter order must match the casts and indices it passes.
     */
    protected EbkGenericListStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             AppCompatImageView ebkStateDragNDropListItemEndIcon, LinearLayout ebkStateDragNDropListItemEndIconLl,
                                             TextView ebkStateDragNDropListItemLabel, ConstraintLayout ebkStateDragNDropListItemPanel,
                                             TextView ebkStateDragNDropListItemSecondText, AppCompatImageView ebkStateDragNDropListItemStartIcon,
                                             TextView ebkStateDragNDropListItemTag, TextView ebkStateDragNDropListItemText,
                                             TextView ebkStateDragNDropListItemValue, Guideline rightLabelStartGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkStateDragNDropListItemEndIcon = ebkStateDragNDropListItemEndIcon;
        this.ebkStateDragNDropListItemEndIconLl = ebkStateDragNDropListItemEndIconLl;
        this.ebkStateDragNDropListItemLabel = ebkStateDragNDropListItemLabel;
        this.ebkStateDragNDropListItemPanel = ebkStateDragNDropListItemPanel;
        this.ebkStateDragNDropListItemSecondText = ebkStateDragNDropListItemSecondText;
        this.ebkStateDragNDropListItemStartIcon = ebkStateDragNDropListItemStartIcon;
        this.ebkStateDragNDropListItemTag = ebkStateDragNDropListItemTag;
        this.ebkStateDragNDropListItemText = ebkStateDragNDropListItemText;
        this.ebkStateDragNDropListItemValue = ebkStateDragNDropListItemValue;
        this.rightLabelStartGuideline = rightLabelStartGuideline;
    }

    /**
     * In the shown implementation this stores the item, marks it dirty and requests a rebind. A
     * null item is accepted and clears the panel's content description on the next pass.
     */
    public abstract void setItemData(@Nullable EbkBaseSwipeDragNDropListItem itemData);

    @Nullable
    public EbkBaseSwipeDragNDropListItem getItemData() {
        // Returns the reference last passed to setItemData, or null before the first call.
        return mItemData;
    }

    @NonNull
    public static EbkGenericListStateItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListStateItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is also added to root; root also supplies the
        // new view's layout parameters.
        return ViewDataBinding.<EbkGenericListStateItemBinding>inflateInternal(inflater, R.layout.ebk_generic_list_state_item, root, attachToRoot, component);
    }

    @NonNull
    public static EbkGenericListStateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListStateItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates with no parent and no attachment, so no container layout parameters apply until
        // the view is added somewhere.
        return ViewDataBinding.<EbkGenericListStateItemBinding>inflateInternal(inflater, R.layout.ebk_generic_list_state_item, null, false, component);
    }

    @NonNull
    public static EbkGenericListStateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EbkGenericListStateItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of an ebk_generic_list_state_item layout,
        // since the lookup uses that layout id.
        return (EbkGenericListStateItemBinding) bind(component, view, R.layout.ebk_generic_list_state_item);
    }
}
