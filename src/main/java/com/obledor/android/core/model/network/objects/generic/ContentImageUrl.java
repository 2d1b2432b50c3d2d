package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The addresses of one content image (campaigns, offers, loan and loyalty products), one for each
 * size the screens show.
 */
public class ContentImageUrl implements Serializable {

    @SerializedName("Large")
    private String large;

    @SerializedName("Portrait")
    private String portrait;

    @SerializedName("Landscape")
    private String landscape;

    public ContentImageUrl() {
    }

    public String getLarge() {
        return large;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getLandscape() {
        return landscape;
    }

    @Override
    public String toString() {
        return "ContentImageUrl{" +
                "large=" + large +
                ", portrait=" + portrait +
                ", landscape=" + landscape +
                '}';
    }
}
