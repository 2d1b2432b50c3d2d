/*
 * Carries a subscription change for social banking: an account string and two Boolean flags, with
 * the customer id, extended properties and headers passed to BaseInput. Both constructors always
 * pass headers. The shorter constructor leaves all three fields null, so they must be filled
 * through the setters before they are read.
 */
package com.obledor.android.core.model.input.socialBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SocialBankingManageSubscriptionInput extends BaseInput {

    private String account;
    /**
     * These are Boolean objects, not primitives, so each flag has a third state, null, when it was
     * never set; code that unboxes them must allow for that.
     */
    private Boolean smashingFlag;
    private Boolean authorizeSensibleData;

    public SocialBankingManageSubscriptionInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers) {
        super(customerId, extendedProperties, headers);
    }

    public SocialBankingManageSubscriptionInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers,
                                                String account, Boolean smashingFlag, Boolean authorizeSensibleData) {
        super(customerId, extendedProperties, headers);
        this.account = account;
        this.smashingFlag = smashingFlag;
        this.authorizeSensibleData = authorizeSensibleData;
    }

    public String getAccount() {
        return account;
    }

    public Boolean getAuthorizeSensibleData() {
        return authorizeSensibleData;
    }

    public Boolean getSmashingFlag() {
        return smashingFlag;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthorizeSensibleData(Boolean authorizeSensibleData) {
        this.authorizeSensibleData = authorizeSensibleData;
    }

    public void setSmashingFlag(Boolean smashingFlag) {
        this.smashingFlag = smashingFlag;
    }

    @Override
    public String toString() {
        // The flags print without quotes, so an unset flag appears as null.
        return "SocialBankingManageSubscriptionInput{" +
                "account='" + account + '\'' +
                ", smashingFlag=" + smashingFlag +
                ", authorizeSensibleData=" + authorizeSensibleData +
                '}';
    }
}
