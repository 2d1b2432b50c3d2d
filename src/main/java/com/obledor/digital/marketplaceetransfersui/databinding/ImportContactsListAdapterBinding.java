/*
 * Declares the data-binding type for the import_contacts_list_adapter layout. It exposes a
 * ConstraintLayout, an AppCompatImageView end icon, the labelGroup and nameContact TextViews, and
 * a LinearLayout. The views come in through the protected constructor and are kept in final
 * fields. The inflate and bind overloads route through inflateInternal or ViewDataBinding.bind
 * with this layout id, and those without a component use DataBindingUtil.getDefaultComponent(). As
 * the class is abstract, the object returned is always a subclass instance.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public abstract class ImportContactsListAdapterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contactsDetails;

    @NonNull
    public final AppCompatImageView ebkGenericItemIconEnd;

    @NonNull
    public final TextView labelGroup;

    @NonNull
    public final TextView nameContact;

    @NonNull
    public final LinearLayout operationInfoLl;

    /**
     * Parameters follow the fields' alphabetical order. labelGroup and nameContact are both
     * TextViews, so passing them swapped would compile and run but bind the wrong views.
     */
    protected ImportContactsListAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull ConstraintLayout contactsDetails,
            @NonNull AppCompatImageView ebkGenericItemIconEnd, @NonNull TextView labelGroup,
            @NonNull TextView nameContact, @NonNull LinearLayout operationInfoLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsDetails = contactsDetails;
        this.ebkGenericItemIconEnd = ebkGenericItemIconEnd;
        this.labelGroup = labelGroup;
        this.nameContact = nameContact;
        this.operationInfoLl = operationInfoLl;
    }

    @NonNull
    public static ImportContactsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps root and attachToRoot as given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImportContactsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed to the inflater; with false, root only provides the layout
        // parameters for the inflated view.
        return ViewDataBinding.<ImportContactsListAdapterBinding>inflateInternal(inflater, R.layout.import_contacts_list_adapter, root, attachToRoot, component);
    }

    @NonNull
    public static ImportContactsListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImportContactsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root's XML layout parameters are ignored until the view
        // is added somewhere.
        return ViewDataBinding.<ImportContactsListAdapterBinding>inflateInternal(inflater, R.layout.import_contacts_list_adapter, null, false, component);
    }

    public static ImportContactsListAdapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImportContactsListAdapterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view is the root of an import_contacts_list_adapter layout.
        return (ImportContactsListAdapterBinding)bind(component, view, R.layout.import_contacts_list_adapter);
    }
}
