/*
 * Declares typed, non-null references to the views of the customise-dashboard-widgets layout, plus
 * static entry points that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_customise_dashboard_widgets. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass
 * locates the views and hands them to the protected constructor, which stores each one in a final
 * field, so a binding keeps the same view objects for its whole life.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentCustomiseDashboardWidgetsBinding extends ViewDataBinding {
    /**
     * The fifteen view fields are listed in name order, which is also the order of the
     * constructor's view parameters.
     */
    @NonNull
    public final TextView customiseDashboardEmptyNotVisibleWidgetCardLabel;

    @NonNull
    public final ConstraintLayout customiseDashboardNotVisibleEmptyWidgetCard;

    @NonNull
    public final ConstraintLayout customiseDashboardNotVisibleWidgetsPanelCl;

    /**
     * Two separate EbkSwipeDragNDropListView fields exist, this one and
     * customiseDashboardVisibleWidgetsListRv. In the implementation they come from slots 11 and 6.
     */
    @NonNull
    public final EbkSwipeDragNDropListView customiseDashboardNotVisibleWidgetsRv;

    @NonNull
    public final TextView customiseDashboardNotVisibleWidgetsTitleTV;

    @NonNull
    public final ConstraintLayout customiseDashboardVisibleEmptyWidgetCard;

    @NonNull
    public final TextView customiseDashboardVisibleEmptyWidgetCardLabel;

    @NonNull
    public final ConstraintLayout customiseDashboardVisibleWidgetsCl;

    @NonNull
    public final EbkSwipeDragNDropListView customiseDashboardVisibleWidgetsListRv;

    @NonNull
    public final TextView customiseDashboardVisibleWidgetsMessageTV;

    @NonNull
    public final TextView customiseDashboardVisibleWidgetsTV;

    /**
     * In the implementation this is slot 0, the layout root, and its tag is cleared after mapping.
     */
    @NonNull
    public final ConstraintLayout customiseDashboardWidgetsMainCl;

    @NonNull
    public final ConstraintLayout customiseDashboardWidgetsMainPanelCl;

    /**
     * Slot 1 in the implementation, directly under the root in the slot numbering.
     */
    @NonNull
    public final NestedScrollView customiseDashboardWidgetsMainPanelNv;

    @NonNull
    public final ExtendedFloatingActionButton customiseDashboardWidgetsSaveFab;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * in this package passes 0. Several parameters share a type (TextView, ConstraintLayout,
     * EbkSwipeDragNDropListView), so swapping two of them would still compile but bind the wrong
     * view.
     */
    protected FragmentCustomiseDashboardWidgetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       TextView customiseDashboardEmptyNotVisibleWidgetCardLabel, ConstraintLayout customiseDashboardNotVisibleEmptyWidgetCard, ConstraintLayout customiseDashboardNotVisibleWidgetsPanelCl, EbkSwipeDragNDropListView customiseDashboardNotVisibleWidgetsRv, TextView customiseDashboardNotVisibleWidgetsTitleTV, ConstraintLayout customiseDashboardVisibleEmptyWidgetCard, TextView customiseDashboardVisibleEmptyWidgetCardLabel, ConstraintLayout customiseDashboardVisibleWidgetsCl, EbkSwipeDragNDropListView customiseDashboardVisibleWidgetsListRv, TextView customiseDashboardVisibleWidgetsMessageTV, TextView customiseDashboardVisibleWidgetsTV, ConstraintLayout customiseDashboardWidgetsMainCl, ConstraintLayout customiseDashboardWidgetsMainPanelCl, NestedScrollView customiseDashboardWidgetsMainPanelNv, ExtendedFloatingActionButton customiseDashboardWidgetsSaveFab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customiseDashboardEmptyNotVisibleWidgetCardLabel = customiseDashboardEmptyNotVisibleWidgetCardLabel;
        this.customiseDashboardNotVisibleEmptyWidgetCard = customiseDashboardNotVisibleEmptyWidgetCard;
        this.customiseDashboardNotVisibleWidgetsPanelCl = customiseDashboardNotVisibleWidgetsPanelCl;
        this.customiseDashboardNotVisibleWidgetsRv = customiseDashboardNotVisibleWidgetsRv;
        this.customiseDashboardNotVisibleWidgetsTitleTV = customiseDashboardNotVisibleWidgetsTitleTV;
        this.customiseDashboardVisibleEmptyWidgetCard = customiseDashboardVisibleEmptyWidgetCard;
        this.customiseDashboardVisibleEmptyWidgetCardLabel = customiseDashboardVisibleEmptyWidgetCardLabel;
        this.customiseDashboardVisibleWidgetsCl = customiseDashboardVisibleWidgetsCl;
        this.customiseDashboardVisibleWidgetsListRv = customiseDashboardVisibleWidgetsListRv;
        this.customiseDashboardVisibleWidgetsMessageTV = customiseDashboardVisibleWidgetsMessageTV;
        this.customiseDashboardVisibleWidgetsTV = customiseDashboardVisibleWidgetsTV;
        this.customiseDashboardWidgetsMainCl = customiseDashboardWidgetsMainCl;
        this.customiseDashboardWidgetsMainPanelCl = customiseDashboardWidgetsMainPanelCl;
        this.customiseDashboardWidgetsMainPanelNv = customiseDashboardWidgetsMainPanelNv;
        this.customiseDashboardWidgetsSaveFab = customiseDashboardWidgetsSaveFab;
    }

    @NonNull
    public static FragmentCustomiseDashboardWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so every inflation goes through the four-argument
        // overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomiseDashboardWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the return type of inflateInternal, so no cast is
        // needed. With attachToRoot false, a non-null root still supplies layout parameters for
        // the inflated view.
        return ViewDataBinding.<FragmentCustomiseDashboardWidgetsBinding>inflateInternal(inflater, R.layout.fragment_customise_dashboard_widgets, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCustomiseDashboardWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomiseDashboardWidgetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must attach the returned root
        // itself.
        return ViewDataBinding.<FragmentCustomiseDashboardWidgetsBinding>inflateInternal(inflater, R.layout.fragment_customise_dashboard_widgets, null, false, component);
    }

    public static FragmentCustomiseDashboardWidgetsBinding bind(@NonNull View view) {
        // Binds a view tree that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCustomiseDashboardWidgetsBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_customise_dashboard_widgets, because the layout id
        // passed here decides which binding is built before the cast.
        return (FragmentCustomiseDashboardWidgetsBinding)bind(component, view, R.layout.fragment_customise_dashboard_widgets);
    }
}
