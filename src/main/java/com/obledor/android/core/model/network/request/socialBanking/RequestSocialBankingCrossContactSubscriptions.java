/*
 * Request body carrying a list of SocialBankingCrossContacts under SocialBankingCrossContactsList,
 * so one call covers several contacts; extended properties go to RequestObject.
 */
package com.obledor.android.core.model.network.request.socialBanking;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSocialBankingCrossContactSubscriptions extends RequestObject implements Serializable {

    /**
     * Gson writes the list as a JSON array in list order, each element through its own fields. An
     * empty list yields [], and a null list is left out under default settings.
     */
    @SerializedName("SocialBankingCrossContactsList")
    private List<SocialBankingCrossContacts> socialBankingCrossContactsList;

    public RequestSocialBankingCrossContactSubscriptions() {
    }

    /**
     * The list is stored by reference, so elements the caller adds or removes before serialization
     * change what is sent.
     */
    public RequestSocialBankingCrossContactSubscriptions(List<ExtendedPropertie> extendedProperties, List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
        super(extendedProperties);
        this.socialBankingCrossContactsList = socialBankingCrossContactsList;
    }

    @Override
    public String toString() {
        return "RequestSocialBankingCrossContactSubscriptions{" +
                "socialBankingCrossContactsList=" + socialBankingCrossContactsList +
                '}';
    }

}
