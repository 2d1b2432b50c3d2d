/*
 * Builds a serializable view of one campaign content entry from its network DTO. Identifying
 * fields are copied as they are, and the DTO's image and video lists are turned into
 * CampaignImageData and CampaignVideoData lists. The DTO constructor drives the flow: it copies
 * the scalar fields, then calls parseCampaignItems and parseCampaignVideoItems. Each helper builds
 * a fresh ArrayList with one converted element per DTO element, in the same order. The result is a
 * mutable holder whose getters return the stored lists themselves.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignContentDTO;
import com.obledor.android.core.model.network.objects.campaigns.CampaignImageDTO;
import com.obledor.android.core.model.network.objects.campaigns.CampaignVideoDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * UUID, Integer, String and Boolean are serializable, and both list element types implement
 * Serializable too, so the ArrayLists built by the DTO constructor serialize along with this
 * object.
 */
public class CampaignContent implements Serializable {

	private String campaignDescription;
	private java.util.UUID contentId;
	/**
	 * Boxed types let these keys and the flag below be null, which a primitive could not.
	 */
	private Integer contentKey;
	private java.util.UUID campaignId;
	private java.util.UUID positionId;
	private Integer positionKey;
	private String mediaTypeCode;
	private String mediaTypeDescription;
	private Boolean isDefault;
	private List<CampaignImageData> imageDataList;
	private List<CampaignVideoData> videoDataList;

	/**
	 * Stores every argument as given, lists included, with no conversion, copying or checks.
	 */
	public CampaignContent(String campaignDescription, UUID contentId, Integer contentKey, UUID campaignId, UUID positionId, Integer positionKey, String mediaTypeCode, String mediaTypeDescription, Boolean isDefault, List<CampaignImageData> imageDataList, List<CampaignVideoData> videoDataList) {
		this.campaignDescription = campaignDescription;
		this.contentId = contentId;
		this.contentKey = contentKey;
		this.campaignId = campaignId;
		this.positionId = positionId;
		this.positionKey = positionKey;
		this.mediaTypeCode = mediaTypeCode;
		this.mediaTypeDescription = mediaTypeDescription;
		this.isDefault = isDefault;
		this.imageDataList = imageDataList;
		this.videoDataList = videoDataList;
	}

	public CampaignContent(CampaignContentDTO campaignContentDTO) {
		this.campaignDescription = campaignContentDTO.getCampaignDescription();
		this.contentId = campaignContentDTO.getContentId();
		this.contentKey = campaignContentDTO.getContentKey();
		this.campaignId = campaignContentDTO.getCampaignId();
		this.positionId = campaignContentDTO.getPositionId();
		this.positionKey = campaignContentDTO.getPositionKey();
		this.mediaTypeCode = campaignContentDTO.getMediaTypeCode();
		this.mediaTypeDescription = campaignContentDTO.getMediaTypeDescription();
		// The DTO exposes the flag as getDefault, matching this class's own accessor names.
		this.isDefault = campaignContentDTO.getDefault();
		// Both helpers iterate the DTO lists directly, so a null image or video list from the DTO
		// throws NullPointerException here, and an empty list yields an empty ArrayList.
		this.imageDataList = parseCampaignItems(campaignContentDTO.getCampaignImages());
		this.videoDataList = parseCampaignVideoItems(campaignContentDTO.getCampaignVideos());
	}

	/**
	 * A DTO list of three images becomes a new three-element list, with index 0 built from the
	 * first DTO and so on. A null element becomes a CampaignImageData with every field null, since
	 * that constructor accepts null.
	 */
	private List<CampaignImageData> parseCampaignItems(List<CampaignImageDTO> campaignImageDTOList) {
		List<CampaignImageData> campaignImageDatas = new ArrayList<>();

		for (CampaignImageDTO campaignImageDTO : campaignImageDTOList) {
			campaignImageDatas.add(new CampaignImageData(campaignImageDTO));
		}

		return campaignImageDatas;
	}

	/**
	 * Mirrors parseCampaignItems for video DTOs, with the same order, null-element and empty-list
	 * behaviour.
	 */
	private List<CampaignVideoData> parseCampaignVideoItems(List<CampaignVideoDTO> campaignImageDTOList) {
		List<CampaignVideoData> campaignVideoData = new ArrayList<>();

		for (CampaignVideoDTO campaignVideoDTO : campaignImageDTOList) {
			campaignVideoData.add(new CampaignVideoData(campaignVideoDTO));
		}

		return campaignVideoData;
	}

	public String getCampaignDescription() {
		return campaignDescription;
	}

	public UUID getCampaignId() {
		return campaignId;
	}

	public UUID getContentId() {
		return contentId;
	}

	public Integer getContentKey() {
		return contentKey;
	}

	/**
	 * Returns the Boolean as stored, which may be null, so a caller that unboxes it must check
	 * first.
	 */
	public Boolean getDefault() {
		return isDefault;
	}

	/**
	 * Returns the stored list itself, so callers adding or removing items change this object.
	 */
	public List<CampaignImageData> getImageDataList() {
		return imageDataList;
	}

	public String getMediaTypeCode() {
		return mediaTypeCode;
	}

	public String getMediaTypeDescription() {
		return mediaTypeDescription;
	}

	public UUID getPositionId() {
		return positionId;
	}

	public Integer getPositionKey() {
		return positionKey;
	}

	public List<CampaignVideoData> getVideoDataList() {
		return videoDataList;
	}

	public void setCampaignDescription(String campaignDescription) {
		this.campaignDescription = campaignDescription;
	}

	public void setCampaignId(UUID campaignId) {
		this.campaignId = campaignId;
	}

	public void setContentId(UUID contentId) {
		this.contentId = contentId;
	}

	public void setContentKey(Integer contentKey) {
		this.contentKey = contentKey;
	}

	public void setDefault(Boolean aDefault) {
		isDefault = aDefault;
	}

	public void setImageDataList(List<CampaignImageData> imageDataList) {
		this.imageDataList = imageDataList;
	}

	public void setMediaTypeCode(String mediaTypeCode) {
		this.mediaTypeCode = mediaTypeCode;
	}

	public void setMediaTypeDescription(String mediaTypeDescription) {
		this.mediaTypeDescription = mediaTypeDescription;
	}

	public void setPositionId(UUID positionId) {
		this.positionId = positionId;
	}

	public void setPositionKey(Integer positionKey) {
		this.positionKey = positionKey;
	}

	public void setVideoDataList(List<CampaignVideoData> videoDataList) {
		this.videoDataList = videoDataList;
	}

	/**
	 * String fields are wrapped in single quotes, and the image and video lists print through each
	 * element's own toString.
	 */
	@Override
	public String toString() {
		return new StringBuilder("CampaignContent{campaignDescription='").append(campaignDescription)
				.append("', contentId=").append(contentId).append(", contentKey=").append(contentKey)
				.append(", campaignId=").append(campaignId).append(", positionId=").append(positionId)
				.append(", positionKey=").append(positionKey).append(", mediaTypeCode='").append(mediaTypeCode)
				.append("', mediaTypeDescription='").append(mediaTypeDescription).append("', isDefault=")
				.append(isDefault).append(", imageDataList=").append(imageDataList).append(", videoDataList=").append(videoDataList).append('}').toString();
	}
}
