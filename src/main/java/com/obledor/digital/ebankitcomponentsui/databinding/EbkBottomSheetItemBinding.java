/*
 * Holds typed references to the icon, panel and text views of the ebk_bottom_sheet_item layout and
 * gives static ways to obtain a binding for it. Each inflate overload finishes in
 * ViewDataBinding.inflateInternal with R.layout.ebk_bottom_sheet_item, and the bind overloads
 * finish in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the three views, already
 * resolved, through the protected constructor, and callers get it typed as this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkBottomSheetItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ebkBottomSheetItemIcon;
    @NonNull
    public final LinearLayout ebkBottomSheetItemPanel;
    @NonNull
    public final TextView ebkBottomSheetItemText;

    /**
     * The parameter order here must match the order in which the subclass passes its cast views:
     * icon, panel, text.
     */
    protected EbkBottomSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ebkBottomSheetItemIcon, LinearLayout ebkBottomSheetItemPanel,
            TextView ebkBottomSheetItemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ebkBottomSheetItemIcon = ebkBottomSheetItemIcon;
        this.ebkBottomSheetItemPanel = ebkBottomSheetItemPanel;
        this.ebkBottomSheetItemText = ebkBottomSheetItemText;
    }

    @NonNull
    public static EbkBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated item is added to root; with false, root only shapes
        // its layout parameters.
        return ViewDataBinding.<EbkBottomSheetItemBinding>inflateInternal(inflater, R.layout.ebk_bottom_sheet_item, root, attachToRoot, component);
    }

    @NonNull
    public static EbkBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent, so the caller must attach binding.getRoot() itself.
        return ViewDataBinding.<EbkBottomSheetItemBinding>inflateInternal(inflater, R.layout.ebk_bottom_sheet_item, null, false, component);
    }

    @NonNull
    public static EbkBottomSheetItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EbkBottomSheetItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view is the root of an ebk_bottom_sheet_item layout.
        return (EbkBottomSheetItemBinding)bind(component, view, R.layout.ebk_bottom_sheet_item);
    }
}
