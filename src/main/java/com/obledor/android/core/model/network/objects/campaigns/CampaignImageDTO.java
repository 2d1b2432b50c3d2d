/*
 * Read-only JSON model of a campaign image: three image strings for desktop, phone and tablet, the
 * texts shown with it (title, description, read-more text and call-to-action label), and the URL a
 * click leads to. Gson fills it through the no-argument constructor; every field is a String, and
 * a missing key stays null.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignImageDTO implements Serializable {

    @SerializedName("ImageDesktop")
    private String imageDesktop;

    @SerializedName("ImagePhone")
    private String imagePhone;

    @SerializedName("ImageTablet")
    private String imageTablet;

    @SerializedName("ContentDescription")
    private String contentDescription;

    @SerializedName("ClickToReadMore")
    private String clickToReadMore;

    @SerializedName("Title")
    private String title;

    @SerializedName("ClickUrl")
    private String clickUrl;

    @SerializedName("CtaLabel")
    private String ctaLabel;

    public CampaignImageDTO() {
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

    public String getContentDescription() {
        return contentDescription;
    }

    public String getClickToReadMore() {
        return clickToReadMore;
    }

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order with nothing shortened, so the output shows
        // every image string and link in full.
        return "CampaignImageDTO{" +
                "imageDesktop=" + imageDesktop +
                ", imagePhone=" + imagePhone +
                ", imageTablet=" + imageTablet +
                ", contentDescription=" + contentDescription +
                ", clickToReadMore=" + clickToReadMore +
                ", title=" + title +
                ", clickUrl=" + clickUrl +
                ", ctaLabel=" + ctaLabel +
                '}';
    }

}
