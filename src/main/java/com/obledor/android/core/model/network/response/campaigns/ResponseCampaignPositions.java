/*
 * Maps the reply listing campaign positions. ResponseObject holds the common envelope, and the
 * payload under Result is a ResponseGetCampaignPositionsResult whose list is read from the JSON
 * key ObledorPositions, not from a key matching the field name. The outer toString includes the
 * inner one, which prints every CampaignPositionDTO through the list's toString.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignPositionDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignPositions extends ResponseObject implements Serializable {
    @SerializedName("Result")
    private ResponseGetCampaignPositionsResult result;

    /**
     * Passes the five envelope values to ResponseObject before storing the payload, since the
     * superclass constructor must run first.
     */
    public ResponseCampaignPositions(ErrorObj error, List<ApiMessages> messages, Boolean status, MetaInfoObj metaInfo,
                                     String requestId, ResponseGetCampaignPositionsResult result) {
        super(error, messages, status, metaInfo, requestId);

        this.result = result;
    }

    public ResponseGetCampaignPositionsResult getResult() {
        return result;
    }

    public void setResult(ResponseGetCampaignPositionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseCampaignPositions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: an instance can only exist alongside an enclosing
     * ResponseCampaignPositions.
     */
    public class ResponseGetCampaignPositionsResult extends ResponseResultObject implements Serializable {
        /**
         * The field can be renamed without affecting JSON binding while this annotation keeps the
         * key; changing the key string instead would leave the list null for existing replies.
         */
        @SerializedName("ObledorPositions")
        private List<CampaignPositionDTO> campaignPositionDTOList;

        public ResponseGetCampaignPositionsResult(List<ExtendedPropertie> extendedProperties, List<CampaignPositionDTO> campaignPositionDTOList) {
            super(extendedProperties);

            this.campaignPositionDTOList = campaignPositionDTOList;
        }

        /**
         * Returns the stored list reference directly; edits by the caller change this object's
         * state.
         */
        public List<CampaignPositionDTO> getCampaignPositionDTOList() {
            return campaignPositionDTOList;
        }

        public void setCampaignPositionDTOList(List<CampaignPositionDTO> campaignPositionDTOList) {
            this.campaignPositionDTOList = campaignPositionDTOList;
        }

        @Override
        public String toString() {
            return "ResponseGetCampaignPositionsResult{" +
                    "campaignPositionDTOList=" + campaignPositionDTOList +
                    '}';
        }
    }
}
