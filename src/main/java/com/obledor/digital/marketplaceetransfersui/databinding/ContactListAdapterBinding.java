/*
 * Declares the typed handle to the contact list row layout. It exposes six views: the row panel
 * and its start icon, the name, email and contact text views, and a guideline. The static
 * overloads without a component pass the default DataBindingComponent to their twins, which
 * inflate R.layout.contact_list_adapter through ViewDataBinding, and bind does the same for a view
 * that already exists. A concrete subclass looks the views up and passes them to the constructor.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public abstract class ContactListAdapterBinding extends ViewDataBinding {
    @NonNull
    public final TextView contactValue;
    @NonNull
    public final ConstraintLayout ebkSwipeDragNDropListItemPanel;
    @NonNull
    public final AppCompatImageView ebkSwipeDragNDropListItemStartIcon;
    @NonNull
    public final TextView emailValue;
    @NonNull
    public final TextView nameValue;
    /**
     * A Guideline only positions other views and draws nothing; it is exposed like the other
     * fields.
     */
    @NonNull
    public final Guideline rightLabelStartGuideline;

    /**
     * All six views arrive from the subclass, and the local field count tells the parent how many
     * observables to track.
     */
    protected ContactListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contactValue, ConstraintLayout ebkSwipeDragNDropListItemPanel, AppCompatImageView ebkSwipeDragNDropListItemStartIcon, TextView emailValue, TextView nameValue, Guideline rightLabelStartGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactValue = contactValue;
        this.ebkSwipeDragNDropListItemPanel = ebkSwipeDragNDropListItemPanel;
        this.ebkSwipeDragNDropListItemStartIcon = ebkSwipeDragNDropListItemStartIcon;
        this.emailValue = emailValue;
        this.nameValue = nameValue;
        this.rightLabelStartGuideline = rightLabelStartGuideline;
    }

    @NonNull
    public static ContactListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, which suits views that a
        // list adds later.
        return ViewDataBinding.<ContactListAdapterBinding>inflateInternal(inflater, R.layout.contact_list_adapter, root, attachToRoot, component);
    }

    @NonNull
    public static ContactListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so layout parameters declared on the root are not applied.
        return ViewDataBinding.<ContactListAdapterBinding>inflateInternal(inflater, R.layout.contact_list_adapter, null, false, component);
    }

    @NonNull
    public static ContactListAdapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactListAdapterBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from contact_list_adapter; the layout id
        // picks the binding class.
        return (ContactListAdapterBinding)bind(component, view, R.layout.contact_list_adapter);
    }
}
