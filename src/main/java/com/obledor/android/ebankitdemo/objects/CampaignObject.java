/*
 * Holds one campaign item: an image link, a title, a description, a know-more link, call-to-action
 * text and action, a video link, and position and content keys. It implements Parcelable so it can
 * travel in a Bundle or an Intent. writeToParcel writes the seven strings and then the two keys,
 * and the Parcel constructor reads them back in that same order. CREATOR calls that constructor to
 * rebuild instances.
 */
package com.obledor.android.ebankitdemo.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignObject implements Parcelable {
    private String imageUrl;
    private String title;
    private String description;
    private String knowMoreUrl;
    private String ctaText;
    private String ctaAction;
    private String videoUrl;
    /**
     * Both keys are boxed Integers, so they can be null in memory. The parcel still stores them as
     * plain ints.
     */
    private Integer positionKey;
    private Integer contentKey;

    public CampaignObject(String imageUrl, String title, String description, String knowMoreUrl, String ctaText,
                          String ctaAction, String videoUrl, Integer positionKey, Integer contentKey) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.knowMoreUrl = knowMoreUrl;
        this.ctaText = ctaText;
        this.ctaAction = ctaAction;
        this.videoUrl = videoUrl;
        this.positionKey = positionKey;
        this.contentKey = contentKey;
    }

    /**
     * The read order must match writeToParcel exactly. A mismatch shifts every later value into
     * the wrong field. The keys always come back non-null, because readInt always returns a
     * number.
     */
    public CampaignObject(Parcel in) {
        imageUrl = in.readString();
        title = in.readString();
        description = in.readString();
        knowMoreUrl = in.readString();
        ctaText = in.readString();
        ctaAction = in.readString();
        videoUrl = in.readString();
        positionKey = in.readInt();
        contentKey = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel. newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<CampaignObject> CREATOR = new Creator<CampaignObject>() {
        @Override
        public CampaignObject createFromParcel(Parcel in) {
            return new CampaignObject(in);
        }

        @Override
        public CampaignObject[] newArray(int size) {
            return new CampaignObject[size];
        }
    };

    public Integer getContentKey() {
        return contentKey;
    }

    public String getCtaAction() {
        return ctaAction;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKnowMoreUrl() {
        return knowMoreUrl;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setContentKey(Integer contentKey) {
        this.contentKey = contentKey;
    }

    public void setCtaAction(String ctaAction) {
        this.ctaAction = ctaAction;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKnowMoreUrl(String knowMoreUrl) {
        this.knowMoreUrl = knowMoreUrl;
    }

    public void setPositionKey(Integer positionKey) {
        this.positionKey = positionKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns 0 because the content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings may be null, since writeString accepts null. positionKey and contentKey,
     * however, are unboxed for writeInt, so a null key throws a NullPointerException here. Both
     * keys must be set before the object is parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(knowMoreUrl);
        dest.writeString(ctaText);
        dest.writeString(ctaAction);
        dest.writeString(videoUrl);
        dest.writeInt(positionKey);
        dest.writeInt(contentKey);
    }
}
