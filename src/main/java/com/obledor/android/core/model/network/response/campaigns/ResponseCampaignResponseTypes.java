/*
 * Maps the reply listing campaign response types: ResponseObject carries the envelope and the
 * Result key holds a ResponseTypesResult whose ResponseTypes array binds to a list of
 * CampaignResponseTypeDTO. The outer class has no setter for result, so it is fixed by the
 * constructor or JSON binding, and its toString nests the inner toString, which prints each DTO
 * through the list.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.campaigns.CampaignResponseTypeDTO;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCampaignResponseTypes extends ResponseObject {
    @SerializedName("Result")
    private ResponseTypesResult result;

    public ResponseCampaignResponseTypes(ErrorObj error, List<ApiMessages> messages,
                                         Boolean status, MetaInfoObj metaInfo, String requestId,
                                         ResponseTypesResult result) {
        super(error, messages, status, metaInfo, requestId);

        this.result = result;
    }

    public ResponseTypesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCampaignResponseTypes{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class; creating one by hand needs an enclosing
     * ResponseCampaignResponseTypes, as in outer.new ResponseTypesResult(extendedProperties,
     * types).
     */
    public class ResponseTypesResult extends ResponseResultObject implements Serializable {
        @SerializedName("ResponseTypes")
        private List<CampaignResponseTypeDTO> responseTypes;

        public ResponseTypesResult(List<ExtendedPropertie> extendedProperties, List<CampaignResponseTypeDTO> responseTypes) {
            super(extendedProperties);

            this.responseTypes = responseTypes;
        }

        /**
         * Gives back the stored list without copying, so the caller shares it with this object.
         */
        public List<CampaignResponseTypeDTO> getResponseTypes() {
            return responseTypes;
        }

        public void setResponseTypes(List<CampaignResponseTypeDTO> responseTypes) {
            this.responseTypes = responseTypes;
        }

        /**
         * An empty list prints as responseTypes=[] and a null one as responseTypes=null.
         */
        @Override
        public String toString() {
            return "ResponseTypesResult{" +
                    "responseTypes=" + responseTypes +
                    '}';
        }
    }

}
