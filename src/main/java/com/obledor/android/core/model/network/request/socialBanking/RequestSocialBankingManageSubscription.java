/*
 * Request body for changing a social banking subscription: an Id, an account and two Boolean
 * flags, SmashingFlag and AuthorizeSensibleData, sent beside the extended properties held by
 * RequestObject.
 */
package com.obledor.android.core.model.network.request.socialBanking;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSocialBankingManageSubscription extends RequestObject implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Account")
    private String account;

    /**
     * Both flags are Boolean objects rather than primitives, so each has three states: true,
     * false, or null. Default Gson leaves a null flag out of the JSON instead of sending false.
     */
    @SerializedName("SmashingFlag")
    private Boolean smashingFlag;

    @SerializedName("AuthorizeSensibleData")
    private Boolean authorizeSensibleData;

    public RequestSocialBankingManageSubscription() {
    }

    /**
     * The two Boolean parameters are adjacent and of the same type, so swapping smashingFlag and
     * authorizeSensibleData at a call site compiles without warning.
     */
    public RequestSocialBankingManageSubscription(List<ExtendedPropertie> extendedProperties, Integer id, String account, Boolean smashingFlag, Boolean authorizeSensibleData) {
        super(extendedProperties);
        this.id = id;
        this.account = account;
        this.smashingFlag = smashingFlag;
        this.authorizeSensibleData = authorizeSensibleData;
    }

    @Override
    public String toString() {
        return "RequestSocialBankingManageSubscription{" +
                "id=" + id +
                ", account=" + account +
                ", smashingFlag=" + smashingFlag +
                ", authorizeSensibleData=" + authorizeSensibleData +
                '}';
    }

}
