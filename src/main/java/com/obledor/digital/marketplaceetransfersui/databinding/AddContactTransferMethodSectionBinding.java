/*
 * Declares the typed fields for the add-contact transfer method section layout: three EbkTextField
 * inputs, three TextViews and a LinearLayout. It also provides static entry points that inflate or
 * bind that layout. The overloads without a component fetch the default from DataBindingUtil and
 * delegate. The deprecated overloads call inflateInternal with this layout's resource and the
 * caller's component.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class AddContactTransferMethodSectionBinding extends ViewDataBinding {
    @NonNull
    public final EbkTextField accountNumberField;
    @NonNull
    public final EbkTextField addContactEmailField;
    @NonNull
    public final TextView countryCodeValue;
    @NonNull
    public final LinearLayout phoneNumberLl;
    @NonNull
    public final EbkTextField phoneTextField;
    @NonNull
    public final TextView transferMethodMessage;
    @NonNull
    public final TextView transferMethodTitle;

    /**
     * Fields are assigned in parameter order. Three parameters are EbkTextField and three are
     * TextView, so a subclass that swaps two of the same type still compiles but binds the wrong
     * views.
     */
    protected AddContactTransferMethodSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EbkTextField accountNumberField
        , EbkTextField addContactEmailField
        , TextView countryCodeValue
        , LinearLayout phoneNumberLl
        , EbkTextField phoneTextField
        , TextView transferMethodMessage
        , TextView transferMethodTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNumberField = accountNumberField;
        this.addContactEmailField = addContactEmailField;
        this.countryCodeValue = countryCodeValue;
        this.phoneNumberLl = phoneNumberLl;
        this.phoneTextField = phoneTextField;
        this.transferMethodMessage = transferMethodMessage;
        this.transferMethodTitle = transferMethodTitle;
    }
    /**
     * Inflates under an optional root; the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static AddContactTransferMethodSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactTransferMethodSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; the given component is passed to inflateInternal with this layout's
        // resource.
        return (AddContactTransferMethodSectionBinding)androidx.databinding.ViewDataBinding.<AddContactTransferMethodSectionBinding>inflateInternal(inflater, R.layout.add_contact_transfer_method_section, root, attachToRoot, component);
    }
    @NonNull
    public static AddContactTransferMethodSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactTransferMethodSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag return a detached view.
        return (AddContactTransferMethodSectionBinding)androidx.databinding.ViewDataBinding.<AddContactTransferMethodSectionBinding>inflateInternal(inflater, R.layout.add_contact_transfer_method_section, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static AddContactTransferMethodSectionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddContactTransferMethodSectionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Hands this layout's id to the inherited bind; the cast narrows the result to this
        // binding type.
        return (AddContactTransferMethodSectionBinding)bind(component, view, R.layout.add_contact_transfer_method_section);
    }
}
