/*
 * Turns a campaign-content response into a BaseOutput holding one CampaignContent per DTO in the
 * result's list, in the same order. Only the extended properties from the result and the headers
 * from the response are set on the inherited fields; error and status are not read from the
 * response here.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignContentDTO;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.List;

public class GetCampaignContentOutput extends BaseOutput {
  /**
   * Starts as an empty list so the constructor can append to it; an empty result list leaves it
   * empty.
   */
  private List<CampaignContent> campaignsList = new ArrayList<>();

  public GetCampaignContentOutput(ResponseCampaignContent response) {
    // A null result or null campaigns list throws NullPointerException before anything is added,
    // and each element goes through CampaignContent's DTO constructor.
    for (CampaignContentDTO campaignContentDTO : response.getResult().getCampaignsList()) {
      campaignsList.add(new CampaignContent(campaignContentDTO));
    }
    this.setExtendedProperties(response.getResult().getExtendedProperties());
    this.setHeaders(response.getHeaders());
  }

  public List<CampaignContent> getCampaignsList() {
    return campaignsList;
  }

  public void setCampaignsList(List<CampaignContent> campaignsList) {
    this.campaignsList = campaignsList;
  }

  @Override
  public String toString() {
    return new StringBuilder("GetCampaignContentOutput{campaignsList=").append(campaignsList).append('}').toString();
  }
}
