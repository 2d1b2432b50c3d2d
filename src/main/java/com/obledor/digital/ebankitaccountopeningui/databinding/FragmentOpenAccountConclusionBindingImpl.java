/*
 * Connects the account-opening conclusion layout to one `OpenAccountConclusionUiData` value and
 * copies its text fields onto twelve text views. The constructor maps the inflated view tree into
 * a 45-slot array and hands the slots to the parent class, which keeps them as fields. It then
 * marks every binding dirty. `setDetail` stores the value, sets a dirty bit and asks for a rebind.
 * `executeBindings` takes and clears the dirty bits under the lock, reads `detail` plus its nested
 * personal information and address, and writes each string as the view's text and, on SDK 4 and
 * above, as its content description.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitaccountopeningui.BR;
import com.obledor.digital.ebankitaccountopeningui.R;

public class FragmentOpenAccountConclusionBindingImpl extends FragmentOpenAccountConclusionBinding {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has an id but no bound expression its slot in the bindings array, here
     * slots 13 through 44. Slots 0 to 12 hold the root and the bound value views, which
     * `mapBindings` finds without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.conclusionTrackerLl, 13);
        sViewsWithIds.put(R.id.conclusionProgressTracker, 14);
        sViewsWithIds.put(R.id.conclusionButtonDocument, 15);
        sViewsWithIds.put(R.id.conclusionButtonDocumentText, 16);
        sViewsWithIds.put(R.id.conclusionContentSection, 17);
        sViewsWithIds.put(R.id.conclusionContentAccountDetailsSection, 18);
        sViewsWithIds.put(R.id.conclusionContentAccountDetailsTitle, 19);
        sViewsWithIds.put(R.id.conclusionContentAccountDetailsProductNameSection, 20);
        sViewsWithIds.put(R.id.conclusionContentAccountDetailsProductNameLabel, 21);
        sViewsWithIds.put(R.id.conclusionContentAccountDetailsAccountNameSection, 22);
        sViewsWithIds.put(R.id.conclusionContentAccountDetailsAccountNameLabel, 23);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationSection, 24);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationTitle, 25);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationFirstNameSection, 26);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationFirstNameLabel, 27);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationLastNameSection, 28);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationLastNameLabel, 29);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationBirthdaySection, 30);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationBirthdayLabel, 31);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationNationalitySection, 32);
        sViewsWithIds.put(R.id.conclusionContentPersonalInformationNationalityLabel, 33);
        sViewsWithIds.put(R.id.conclusionContentAddressSection, 34);
        sViewsWithIds.put(R.id.conclusionContentAddressTitle, 35);
        sViewsWithIds.put(R.id.conclusionContentAddressCountrySection, 36);
        sViewsWithIds.put(R.id.conclusionContentAddressCountryLabel, 37);
        sViewsWithIds.put(R.id.conclusionContentAddressPostalCodeSection, 38);
        sViewsWithIds.put(R.id.conclusionContentAddressPostalCodeLabel, 39);
        sViewsWithIds.put(R.id.conclusionContentAddressStreetAddressSection, 40);
        sViewsWithIds.put(R.id.conclusionContentAddressStreetAddressLabel, 41);
        sViewsWithIds.put(R.id.conclusionContentAddressTownSection, 42);
        sViewsWithIds.put(R.id.conclusionContentAddressTownLabel, 43);
        // Slot 44 is the highest index in use, which is why the constructor asks `mapBindings` for
        // 45 slots. A new entry past 44 also needs that count raised.
        sViewsWithIds.put(R.id.conclusionDoneButton, 44);
    }

    /**
     * Builds the slot array with `mapBindings` (45 slots = highest index 44 + 1) and passes it to
     * the private constructor.
     */
    public FragmentOpenAccountConclusionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type at the matching position of the parent constructor, so
     * this order must follow those parameters exactly. A slot holding a view of another type fails
     * with `ClassCastException` here. A slot of the right type but the wrong view stores it in the
     * wrong field.
     */
    private FragmentOpenAccountConclusionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[44]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tag on each of the 13 views in slots 0 to 12, the root and the twelve value
        // text views, now that each one sits in its slot.
        this.conclusionContentAccountAddressCountryValue.setTag(null);
        this.conclusionContentAccountAddressPostalCodeValue.setTag(null);
        this.conclusionContentAccountAddressStreetAddressValue.setTag(null);
        this.conclusionContentAccountAddressTownValue.setTag(null);
        this.conclusionContentAccountDetailsAccountNameValue.setTag(null);
        this.conclusionContentAccountDetailsProductNameValue.setTag(null);
        this.conclusionContentPersonalInformationBirthdayValue.setTag(null);
        this.conclusionContentPersonalInformationFirstNameValue.setTag(null);
        this.conclusionContentPersonalInformationLastNameValue.setTag(null);
        this.conclusionContentPersonalInformationNationalityValue.setTag(null);
        this.conclusionHeaderMessage.setTag(null);
        this.conclusionInfoMessage.setTag(null);
        this.conclusionLayout.setTag(null);
        // Registers this binding on the root view so that the binding can later be found from that
        // view.
        setRootTag(root);
        // Makes the first pass write every view even if `setDetail` is never called; with no
        // detail set, all twelve texts are bound from null.
        invalidateAll();
    }

    /**
     * Assigns bit 0x2 (flag 1 in the mapping at the end of the class) instead of OR-ing it in. Any
     * pending 0x1 bit is dropped, which is harmless because `executeBindings` treats 0x1 and 0x2
     * the same through its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set. That holds from construction until the first
     * `executeBindings` clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only `BR.detail` is handled; any other id returns false so the caller knows this layout has
     * no such variable. A non-null object of another type fails at the cast, while null is
     * accepted and clears the detail.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            setDetail((com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionViewModel.OpenAccountConclusionUiData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before setting bit 0x1, so the rebind this triggers reads the new value.
     * `notifyPropertyChanged` tells listeners on this binding's `detail` property, and
     * `requestRebind` schedules `executeBindings`.
     */
    @Override
    public void setDetail(@Nullable com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionViewModel.OpenAccountConclusionUiData Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    /**
     * The parent is told there are zero observed local fields, so no id can arrive here. The empty
     * switch always returns false and never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Writes the current detail onto the views. It runs once per pending rebind and does nothing
     * when no dirty bit in 0x3 is set.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock. A `setDetail` call that lands while the
        // views are being written sets a fresh bit and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentDetail
        com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionViewModel.OpenAccountConclusionUiData currentDetail = mDetail;
        // variable values
        java.lang.String conclusionContentAccountAddressCountryValueCurrentAddressCountry = null;
        java.lang.String conclusionContentAccountAddressPostalCodeValueCurrentAddressPostCode = null;
        java.lang.String conclusionContentAccountAddressStreetAddressValueCurrentAddressStreetAddress = null;
        java.lang.String conclusionContentAccountAddressTownValueCurrentAddressTownCity = null;
        java.lang.String conclusionContentAccountDetailsAccountNameValueCurrentDetailCustomName = null;
        java.lang.String conclusionContentAccountDetailsProductNameValueCurrentDetailProductName = null;
        java.lang.String conclusionHeaderMessageCurrentDetailHeaderText = null;
        java.lang.String conclusionContentPersonalInformationBirthdayValueCurrentDetailPersonalInformationBirthDate = null;
        java.lang.String conclusionContentPersonalInformationFirstNameValueCurrentDetailPersonalInformationFirstName = null;
        java.lang.String conclusionContentPersonalInformationLastNameValueCurrentDetailPersonalInformationLastName = null;
        java.lang.String conclusionContentPersonalInformationNationalityValueCurrentDetailPersonalInformationNationality = null;
        java.lang.String conclusionInfoMessageCurrentDetailHeaderMessage = null;
        com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionAddressResponse currentAddress = null;
        com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionPersonalInformationResponse currentPersonalInformation = null;


        // Example: after the constructor the flags are 0x2; `setDetail` makes them 0x3; 0x3 & 0x3
        // is non-zero, so the values are read. If the flags are 0, every local stays null and no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail skips all reads, so all twelve strings reach the views as null.
                if (currentDetail != null) {
                    // read currentDetail.customName
                    conclusionContentAccountDetailsAccountNameValueCurrentDetailCustomName = currentDetail.getCustomName();
                    // read currentDetail.personalInformation
                    currentPersonalInformation = currentDetail.getPersonalInformation();
                    // read currentDetail.headerMessage
                    conclusionInfoMessageCurrentDetailHeaderMessage = currentDetail.getHeaderMessage();
                    // read currentDetail.productName
                    conclusionContentAccountDetailsProductNameValueCurrentDetailProductName = currentDetail.getProductName();
                    // read currentDetail.headerText
                    conclusionHeaderMessageCurrentDetailHeaderText = currentDetail.getHeaderText();
                    // read currentDetail.address
                    currentAddress = currentDetail.getAddress();
                }

                // Runs only after the detail read above. A null personal-information object leaves
                // first name, last name, birth date and nationality null, while the other fields
                // still bind.
                if (currentPersonalInformation != null) {
                    // read currentPersonalInformation.firstName
                    conclusionContentPersonalInformationFirstNameValueCurrentDetailPersonalInformationFirstName = currentPersonalInformation.getFirstName();
                    // read currentPersonalInformation.lastName
                    conclusionContentPersonalInformationLastNameValueCurrentDetailPersonalInformationLastName = currentPersonalInformation.getLastName();
                    // read currentPersonalInformation.birthDate
                    conclusionContentPersonalInformationBirthdayValueCurrentDetailPersonalInformationBirthDate = currentPersonalInformation.getBirthDate();
                    // read currentPersonalInformation.nationality
                    conclusionContentPersonalInformationNationalityValueCurrentDetailPersonalInformationNationality = currentPersonalInformation.getNationality();
                }

                // A null address leaves street, country, post code and town null without affecting
                // the other sections.
                if (currentAddress != null) {
                    // read currentAddress.streetAddress
                    conclusionContentAccountAddressStreetAddressValueCurrentAddressStreetAddress = currentAddress.getStreetAddress();
                    // read currentAddress.country
                    conclusionContentAccountAddressCountryValueCurrentAddressCountry = currentAddress.getCountry();
                    // read currentAddress.postCode
                    conclusionContentAccountAddressPostalCodeValueCurrentAddressPostCode = currentAddress.getPostCode();
                    // read currentAddress.townCity
                    conclusionContentAccountAddressTownValueCurrentAddressTownCity = currentAddress.getTownCity();
                }
        }
        // Uses the same 0x3 test as the read block, so the views are written only when the values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions are set only when `getBuildSdkInt()` is 4 or higher. Below
            // that, the views get their text but no description.
            if (getBuildSdkInt() >= 4) {
                this.conclusionContentAccountAddressCountryValue.setContentDescription(conclusionContentAccountAddressCountryValueCurrentAddressCountry);
                this.conclusionContentAccountAddressPostalCodeValue.setContentDescription(conclusionContentAccountAddressPostalCodeValueCurrentAddressPostCode);
                this.conclusionContentAccountAddressStreetAddressValue.setContentDescription(conclusionContentAccountAddressStreetAddressValueCurrentAddressStreetAddress);
                this.conclusionContentAccountAddressTownValue.setContentDescription(conclusionContentAccountAddressTownValueCurrentAddressTownCity);
                this.conclusionContentAccountDetailsAccountNameValue.setContentDescription(conclusionContentAccountDetailsAccountNameValueCurrentDetailCustomName);
                this.conclusionContentAccountDetailsProductNameValue.setContentDescription(conclusionContentAccountDetailsProductNameValueCurrentDetailProductName);
                this.conclusionContentPersonalInformationBirthdayValue.setContentDescription(conclusionContentPersonalInformationBirthdayValueCurrentDetailPersonalInformationBirthDate);
                this.conclusionContentPersonalInformationFirstNameValue.setContentDescription(conclusionContentPersonalInformationFirstNameValueCurrentDetailPersonalInformationFirstName);
                this.conclusionContentPersonalInformationLastNameValue.setContentDescription(conclusionContentPersonalInformationLastNameValueCurrentDetailPersonalInformationLastName);
                this.conclusionContentPersonalInformationNationalityValue.setContentDescription(conclusionContentPersonalInformationNationalityValueCurrentDetailPersonalInformationNationality);
                // `conclusionHeaderMessage` is given `headerText`, while `conclusionInfoMessage`
                // on the next line is given `headerMessage`. Keep this pairing in mind when
                // changing either view.
                this.conclusionHeaderMessage.setContentDescription(conclusionHeaderMessageCurrentDetailHeaderText);
                this.conclusionInfoMessage.setContentDescription(conclusionInfoMessageCurrentDetailHeaderMessage);
            }
            // Goes through `TextViewBindingAdapter.setText` rather than `TextView.setText`
            // directly. The same twelve strings set as descriptions above become the visible text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentAccountAddressCountryValue, conclusionContentAccountAddressCountryValueCurrentAddressCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentAccountAddressPostalCodeValue, conclusionContentAccountAddressPostalCodeValueCurrentAddressPostCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentAccountAddressStreetAddressValue, conclusionContentAccountAddressStreetAddressValueCurrentAddressStreetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentAccountAddressTownValue, conclusionContentAccountAddressTownValueCurrentAddressTownCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentAccountDetailsAccountNameValue, conclusionContentAccountDetailsAccountNameValueCurrentDetailCustomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentAccountDetailsProductNameValue, conclusionContentAccountDetailsProductNameValueCurrentDetailProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentPersonalInformationBirthdayValue, conclusionContentPersonalInformationBirthdayValueCurrentDetailPersonalInformationBirthDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentPersonalInformationFirstNameValue, conclusionContentPersonalInformationFirstNameValueCurrentDetailPersonalInformationFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentPersonalInformationLastNameValue, conclusionContentPersonalInformationLastNameValueCurrentDetailPersonalInformationLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionContentPersonalInformationNationalityValue, conclusionContentPersonalInformationNationalityValueCurrentDetailPersonalInformationNationality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionHeaderMessage, conclusionHeaderMessageCurrentDetailHeaderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conclusionInfoMessage, conclusionInfoMessageCurrentDetailHeaderMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
