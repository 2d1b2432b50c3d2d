/*
 * Holds the single RecyclerView of the ebk_bottom_sheet layout and gives static ways to inflate
 * that layout or wrap an already inflated view. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.ebk_bottom_sheet, and both bind overloads reach
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies the RecyclerView through the protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView ebkBottomSheetRecyclerView;

    protected EbkBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView ebkBottomSheetRecyclerView) {
        // _localFieldCount is passed on to the superclass, which uses it for its count of observed
        // local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkBottomSheetRecyclerView = ebkBottomSheetRecyclerView;
    }

    @NonNull
    public static EbkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // parameters.
        return ViewDataBinding.<EbkBottomSheetBinding>inflateInternal(inflater, R.layout.ebk_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static EbkBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller must place binding.getRoot() in a container
        // itself.
        return ViewDataBinding.<EbkBottomSheetBinding>inflateInternal(inflater, R.layout.ebk_bottom_sheet, null, false, component);
    }

    @NonNull
    public static EbkBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of an ebk_bottom_sheet layout.
        return (EbkBottomSheetBinding)bind(component, view, R.layout.ebk_bottom_sheet);
    }
}
