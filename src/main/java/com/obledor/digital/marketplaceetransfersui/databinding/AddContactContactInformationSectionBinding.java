/*
 * Declares the typed view fields of the add-contact information section layout and the static
 * entry points that produce a binding for it. The inflate overloads without a component fetch the
 * default one from DataBindingUtil and delegate. The overloads that take a component call
 * inflateInternal with this layout's resource. bind wraps a view already inflated from that
 * layout, and the final fields are set once by the subclass constructor.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class AddContactContactInformationSectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView contactImage;
    @NonNull
    public final TextView contactInformationTitle;
    @NonNull
    public final RelativeLayout contactNameRl;
    @NonNull
    public final EbkTextField nameTextField;
    @NonNull
    public final EbkGenericItem notificationMethodPicker;
    @NonNull
    public final TextView notificationMethodTitleLabel;
    @NonNull
    public final EbkPickerView preferredLanguagePicker;

    /**
     * Stores the views the subclass found, in parameter order, and passes the local field count
     * unchanged to ViewDataBinding. Several parameters share a type, so a swapped argument would
     * still compile.
     */
    protected AddContactContactInformationSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView contactImage
        , TextView contactInformationTitle
        , RelativeLayout contactNameRl
        , EbkTextField nameTextField
        , EbkGenericItem notificationMethodPicker
        , TextView notificationMethodTitleLabel
        , EbkPickerView preferredLanguagePicker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactImage = contactImage;
        this.contactInformationTitle = contactInformationTitle;
        this.contactNameRl = contactNameRl;
        this.nameTextField = nameTextField;
        this.notificationMethodPicker = notificationMethodPicker;
        this.notificationMethodTitleLabel = notificationMethodTitleLabel;
        this.preferredLanguagePicker = preferredLanguagePicker;
    }
    /**
     * Inflates under an optional root and attaches only when attachToRoot is true. It relies on
     * the default binding component.
     */
    @NonNull
    public static AddContactContactInformationSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactContactInformationSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; the caller's component goes straight to inflateInternal together with
        // this layout's resource.
        return (AddContactContactInformationSectionBinding)androidx.databinding.ViewDataBinding.<AddContactContactInformationSectionBinding>inflateInternal(inflater, R.layout.add_contact_contact_information_section, root, attachToRoot, component);
    }
    @NonNull
    public static AddContactContactInformationSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root gets no layout parameters from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddContactContactInformationSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null root and false attach flag leave the inflated view detached, matching the
        // one-argument overload.
        return (AddContactContactInformationSectionBinding)androidx.databinding.ViewDataBinding.<AddContactContactInformationSectionBinding>inflateInternal(inflater, R.layout.add_contact_contact_information_section, null, false, component);
    }
    /**
     * Binds a view already inflated from the add_contact_contact_information_section layout
     * instead of inflating a new one.
     */
    public static AddContactContactInformationSectionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddContactContactInformationSectionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes this layout's id to the inherited bind. The cast narrows the general result to
        // this binding type.
        return (AddContactContactInformationSectionBinding)bind(component, view, R.layout.add_contact_contact_information_section);
    }
}
