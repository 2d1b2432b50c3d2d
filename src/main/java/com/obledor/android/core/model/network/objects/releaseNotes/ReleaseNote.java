/*
 * Holds one release note entry: a preview flag, a title, a description, phone and tablet image
 * references and two extra string values. It is read from JSON by Gson or built by the
 * five-argument constructor.
 */
package com.obledor.android.core.model.network.objects.releaseNotes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReleaseNote implements Serializable {

    /**
     * IsPreview is a String, not a Boolean, so callers must compare its text rather than test a
     * flag; it is null when the key is missing.
     */
    @SerializedName("IsPreview")
    private String isPreview;

    @SerializedName("Title")
    private String title;

    @SerializedName("ImagePhone")
    private String imagePhone;

    @SerializedName("Description")
    private String description;

    @SerializedName("ImageTablet")
    private String imageTablet;

    /**
     * StringValue and StringValue2 have no getters; they leave the object only through toString or
     * serialization.
     */
    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("StringValue2")
    private String stringValue2;

    public ReleaseNote() {
    }

    /**
     * The image fields are not parameters, so a note built here has null imagePhone and
     * imageTablet.
     */
    public ReleaseNote(String isPreview, String title, String description, String stringValue, String stringValue2) {
        this.isPreview = isPreview;
        this.title = title;
        this.description = description;
        this.stringValue = stringValue;
        this.stringValue2 = stringValue2;
    }

    public String getIsPreview() {
        return isPreview;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePhone() {
        return imagePhone;
    }

    public String getDescription() {
        return description;
    }

    public String getImageTablet() {
        return imageTablet;
    }

    @Override
    public String toString() {
        return "ReleaseNote{" +
                "isPreview=" + isPreview +
                ", title=" + title +
                ", imagePhone=" + imagePhone +
                ", description=" + description +
                ", imageTablet=" + imageTablet +
                ", stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                '}';
    }

}
