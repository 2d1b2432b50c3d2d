/*
 * Maps the reply carrying campaign content: the envelope comes from ResponseObject, and the Result
 * key nests a ResponseGetCampaignContentResult whose CampaignsContent array binds to a list of
 * CampaignContentDTO. Reading the content means getResult() followed by getCampaignsList(), with a
 * null check at each step since either level may be absent.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignContentDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignContent extends ResponseObject implements Serializable {
    /**
     * The field's type name differs from the outer class name, but only the key Result matters for
     * JSON binding.
     */
    @SerializedName("Result")
    private ResponseGetCampaignContentResult result;

    public ResponseCampaignContent(ErrorObj error, List<ApiMessages> messages, Boolean status, MetaInfoObj metaInfo,
                                   String requestId, ResponseGetCampaignContentResult result) {
        super(error, messages, status, metaInfo, requestId);

        this.result = result;
    }

    public ResponseGetCampaignContentResult getResult() {
        return result;
    }

    public void setResult(ResponseGetCampaignContentResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseCampaignContent{" +
                "result=" + result +
                '}';
    }

    /**
     * Holds a hidden reference to its enclosing ResponseCampaignContent, which Java serialization
     * writes along with it.
     */
    public class ResponseGetCampaignContentResult extends ResponseResultObject implements Serializable {
        @SerializedName("CampaignsContent")
        private List<CampaignContentDTO> campaignsList;

        public ResponseGetCampaignContentResult(List<ExtendedPropertie> extendedProperties, List<CampaignContentDTO> campaignsList) {
            super(extendedProperties);

            this.campaignsList = campaignsList;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<CampaignContentDTO> getCampaignsList() {
            return campaignsList;
        }

        /**
         * Replaces the whole list reference; the parameter listOptions is the same campaigns list.
         */
        public void setCampaignsList(List<CampaignContentDTO> listOptions) {
            this.campaignsList = listOptions;
        }

        @Override
        public String toString() {
            return "ResponseGetCampaignContentResult{" +
                    "campaignsList=" + campaignsList +
                    '}';
        }
    }

}
