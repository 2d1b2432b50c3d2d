/*
 * Wraps a list of phone contacts as a result object, next to the error, status, extended
 * properties and headers that BaseOutput holds. Both constructors store the given list reference
 * as it is, and the getter and setter share that same reference, so a change made through any
 * holder's list is seen by all of them.
 */
package com.obledor.android.core.model.output.socialBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class SocialBankingContactsWithCrossContactOutput extends BaseOutput {

    private List<PhoneContact> phoneContacts;

    /**
     * Constructor.
     *
     * @param phoneContacts list of {@link PhoneContact}
     */
    public SocialBankingContactsWithCrossContactOutput(List<PhoneContact> phoneContacts) {
        // Only the contacts are set here; BaseOutput is built through its no-argument constructor,
        // so its response fields keep whatever that constructor leaves.
        this.phoneContacts = phoneContacts;
    }

    public SocialBankingContactsWithCrossContactOutput(ErrorObj error, String status,
                                                       List<ExtendedPropertie> extendedProperties,
                                                       HashMap<String, List<String>> headers,
                                                       List<PhoneContact> phoneContacts) {
        super(error, status, extendedProperties, headers);
        this.phoneContacts = phoneContacts;
    }

    /**
     * Gets phone contacts list.
     *
     * @return the phone contact list
     */
    public List<PhoneContact> getPhoneContacts() {
        return phoneContacts;
    }

    /**
     * Sets phone contact list.
     *
     * @param phoneContacts the phone contact list
     */
    public void setPhoneContacts(List<PhoneContact> phoneContacts) {
        this.phoneContacts = phoneContacts;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SocialBankingContactsWithCrossContactOutput{");
        // A null list is written as the text null instead of failing, since
        // StringBuilder.append(Object) accepts null.
        sb.append("phoneContacts=").append(phoneContacts);
        sb.append('}');
        return sb.toString();
    }
}
