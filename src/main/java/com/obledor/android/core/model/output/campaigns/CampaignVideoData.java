/*
 * Holds the link and text for one campaign video as Strings: video address, click link, read-more
 * text, title, description and call-to-action label. It is built from explicit values or from a
 * CampaignVideoDTO. CampaignContent creates one for each video DTO it converts.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignVideoDTO;

import java.io.Serializable;


/**
 * Serializable with only String fields, so it can be serialized as part of a CampaignContent video
 * list.
 */
public class CampaignVideoData implements Serializable {

  private String videoURL;
  private String clickUrl;
  private String clickToReadMore;
  private String title;
  private String contentDescription;
  private String ctaLabel;

  /**
   * Values are stored unchecked in parameter order. This order differs from CampaignImageData's
   * constructor: the video address comes first and the click link second, ahead of read-more text
   * and title.
   */
  public CampaignVideoData(String videoURL, String clickUrl, String clickToReadMore, String title, String contentDescription, String ctaLabel) {
    this.videoURL = videoURL;
    this.clickUrl = clickUrl;
    this.clickToReadMore = clickToReadMore;
    this.title = title;
    this.contentDescription = contentDescription;
    this.ctaLabel = ctaLabel;
  }

  /**
   * A null DTO gives an object whose six fields are all null instead of an exception. Otherwise
   * each field copies the DTO getter of the same name.
   */
  public CampaignVideoData(CampaignVideoDTO campaignVideoDTO) {
    if (campaignVideoDTO != null) {
      this.videoURL = campaignVideoDTO.getVideoURL();
      this.clickUrl = campaignVideoDTO.getClickUrl();
      this.clickToReadMore = campaignVideoDTO.getClickToReadMore();
      this.title = campaignVideoDTO.getTitle();
      this.contentDescription = campaignVideoDTO.getContentDescription();
      this.ctaLabel = campaignVideoDTO.getCtaLabel();
    }
  }

  public String getClickToReadMore() {
    return clickToReadMore;
  }

  public String getClickUrl() {
    return clickUrl;
  }

  public String getContentDescription() {
    return contentDescription;
  }

  public String getCtaLabel() {
    return ctaLabel;
  }

  public String getTitle() {
    return title;
  }

  public String getVideoURL() {
    return videoURL;
  }

  public void setClickToReadMore(String clickToReadMore) {
    this.clickToReadMore = clickToReadMore;
  }

  public void setClickUrl(String clickUrl) {
    this.clickUrl = clickUrl;
  }

  public void setContentDescription(String contentDescription) {
    this.contentDescription = contentDescription;
  }

  public void setCtaLabel(String ctaLabel) {
    this.ctaLabel = ctaLabel;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVideoURL(String videoURL) {
    this.videoURL = videoURL;
  }

  /**
   * Each value prints inside single quotes, so unset fields read as 'null'.
   */
  @Override
  public String toString() {
    return new StringBuilder("CampaignVideoData{videoURL='").append(videoURL).append("', clickUrl='")
        .append(clickUrl).append("', clickToReadMore='").append(clickToReadMore).append("', title='")
        .append(title).append("', contentDescription='").append(contentDescription).append("', ctaLabel='").append(ctaLabel).append("'}").toString();
  }
}
