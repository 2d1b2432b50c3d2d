/*
 * Declares typed handles for the last-operations widget layout: a header panel with a label, a
 * sub-label, a link and a Guideline, then a ViewFlipper, a RecyclerView, an error FrameLayout and
 * a loading panel. The loading panel is held as an EbkLoadingViewBinding, a nested binding rather
 * than a View, so its views are reached through that object. The protected constructor stores what
 * a subclass resolves. The static factories resolve R.layout.fragment_last_operations_widget
 * through ViewDataBinding and use DataBindingUtil's default component when none is passed.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentLastOperationsWidgetBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout lastOperationsErrorPanel;
    @NonNull
    public final android.widget.TextView lastOperationsLabel;
    /**
     * A Guideline is a ConstraintLayout helper that only positions constraints and is not drawn
     * itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline lastOperationsLabelMaxWidthPercent;
    @NonNull
    public final android.widget.TextView lastOperationsLink;
    /**
     * This is a binding object, not a view, so callers reach its root and child views through the
     * fields and methods of EbkLoadingViewBinding.
     */
    @NonNull
    public final com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding lastOperationsLoadingPanel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lastOperationsPanelCl;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lastOperationsRv;
    @NonNull
    public final android.widget.TextView lastOperationsSubLabel;
    @NonNull
    public final android.widget.ViewFlipper lastOperationsVf;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lastOperationsWidgetHeaderPanel;

    /**
     * The ten view arguments are taken by position in field order. _localFieldCount sets how many
     * observable fields the superclass tracks.
     */
    protected FragmentLastOperationsWidgetBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout lastOperationsErrorPanel
            , android.widget.TextView lastOperationsLabel
            , androidx.constraintlayout.widget.Guideline lastOperationsLabelMaxWidthPercent
            , android.widget.TextView lastOperationsLink
            , com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding lastOperationsLoadingPanel
            , androidx.constraintlayout.widget.ConstraintLayout lastOperationsPanelCl
            , androidx.recyclerview.widget.RecyclerView lastOperationsRv
            , android.widget.TextView lastOperationsSubLabel
            , android.widget.ViewFlipper lastOperationsVf
            , androidx.constraintlayout.widget.ConstraintLayout lastOperationsWidgetHeaderPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastOperationsErrorPanel = lastOperationsErrorPanel;
        this.lastOperationsLabel = lastOperationsLabel;
        this.lastOperationsLabelMaxWidthPercent = lastOperationsLabelMaxWidthPercent;
        this.lastOperationsLink = lastOperationsLink;
        this.lastOperationsLoadingPanel = lastOperationsLoadingPanel;
        this.lastOperationsPanelCl = lastOperationsPanelCl;
        this.lastOperationsRv = lastOperationsRv;
        this.lastOperationsSubLabel = lastOperationsSubLabel;
        this.lastOperationsVf = lastOperationsVf;
        this.lastOperationsWidgetHeaderPanel = lastOperationsWidgetHeaderPanel;
    }

    @NonNull
    public static FragmentLastOperationsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLastOperationsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the widget layout and attaches it to root only when attachToRoot is true, then
        // returns the binding registered for that layout id.
        return ViewDataBinding.<FragmentLastOperationsWidgetBinding>inflateInternal(inflater, R.layout.fragment_last_operations_widget, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLastOperationsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent through the two-argument form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLastOperationsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated tree detached, and the caller
        // adds it to a container.
        return ViewDataBinding.<FragmentLastOperationsWidgetBinding>inflateInternal(inflater, R.layout.fragment_last_operations_widget, null, false, component);
    }

    public static FragmentLastOperationsWidgetBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLastOperationsWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_last_operations_widget,
        // because that layout id selects the binding class.
        return (FragmentLastOperationsWidgetBinding) bind(component, view, R.layout.fragment_last_operations_widget);
    }
}
