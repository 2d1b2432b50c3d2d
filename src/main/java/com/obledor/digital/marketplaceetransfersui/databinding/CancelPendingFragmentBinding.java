/*
 * Declares the typed handle to the cancel-pending layout's three views and the static entry points
 * that produce it. Each inflate and bind overload without a component forwards to its
 * component-taking twin with the default DataBindingComponent. That twin inflates or binds
 * R.layout.cancel_pending_fragment through ViewDataBinding, and a concrete subclass supplies the
 * views.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class CancelPendingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelMessage;
    @NonNull
    public final EbkLargeTextField reasonEbk;
    @NonNull
    public final TextView subtitle;

    /**
     * Subclasses pass views already looked up from the inflated hierarchy; the fields are final,
     * so they stay fixed for the binding's life.
     */
    protected CancelPendingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelMessage, EbkLargeTextField reasonEbk, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelMessage = cancelMessage;
        this.reasonEbk = reasonEbk;
        this.subtitle = subtitle;
    }

    @NonNull
    public static CancelPendingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CancelPendingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through: with true the inflated view is added to root, and with
        // false root only supplies layout parameters.
        return ViewDataBinding.<CancelPendingFragmentBinding>inflateInternal(inflater, R.layout.cancel_pending_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CancelPendingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CancelPendingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is not attached and gets no layout parameters from
        // a parent.
        return ViewDataBinding.<CancelPendingFragmentBinding>inflateInternal(inflater, R.layout.cancel_pending_fragment, null, false, component);
    }

    @NonNull
    public static CancelPendingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CancelPendingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library builds for the view, and the
        // result is cast to this type.
        return (CancelPendingFragmentBinding)bind(component, view, R.layout.cancel_pending_fragment);
    }
}
