/*
 * Exposes as public fields the 21 views of the import_contacts_details_selection_fragment layout.
 * These include a scroll view, the layout containers, a contact name label and value, an
 * information title and message, an empty-state frame, a RelativeLayout section, TextView title
 * label and EbkSelectorView for each of address, email and phone, and continue and cancel
 * EbkButtons. The fields are final and are filled only by the protected constructor, which a
 * subclass calls after mapping the views. The static overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class ImportContactsDetailsSelectionFragmentBinding extends ViewDataBinding {
    /**
     * Root view of the layout. ImportContactsDetailsSelectionFragmentBindingImpl fills it from
     * slot 0 and clears its tag.
     */
    @NonNull
    public final RelativeLayout baseLayoutCl;

    @NonNull
    public final NestedScrollView baseLayoutNsv;

    @NonNull
    public final RelativeLayout buttonsContainerLayout;

    /**
     * The address, email and phone pickers each have a TextView title label field and a
     * RelativeLayout section field with the same name prefix, so a change to one channel usually
     * involves all three fields.
     */
    @NonNull
    public final EbkSelectorView contactAddressPicker;

    @NonNull
    public final TextView contactAddressPickerTitleLabel;

    @NonNull
    public final RelativeLayout contactAddressSection;

    @NonNull
    public final EbkSelectorView contactEmailPicker;

    @NonNull
    public final TextView contactEmailPickerTitleLabel;

    @NonNull
    public final RelativeLayout contactEmailSection;

    /**
     * The only FrameLayout field; every other container here is a RelativeLayout or the
     * NestedScrollView.
     */
    @NonNull
    public final FrameLayout contactInformationEmptyState;

    @NonNull
    public final TextView contactInformationMessage;

    @NonNull
    public final RelativeLayout contactInformationSection;

    @NonNull
    public final TextView contactInformationTitle;

    @NonNull
    public final TextView contactNameLabelTv;

    @NonNull
    public final TextView contactNameValueTv;

    @NonNull
    public final EbkSelectorView contactPhonePicker;

    @NonNull
    public final TextView contactPhonePickerTitleLabel;

    @NonNull
    public final RelativeLayout contactPhoneSection;

    @NonNull
    public final RelativeLayout fragmentLayout;

    @NonNull
    public final EbkButton importContactCancelButton;

    @NonNull
    public final EbkButton importContactContinueButton;

    /**
     * Parameters follow the fields' alphabetical order, not their position in the layout. A caller
     * passing views by position must keep that order. Otherwise views of the same type, such as
     * the two EbkButtons or any of the seven TextViews, land in the wrong fields without a cast
     * error.
     */
    protected ImportContactsDetailsSelectionFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull RelativeLayout baseLayoutCl,
            @NonNull NestedScrollView baseLayoutNsv, @NonNull RelativeLayout buttonsContainerLayout,
            @NonNull EbkSelectorView contactAddressPicker,
            @NonNull TextView contactAddressPickerTitleLabel,
            @NonNull RelativeLayout contactAddressSection,
            @NonNull EbkSelectorView contactEmailPicker,
            @NonNull TextView contactEmailPickerTitleLabel,
            @NonNull RelativeLayout contactEmailSection,
            @NonNull FrameLayout contactInformationEmptyState,
            @NonNull TextView contactInformationMessage,
            @NonNull RelativeLayout contactInformationSection,
            @NonNull TextView contactInformationTitle, @NonNull TextView contactNameLabelTv,
            @NonNull TextView contactNameValueTv, @NonNull EbkSelectorView contactPhonePicker,
            @NonNull TextView contactPhonePickerTitleLabel,
            @NonNull RelativeLayout contactPhoneSection, @NonNull RelativeLayout fragmentLayout,
            @NonNull EbkButton importContactCancelButton,
            @NonNull EbkButton importContactContinueButton) {
        // A count of 0, as the Impl class passes, means no observable objects are tracked for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLayoutCl = baseLayoutCl;
        this.baseLayoutNsv = baseLayoutNsv;
        this.buttonsContainerLayout = buttonsContainerLayout;
        this.contactAddressPicker = contactAddressPicker;
        this.contactAddressPickerTitleLabel = contactAddressPickerTitleLabel;
        this.contactAddressSection = contactAddressSection;
        this.contactEmailPicker = contactEmailPicker;
        this.contactEmailPickerTitleLabel = contactEmailPickerTitleLabel;
        this.contactEmailSection = contactEmailSection;
        this.contactInformationEmptyState = contactInformationEmptyState;
        this.contactInformationMessage = contactInformationMessage;
        this.contactInformationSection = contactInformationSection;
        this.contactInformationTitle = contactInformationTitle;
        this.contactNameLabelTv = contactNameLabelTv;
        this.contactNameValueTv = contactNameValueTv;
        this.contactPhonePicker = contactPhonePicker;
        this.contactPhonePickerTitleLabel = contactPhonePickerTitleLabel;
        this.contactPhoneSection = contactPhoneSection;
        this.fragmentLayout = fragmentLayout;
        this.importContactCancelButton = importContactCancelButton;
        this.importContactContinueButton = importContactContinueButton;
    }

    @NonNull
    public static ImportContactsDetailsSelectionFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload, which ends in
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImportContactsDetailsSelectionFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot goes to the inflater; with false, root only supplies the layout parameters
        // of the inflated root.
        return ViewDataBinding.<ImportContactsDetailsSelectionFragmentBinding>inflateInternal(inflater, R.layout.import_contacts_details_selection_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ImportContactsDetailsSelectionFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation: the two-argument overload below uses a null parent and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImportContactsDetailsSelectionFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's XML layout parameters are ignored until the caller adds
        // the view somewhere.
        return ViewDataBinding.<ImportContactsDetailsSelectionFragmentBinding>inflateInternal(inflater, R.layout.import_contacts_details_selection_fragment, null, false, component);
    }

    public static ImportContactsDetailsSelectionFragmentBinding bind(@NonNull View view) {
        // Fills in the default component so the deprecated overload can resolve the binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImportContactsDetailsSelectionFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view is the root of an import_contacts_details_selection_fragment
        // layout.
        return (ImportContactsDetailsSelectionFragmentBinding)bind(component, view, R.layout.import_contacts_details_selection_fragment);
    }
}
