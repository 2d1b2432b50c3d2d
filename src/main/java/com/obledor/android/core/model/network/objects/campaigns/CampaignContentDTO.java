/*
 * Read-only JSON model of one piece of campaign content. It records the campaign and position it
 * belongs to, each by UUID and by integer key, along with its media type, whether it is the
 * default, and lists of image and video variants. Gson creates it through the no-argument
 * constructor and parses the UUID fields from their JSON string form. No setters exist, so an
 * instance holds exactly what was deserialized.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class CampaignContentDTO implements Serializable {

    @SerializedName("CampaignDescription")
    private String campaignDescription;

    @SerializedName("ContentId")
    private UUID contentId;

    @SerializedName("ContentKey")
    private Integer contentKey;

    @SerializedName("CampaignId")
    private UUID campaignId;

    @SerializedName("PositionId")
    private UUID positionId;

    @SerializedName("PositionKey")
    private Integer positionKey;

    @SerializedName("MediaTypeCode")
    private String mediaTypeCode;

    @SerializedName("MediaTypeDescription")
    private String mediaTypeDescription;

    /**
     * Boxed Boolean, so an absent key leaves null; callers should test it with Boolean.TRUE.equals
     * rather than unboxing.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;

    /**
     * Each list is null, not empty, when its key is missing, and the getters return the same list
     * instance rather than a copy.
     */
    @SerializedName("CampaignImages")
    private List<CampaignImageDTO> campaignImages;

    @SerializedName("CampaignVideos")
    private List<CampaignVideoDTO> campaignVideos;

    public CampaignContentDTO() {
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public UUID getContentId() {
        return contentId;
    }

    public Integer getContentKey() {
        return contentKey;
    }

    public UUID getCampaignId() {
        return campaignId;
    }

    public UUID getPositionId() {
        return positionId;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    public String getMediaTypeCode() {
        return mediaTypeCode;
    }

    public String getMediaTypeDescription() {
        return mediaTypeDescription;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public List<CampaignImageDTO> getCampaignImages() {
        return campaignImages;
    }

    public List<CampaignVideoDTO> getCampaignVideos() {
        return campaignVideos;
    }

    @Override
    public String toString() {
        return "CampaignContentDTO{" +
                "campaignDescription=" + campaignDescription +
                ", contentId=" + contentId +
                ", contentKey=" + contentKey +
                ", campaignId=" + campaignId +
                ", positionId=" + positionId +
                ", positionKey=" + positionKey +
                ", mediaTypeCode=" + mediaTypeCode +
                ", mediaTypeDescription=" + mediaTypeDescription +
                ", isDefault=" + isDefault +
                ", campaignImages=" + campaignImages +
                ", campaignVideos=" + campaignVideos +
                '}';
    }

}
