/*
 * Models a campaign position, with its id, description, channel id and name, and numeric key, as a
 * plain mutable holder. It is filled either from explicit values or copied field by field from a
 * CampaignPositionDTO. GetCampaignPositionsOutput builds one for each DTO in a response.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignPositionDTO;

import java.util.UUID;

/**
 * Unlike the campaign content, image and video classes, it does not implement Serializable.
 */
public class CampaignPosition {

  private java.util.UUID positionId;
  private String description;
  private Integer channelId;
  private String channelName;
  private Integer positionKey;

  public CampaignPosition(UUID positionId, String description, Integer channelId, String channelName, Integer positionKey) {
    this.positionId = positionId;
    this.description = description;
    this.channelId = channelId;
    this.channelName = channelName;
    this.positionKey = positionKey;
  }

  /**
   * The DTO's getters are called directly, so a null DTO throws NullPointerException, unlike the
   * image and video constructors, which accept null.
   */
  public CampaignPosition(CampaignPositionDTO campaignPositionDTO) {
    this.positionId = campaignPositionDTO.getPositionId();
    this.description = campaignPositionDTO.getDescription();
    this.channelId = campaignPositionDTO.getChannelId();
    this.channelName = campaignPositionDTO.getChannelName();
    this.positionKey = campaignPositionDTO.getPositionKey();
  }

  public Integer getChannelId() {
    return channelId;
  }

  public String getChannelName() {
    return channelName;
  }

  public String getDescription() {
    return description;
  }

  public UUID getPositionId() {
    return positionId;
  }

  public Integer getPositionKey() {
    return positionKey;
  }

  public void setChannelId(Integer channelId) {
    this.channelId = channelId;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setPositionId(UUID positionId) {
    this.positionId = positionId;
  }

  public void setPositionKey(Integer positionKey) {
    this.positionKey = positionKey;
  }

  /**
   * positionKey is printed in single quotes like the String fields, so a key of 5 appears as
   * positionKey='5'.
   */
  @Override
  public String toString() {
    return "CampaignPosition{" +
        "positionId=" + positionId +
        ", description='" + description + '\'' +
        ", channelId=" + channelId +
        ", channelName='" + channelName + '\'' +
        ", positionKey='" + positionKey + '\'' +
        '}';
  }
}
