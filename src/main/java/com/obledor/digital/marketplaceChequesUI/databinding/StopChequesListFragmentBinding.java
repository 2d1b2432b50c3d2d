/*
 * Typed holder for the four named views of the stop-cheques list layout: a subtitle TextView, a
 * NestedScrollView, an EbkSwipeDragNDropListView and an ExtendedFloatingActionButton. All the
 * static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.stop_cheques_list_fragment. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(). Instances come from a subclass that finds
 * the views and passes them to the constructor.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.marketplaceChequesUI.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class StopChequesListFragmentBinding extends ViewDataBinding {



    /**
     * Final fields set once, so each keeps the view found when the binding was built.
     */
    public final ExtendedFloatingActionButton addChequeFloatingButtonMenu;

    public final NestedScrollView nestedScrollView;

    public final EbkSwipeDragNDropListView recyclerView;

    public final TextView requestsSubtitle;

    /**
     * Parameters follow the field order; the subclass supplies them from its mapped bindings
     * array.
     */
    protected StopChequesListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,   ExtendedFloatingActionButton addChequeFloatingButtonMenu, NestedScrollView nestedScrollView, EbkSwipeDragNDropListView recyclerView, TextView requestsSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.addChequeFloatingButtonMenu = addChequeFloatingButtonMenu;

        this.nestedScrollView = nestedScrollView;

        this.recyclerView = recyclerView;

        this.requestsSubtitle = requestsSubtitle;

    }








    /**
     * Uses the default component; root and attachToRoot go straight through.
     */
    @NonNull
    public static StopChequesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopChequesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // Single point where this layout id is inflated for the parent-aware overloads; component
        // may be null.
        return ViewDataBinding.<StopChequesListFragmentBinding>inflateInternal(inflater, R.layout.stop_cheques_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static StopChequesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopChequesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller places the returned root view itself.
        return ViewDataBinding.<StopChequesListFragmentBinding>inflateInternal(inflater, R.layout.stop_cheques_list_fragment, null, false, component);
    }

    /**
     * For a view already inflated from stop_cheques_list_fragment, using the default component.
     */
    public static StopChequesListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StopChequesListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to produce; the cast holds only when
        // the view came from this layout.
        return (StopChequesListFragmentBinding)bind(component, view, R.layout.stop_cheques_list_fragment);
    }
}
