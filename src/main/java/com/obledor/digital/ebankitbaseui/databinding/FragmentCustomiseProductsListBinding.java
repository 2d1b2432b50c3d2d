/*
 * Typed holder for the customise-products-list layout. The constructor takes seventeen views and
 * stores each in a public final field of the same name. The static inflate and bind methods all
 * route through inflateInternal or bind with R.layout.fragment_customise_products_list. Callers
 * reach views through these fields instead of id lookups, and the Impl subclass supplies them, in
 * parameter order, from the array mapBindings fills.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCustomiseProductsListBinding extends ViewDataBinding {

    @NonNull
    public final TextView customiseEmptyListMessageNotVisibleTv;

    @NonNull
    public final TextView customiseEmptyListMessageVisibleTv;

    @NonNull
    public final LinearLayout customiseEmptyListNotVisibleLl;

    @NonNull
    public final LinearLayout customiseEmptyListVisibleLl;

    /**
     * Slot 3 in the Impl map, not the root; the root is mainCustomiseProductsLl.
     */
    @NonNull
    public final ConstraintLayout customiseProductsCl;

    @NonNull
    public final ExtendedFloatingActionButton customiseProductsFab;

    @NonNull
    public final TextView customiseProductsListMessageTv;

    /**
     * This field and customiseProductsListVisibleRv are both EbkSwipeDragNDropListView, told apart
     * only by id (slots 13 and 9 in the Impl).
     */
    @NonNull
    public final EbkSwipeDragNDropListView customiseProductsListNotVisibleRv;

    @NonNull
    public final TextView customiseProductsListNotVisibleTv;

    @NonNull
    public final NestedScrollView customiseProductsListNsv;

    @NonNull
    public final TextView customiseProductsListTitleTv;

    @NonNull
    public final EbkSwipeDragNDropListView customiseProductsListVisibleRv;

    /**
     * Same type as customiseProductsFab, so swapping the two still compiles; the id mapping (slot
     * 15 here, slot 14 for the other) decides which is which.
     */
    @NonNull
    public final ExtendedFloatingActionButton customiseProductsSaveFab;

    @NonNull
    public final TabLayout customiseProductsTl;

    /**
     * Slot 2 in the Impl, just after the TabLayout in slot 1.
     */
    @NonNull
    public final ViewFlipper customiseProductsVf;

    @NonNull
    public final FrameLayout emptyCustomiseProductsListFl;

    /**
     * Slot 0 in the Impl, the root of the inflated tree, which is why the Impl clears its tag.
     */
    @NonNull
    public final LinearLayout mainCustomiseProductsLl;

    /**
     * The parameters are sorted alphabetically by field name, not by slot. The Impl must pass its
     * casts in exactly this order, because several views share a type and a swap would not be
     * caught at compile time.
     */
    protected FragmentCustomiseProductsListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView customiseEmptyListMessageNotVisibleTv, TextView customiseEmptyListMessageVisibleTv, LinearLayout customiseEmptyListNotVisibleLl, LinearLayout customiseEmptyListVisibleLl, ConstraintLayout customiseProductsCl, ExtendedFloatingActionButton customiseProductsFab, TextView customiseProductsListMessageTv, EbkSwipeDragNDropListView customiseProductsListNotVisibleRv, TextView customiseProductsListNotVisibleTv, NestedScrollView customiseProductsListNsv, TextView customiseProductsListTitleTv, EbkSwipeDragNDropListView customiseProductsListVisibleRv, ExtendedFloatingActionButton customiseProductsSaveFab, TabLayout customiseProductsTl, ViewFlipper customiseProductsVf, FrameLayout emptyCustomiseProductsListFl, LinearLayout mainCustomiseProductsLl) {
        // Passes the local field count through unchanged; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.customiseEmptyListMessageNotVisibleTv = customiseEmptyListMessageNotVisibleTv;
        this.customiseEmptyListMessageVisibleTv = customiseEmptyListMessageVisibleTv;
        this.customiseEmptyListNotVisibleLl = customiseEmptyListNotVisibleLl;
        this.customiseEmptyListVisibleLl = customiseEmptyListVisibleLl;
        this.customiseProductsCl = customiseProductsCl;
        this.customiseProductsFab = customiseProductsFab;
        this.customiseProductsListMessageTv = customiseProductsListMessageTv;
        this.customiseProductsListNotVisibleRv = customiseProductsListNotVisibleRv;
        this.customiseProductsListNotVisibleTv = customiseProductsListNotVisibleTv;
        this.customiseProductsListNsv = customiseProductsListNsv;
        this.customiseProductsListTitleTv = customiseProductsListTitleTv;
        this.customiseProductsListVisibleRv = customiseProductsListVisibleRv;
        this.customiseProductsSaveFab = customiseProductsSaveFab;
        this.customiseProductsTl = customiseProductsTl;
        this.customiseProductsVf = customiseProductsVf;
        this.emptyCustomiseProductsListFl = emptyCustomiseProductsListFl;
        this.mainCustomiseProductsLl = mainCustomiseProductsLl;
    }

    @NonNull
    public static FragmentCustomiseProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. If attachToRoot is true, the new tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomiseProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes an explicit component in place of the default one.
        return ViewDataBinding.<FragmentCustomiseProductsListBinding>inflateInternal(inflater, R.layout.fragment_customise_products_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomiseProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomiseProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root view has no parent layout
        // parameters.
        return ViewDataBinding.<FragmentCustomiseProductsListBinding>inflateInternal(inflater, R.layout.fragment_customise_products_list, null, false, component);
    }
    public static FragmentCustomiseProductsListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomiseProductsListBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns a ViewDataBinding, hence the downcast to this type.
        return (FragmentCustomiseProductsListBinding)bind(component, view, R.layout.fragment_customise_products_list);
    }
}
