/*
 * Holds the four views of the conclusion details dialog layout. Static factories either inflate
 * that layout or wrap a view already inflated from it. Every factory path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_conclusion_details_dialog. The overloads without a component argument fill it
 * in from DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the views, and
 * they stay fixed in final fields.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentConclusionDetailsDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView conclusionDetailsHeader;

    @NonNull
    public final ImageView conclusionDetailsIv;

    @NonNull
    public final LinearLayout conclusionDetailsLl;

    @Nullable
    public final LinearLayout labelsContainer;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * the binding tracks. The views must arrive in this parameter order.
     */
    protected FragmentConclusionDetailsDialogBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, TextView conclusionDetailsHeader, ImageView conclusionDetailsIv,
                                                     LinearLayout conclusionDetailsLl, LinearLayout labelsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conclusionDetailsHeader = conclusionDetailsHeader;
        this.conclusionDetailsIv = conclusionDetailsIv;
        this.conclusionDetailsLl = conclusionDetailsLl;
        this.labelsContainer = labelsContainer;
    }

    @NonNull
    public static FragmentConclusionDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConclusionDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                                @Nullable Object component) {
        // The explicit type argument fixes the return type. The layout id ties the call to this
        // dialog's layout.
        return ViewDataBinding.<FragmentConclusionDetailsDialogBinding>inflateInternal(inflater,
                R.layout.fragment_conclusion_details_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConclusionDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConclusionDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // to any ViewGroup.
        return ViewDataBinding.<FragmentConclusionDetailsDialogBinding>inflateInternal(inflater,
                R.layout.fragment_conclusion_details_dialog, null, false, component);
    }

    public static FragmentConclusionDetailsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConclusionDetailsDialogBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // Wraps an existing view that was inflated from this layout. The cast depends on the
        // binding made for this layout id being this type.
        return (FragmentConclusionDetailsDialogBinding) bind(component, view, R.layout.fragment_conclusion_details_dialog);
    }
}
