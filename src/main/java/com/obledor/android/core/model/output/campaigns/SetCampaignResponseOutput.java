/*
 * Wraps a campaign response in an output object. The one-argument constructor only stores the
 * reference. It has no explicit super call, so BaseOutput's no-argument constructor runs and no
 * error, status or headers reach the base.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class SetCampaignResponseOutput extends BaseOutput implements Serializable {

    private ResponseCampaignResponse responseCampaignResponse;

    public SetCampaignResponseOutput() {
    }

    public SetCampaignResponseOutput(ResponseCampaignResponse responseCampaignResponse) {
        this.responseCampaignResponse = responseCampaignResponse;
    }

    @Override
    public String toString() {
        // The text shows only the wrapped response, as its own toString renders it, and leaves out
        // every BaseOutput field.
        return "SetCampaignResponseOutput{" +
                "responseCampaignResponse=" + responseCampaignResponse +
                '}';
    }

}
