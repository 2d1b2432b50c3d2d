/*
 * Holds the text and links for one campaign image as Strings: desktop, phone and tablet images
 * plus description, read-more text, title, click link and call-to-action label. It is built either
 * from explicit values or from a CampaignImageDTO. CampaignContent creates one for each image DTO
 * when converting content.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignImageDTO;

import java.io.Serializable;


/**
 * Serializable with only String fields, so instances travel with the CampaignContent list that
 * holds them.
 */
public class CampaignImageData implements Serializable {

  private String imageDesktop;
  private String imagePhone;
  private String imageTablet;
  private String contentDescription;
  private String clickToReadMore;
  private String title;
  private String clickUrl;
  private String ctaLabel;

  /**
   * Stores the eight values as given, in parameter order; none are checked, so any may be null or
   * empty.
   */
  public CampaignImageData(String imageDesktop, String imagePhone, String imageTablet,
      String contentDescription, String clickToReadMore, String title, String clickUrl,
      String ctaLabel) {
    this.imageDesktop = imageDesktop;
    this.imagePhone = imagePhone;
    this.imageTablet = imageTablet;
    this.contentDescription = contentDescription;
    this.clickToReadMore = clickToReadMore;
    this.title = title;
    this.clickUrl = clickUrl;
    this.ctaLabel = ctaLabel;
  }

  /**
   * A null DTO is accepted and leaves every field null rather than throwing, so a null entry in
   * the DTO image list still produces an element. Otherwise each field is copied one-to-one from
   * the DTO getter of the same name.
   */
  public CampaignImageData(CampaignImageDTO campaignImageDTO) {
    if (campaignImageDTO != null) {
      this.imageDesktop = campaignImageDTO.getImageDesktop();
      this.imagePhone = campaignImageDTO.getImagePhone();
      this.imageTablet = campaignImageDTO.getImageTablet();
      this.contentDescription = campaignImageDTO.getContentDescription();
      this.clickToReadMore = campaignImageDTO.getClickToReadMore();
      this.title = campaignImageDTO.getTitle();
      this.clickUrl = campaignImageDTO.getClickUrl();
      this.ctaLabel = campaignImageDTO.getCtaLabel();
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

  public String getImageDesktop() {
    return imageDesktop;
  }

  public String getImagePhone() {
    return imagePhone;
  }

  public String getImageTablet() {
    return imageTablet;
  }

  public String getTitle() {
    return title;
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

  public void setImageDesktop(String imageDesktop) {
    this.imageDesktop = imageDesktop;
  }

  public void setImagePhone(String imagePhone) {
    this.imagePhone = imagePhone;
  }

  public void setImageTablet(String imageTablet) {
    this.imageTablet = imageTablet;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Each value is printed inside single quotes, so a null field shows as 'null'.
   */
  @Override
  public String toString() {
    return new StringBuilder("CampaignImageData{imageDesktop='").append(imageDesktop)
        .append("', imagePhone='").append(imagePhone).append("', imageTablet='").append(imageTablet)
        .append("', contentDescription='").append(contentDescription).append("', clickToReadMore='")
        .append(clickToReadMore).append("', title='").append(title).append("', clickUrl='").append(clickUrl)
        .append("', ctaLabel='").append(ctaLabel).append("'}").toString();
  }
}
