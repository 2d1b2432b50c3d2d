/*
 * Request input that carries a list of social-banking cross contacts along with the user id,
 * extended properties and headers handed to BaseInput. The single constructor fills every field,
 * and the getter and setter give plain access to the list afterwards.
 */
package com.obledor.android.core.model.input.transfers.socialBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;

import java.util.HashMap;
import java.util.List;

public class SocialBankingCrossContactSubscriptionsInput extends BaseInput {

    private List<SocialBankingCrossContacts> socialBankingCrossContactsList;

    public SocialBankingCrossContactSubscriptionsInput(Integer userId, List<ExtendedPropertie> extendedProperties,
                                                       HashMap<String, String> headers,
                                                       List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
        super(userId, extendedProperties, headers);
        // The list is kept by reference, not copied, so later changes made through the caller's
        // list or through the getter show up in this input.
        this.socialBankingCrossContactsList = socialBankingCrossContactsList;
    }

    public List<SocialBankingCrossContacts> getSocialBankingCrossContactsList() {
        return socialBankingCrossContactsList;
    }

    public void setSocialBankingCrossContactsList(List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
        this.socialBankingCrossContactsList = socialBankingCrossContactsList;
    }

    @Override
    public String toString() {
        // Only the subclass field is printed, because super.toString() is not called.
        return "SocialBankingCrossContactSubscriptionsInput{" +
                "socialBankingCrossContactsList=" + socialBankingCrossContactsList +
                '}';
    }
}
