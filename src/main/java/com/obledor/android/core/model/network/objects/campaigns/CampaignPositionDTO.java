/*
 * Read-only JSON model of a campaign position: a UUID and an integer key, the same pair of
 * identifiers CampaignContentDTO carries as positionId and positionKey, plus a description and a
 * channel given by id and name. Gson fills it through the no-argument constructor, and the boxed
 * Integer fields stay null when their keys are absent.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class CampaignPositionDTO implements Serializable {

    @SerializedName("PositionId")
    private UUID positionId;

    @SerializedName("Description")
    private String description;

    @SerializedName("ChannelId")
    private Integer channelId;

    @SerializedName("ChannelName")
    private String channelName;

    @SerializedName("PositionKey")
    private Integer positionKey;

    public CampaignPositionDTO() {
    }

    public UUID getPositionId() {
        return positionId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    @Override
    public String toString() {
        return "CampaignPositionDTO{" +
                "positionId=" + positionId +
                ", description=" + description +
                ", channelId=" + channelId +
                ", channelName=" + channelName +
                ", positionKey=" + positionKey +
                '}';
    }

}
