/*
 * Gives typed access to the label and message text views of the product details item layout, along
 * with the static ways to create it. The short inflate overloads pass the default binding
 * component on to the deprecated ones, which inflate R.layout.product_details_item_layout through
 * inflateInternal. The bind overloads wrap a view that was already inflated from that layout. No
 * bindable variable is declared, so callers set text directly on labelTv and messageTv.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class ProductDetailsItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView messageTv;

    /**
     * A subclass calls this after it has located the two text views. The references are final and
     * never change afterwards.
     */
    protected ProductDetailsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView labelTv,
                                              TextView messageTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTv = labelTv;
        this.messageTv = messageTv;
    }

    @NonNull
    public static ProductDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, nothing is attached whatever attachToRoot says, and the root view
        // gets no parent layout params.
        return inflateInternal(inflater, R.layout.product_details_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ProductDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Same layout as the overload above, with no parent and no attachment.
        return inflateInternal(inflater, R.layout.product_details_item_layout, null, false, component);
    }

    @NonNull
    public static ProductDetailsItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductDetailsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is built for the view, so the cast matches
        // only views inflated from product_details_item_layout.
        return (ProductDetailsItemLayoutBinding)bind(component, view, R.layout.product_details_item_layout);
    }
}
