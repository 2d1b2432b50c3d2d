/*
 * Read-only JSON model of a campaign video: the video URL, the URL a click opens, and the title,
 * description, read-more and call-to-action texts. It shares the text and link keys of
 * CampaignImageDTO but has a single VideoURL in place of the three device-specific image strings.
 * Gson fills it through the no-argument constructor and leaves missing keys null.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignVideoDTO implements Serializable {

    @SerializedName("VideoURL")
    private String videoURL;

    @SerializedName("ClickUrl")
    private String clickUrl;

    @SerializedName("ClickToReadMore")
    private String clickToReadMore;

    @SerializedName("Title")
    private String title;

    @SerializedName("ContentDescription")
    private String contentDescription;

    @SerializedName("CtaLabel")
    private String ctaLabel;

    public CampaignVideoDTO() {
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickToReadMore() {
        return clickToReadMore;
    }

    public String getTitle() {
        return title;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    @Override
    public String toString() {
        return "CampaignVideoDTO{" +
                "videoURL=" + videoURL +
                ", clickUrl=" + clickUrl +
                ", clickToReadMore=" + clickToReadMore +
                ", title=" + title +
                ", contentDescription=" + contentDescription +
                ", ctaLabel=" + ctaLabel +
                '}';
    }

}
