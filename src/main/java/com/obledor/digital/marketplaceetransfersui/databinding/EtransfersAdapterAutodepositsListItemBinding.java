/*
 * Declares the typed handle to an autodeposit list item layout. It exposes the account name,
 * account number, autodepositEmailPhone and status text views, plus two container layouts. Each
 * overload without a component passes the default DataBindingComponent to its twin, which inflates
 * or binds R.layout.etransfers_adapter_autodeposits_list_item through ViewDataBinding. A concrete
 * subclass finds the six views and hands them to the constructor, after which the final fields
 * never change.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public abstract class EtransfersAdapterAutodepositsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView autodepositAccountName;
    @NonNull
    public final TextView autodepositAccountNumber;
    @NonNull
    public final TextView autodepositEmailPhone;
    @NonNull
    public final LinearLayout operationInfoLl;
    @NonNull
    public final ConstraintLayout operationsItemPanel;
    @NonNull
    public final TextView statusLabel;

    /**
     * This signature fixes the order of the views: a subclass must pass them in it, and the final
     * fields hold them for the binding's life.
     */
    protected EtransfersAdapterAutodepositsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView autodepositAccountName, TextView autodepositAccountNumber, TextView autodepositEmailPhone, LinearLayout operationInfoLl, ConstraintLayout operationsItemPanel, TextView statusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autodepositAccountName = autodepositAccountName;
        this.autodepositAccountNumber = autodepositAccountNumber;
        this.autodepositEmailPhone = autodepositEmailPhone;
        this.operationInfoLl = operationInfoLl;
        this.operationsItemPanel = operationsItemPanel;
        this.statusLabel = statusLabel;
    }

    @NonNull
    public static EtransfersAdapterAutodepositsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EtransfersAdapterAutodepositsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, which suits items that a
        // list attaches itself.
        return ViewDataBinding.<EtransfersAdapterAutodepositsListItemBinding>inflateInternal(inflater, R.layout.etransfers_adapter_autodeposits_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static EtransfersAdapterAutodepositsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EtransfersAdapterAutodepositsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the item root's layout parameters are not resolved against a
        // parent.
        return ViewDataBinding.<EtransfersAdapterAutodepositsListItemBinding>inflateInternal(inflater, R.layout.etransfers_adapter_autodeposits_list_item, null, false, component);
    }

    @NonNull
    public static EtransfersAdapterAutodepositsListItemBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, for example one held by a list item
        // holder.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EtransfersAdapterAutodepositsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (EtransfersAdapterAutodepositsListItemBinding)bind(component, view, R.layout.etransfers_adapter_autodeposits_list_item);
    }
}
