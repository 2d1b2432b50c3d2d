/*
 * Wraps a whole ResponseCampaignResponseCodes as one field of a BaseOutput and stores the
 * reference without copying.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CampaignEventResponseCodesOutput extends BaseOutput implements Serializable {

    private ResponseCampaignResponseCodes responseCampaignResponseCodes;

    public CampaignEventResponseCodesOutput() {
    }

    /**
     * Calls BaseOutput's no-argument constructor, so the BaseOutput fields stay null. Fill them
     * through the setters if the view needs the error or status.
     */
    public CampaignEventResponseCodesOutput(ResponseCampaignResponseCodes responseCampaignResponseCodes) {
        this.responseCampaignResponseCodes = responseCampaignResponseCodes;
    }

    @Override
    public String toString() {
        return "CampaignEventResponseCodesOutput{" +
                "responseCampaignResponseCodes=" + responseCampaignResponseCodes +
                '}';
    }

}
