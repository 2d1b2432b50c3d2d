/*
 * Turns a campaign-positions response into a BaseOutput whose list holds one CampaignPosition per
 * DTO in the result, kept in response order. The inherited fields receive only the result's
 * extended properties and the response headers; error and status are not copied.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignPositionDTO;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.List;

public class GetCampaignPositionsOutput extends BaseOutput {
  /**
   * Initialized empty so the constructor's loop can add to it; setCampaignPositionList replaces
   * the list wholesale.
   */
  private List<CampaignPosition> campaignPositionList = new ArrayList<>();

  public GetCampaignPositionsOutput(ResponseCampaignPositions response) {
    // A null result or null DTO list throws NullPointerException here, and so does a null element,
    // because CampaignPosition calls the DTO's getters directly.
    for (CampaignPositionDTO campaignPositionDTO : response.getResult().getCampaignPositionDTOList()) {
      campaignPositionList.add(new CampaignPosition(campaignPositionDTO));
    }
    this.setExtendedProperties(response.getResult().getExtendedProperties());
    this.setHeaders(response.getHeaders());
  }

  public List<CampaignPosition> getCampaignPositionList() {
    return campaignPositionList;
  }

  public void setCampaignPositionList(List<CampaignPosition> campaignPositionList) {
    this.campaignPositionList = campaignPositionList;
  }

  @Override
  public String toString() {
    return new StringBuilder("GetCampaignPositionsOutput{campaignPositionList=").append(campaignPositionList).append('}').toString();
  }
}
