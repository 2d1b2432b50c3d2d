/*
 * Maps the reply to submitting a campaign response, reduced to a single success flag under Result.
 * Unlike the other replies here it uses the eight-argument ResponseObject constructor, which also
 * takes a session id, progress and a jwe value, and it is not declared Serializable.
 */
package com.obledor.android.core.model.network.response.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

public class ResponseCampaignResponse extends ResponseObject {

    @SerializedName("Result")
    private SetCampaignResponseResult result;

    /**
     * The constructor never sets result, so it stays null unless setResult is called or JSON
     * binding fills it.
     */
    public ResponseCampaignResponse(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String requestId,
                                    String sessionId, ProgressObj progress, Boolean status, String jwe) {
        super(error, messages, metaInfo, requestId, sessionId, progress, status, jwe);
    }

    public SetCampaignResponseResult getResult() {
        return result;
    }

    public void setResult(SetCampaignResponseResult result) {
        this.result = result;
    }

    public class SetCampaignResponseResult extends ResponseResultObject {
        /**
         * A primitive boolean, so a missing Success key reads as false rather than null, which
         * cannot be told apart from an explicit false.
         */
        @SerializedName("Success")
        private boolean success;

        public SetCampaignResponseResult(List<ExtendedPropertie> extendedProperties, boolean success) {
            super(extendedProperties);

            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
