/*
 * Declares the typed fields for the add-contact input form layout, a NestedScrollView, a
 * FrameLayout and a RelativeLayout, plus static inflate and bind entry points. The overloads
 * without a component fetch the default from DataBindingUtil and delegate. The component-taking
 * overloads call inflateInternal with this layout's resource.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public abstract class AddContactInputFormLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout addContactPage;
    @NonNull
    public final androidx.core.widget.NestedScrollView baseLayoutNsv;
    @NonNull
    public final RelativeLayout disclaimerBottomView;

    /**
     * The subclass passes the three views in this order. Each is stored once, and the fields stay
     * final afterwards.
     */
    protected AddContactInputFormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout addContactPage
        , androidx.core.widget.NestedScrollView baseLayoutNsv
        , RelativeLayout disclaimerBottomView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactPage = addContactPage;
        this.baseLayoutNsv = baseLayoutNsv;
        this.disclaimerBottomView = disclaimerBottomView;
    }
    /**
     * Inflates with an optional parent; attachToRoot decides whether the new view is added to it.
     */
    @NonNull
    public static AddContactInputFormLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactInputFormLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; the caller's component is handed to inflateInternal along with this
        // layout's resource.
        return (AddContactInputFormLayoutBinding)androidx.databinding.ViewDataBinding.<AddContactInputFormLayoutBinding>inflateInternal(inflater, R.layout.add_contact_input_form_layout, root, attachToRoot, component);
    }
    @NonNull
    public static AddContactInputFormLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactInputFormLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the returned view is detached.
        return (AddContactInputFormLayoutBinding)androidx.databinding.ViewDataBinding.<AddContactInputFormLayoutBinding>inflateInternal(inflater, R.layout.add_contact_input_form_layout, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static AddContactInputFormLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddContactInputFormLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The inherited bind receives this layout's id, and the cast narrows its result to this
        // type.
        return (AddContactInputFormLayoutBinding)bind(component, view, R.layout.add_contact_input_form_layout);
    }
}
