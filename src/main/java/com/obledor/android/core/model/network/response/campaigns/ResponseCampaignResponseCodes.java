/*
 * Maps the reply listing campaign response codes: ResponseObject holds the envelope, and under
 * Result a CampaignEventResponseCodeResult binds the ObledorResponseCodes array to a list of
 * CampaignResponseCodeDTO. The outer class offers only a getter, so the payload is set through the
 * constructor or by JSON binding.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignResponseCodeDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignResponseCodes extends ResponseObject {
    @SerializedName("Result")
    private CampaignEventResponseCodeResult result;

    public ResponseCampaignResponseCodes(ErrorObj error, List<ApiMessages> messages, Boolean status, MetaInfoObj metaInfo, String requestId, CampaignEventResponseCodeResult result) {
        super(error, messages, status, metaInfo, requestId);
        this.result = result;
    }

    public CampaignEventResponseCodeResult getResult() {
        return result;
    }

    /**
     * Java serialization of an instance also writes its enclosing ResponseCampaignResponseCodes,
     * through the implicit reference every inner instance keeps.
     */
    public class CampaignEventResponseCodeResult extends ResponseResultObject implements Serializable {
        @SerializedName("ObledorResponseCodes")
        private List<CampaignResponseCodeDTO> responseCodes;

        public CampaignEventResponseCodeResult(List<ExtendedPropertie> extendedProperties, List<CampaignResponseCodeDTO> responseCodes) {
            super(extendedProperties);

            this.responseCodes = responseCodes;
        }

        /**
         * Returns the live list; it is null when the reply has no ObledorResponseCodes key.
         */
        public List<CampaignResponseCodeDTO> getResponseCodes() {
            return responseCodes;
        }

        public void setResponseCodes(List<CampaignResponseCodeDTO> responseCodes) {
            this.responseCodes = responseCodes;
        }
    }
}
