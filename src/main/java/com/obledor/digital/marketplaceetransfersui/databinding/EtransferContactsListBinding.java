/*
 * Declares the typed handle to the e-transfer contacts list screen, with its swipe-and-drag list
 * view and floating action menu. The overloads without a component forward the default
 * DataBindingComponent to their twins. Those twins inflate or bind
 * R.layout.etransfer_contacts_list through ViewDataBinding, and a subclass supplies the two views.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class EtransferContactsListBinding extends ViewDataBinding {
    @NonNull
    public final EbkFloatingMenuActionView addContactFloatingButtonMenu;
    @NonNull
    public final EbkSwipeDragNDropListView recyclerView;

    /**
     * Both views come from the subclass already cast to their types; the fields are final and set
     * only here.
     */
    protected EtransferContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkFloatingMenuActionView addContactFloatingButtonMenu, EbkSwipeDragNDropListView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactFloatingButtonMenu = addContactFloatingButtonMenu;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static EtransferContactsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EtransferContactsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the screen is added to root; otherwise root only provides layout
        // parameters.
        return ViewDataBinding.<EtransferContactsListBinding>inflateInternal(inflater, R.layout.etransfer_contacts_list, root, attachToRoot, component);
    }

    @NonNull
    public static EtransferContactsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EtransferContactsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given: the returned root is detached and gets no parent layout parameters.
        return ViewDataBinding.<EtransferContactsListBinding>inflateInternal(inflater, R.layout.etransfer_contacts_list, null, false, component);
    }

    @NonNull
    public static EtransferContactsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EtransferContactsListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from etransfer_contacts_list; the layout id selects which
        // binding class is built.
        return (EtransferContactsListBinding)bind(component, view, R.layout.etransfer_contacts_list);
    }
}
