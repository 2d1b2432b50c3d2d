/*
 * Wraps a whole ResponseCampaignResponseTypes as one field of a BaseOutput and stores the
 * reference without copying.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CampaignEventsResponseTypesOutput extends BaseOutput implements Serializable {

    private ResponseCampaignResponseTypes responseCampaignResponseTypes;

    public CampaignEventsResponseTypesOutput() {
    }

    /**
     * Calls BaseOutput's no-argument constructor, so the BaseOutput fields stay null. Fill them
     * through the setters if the view needs the error or status.
     */
    public CampaignEventsResponseTypesOutput(ResponseCampaignResponseTypes responseCampaignResponseTypes) {
        this.responseCampaignResponseTypes = responseCampaignResponseTypes;
    }

    @Override
    public String toString() {
        return "CampaignEventsResponseTypesOutput{" +
                "responseCampaignResponseTypes=" + responseCampaignResponseTypes +
                '}';
    }

}
