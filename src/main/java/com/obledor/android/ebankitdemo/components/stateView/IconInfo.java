/*
 * Describes a state screen's icon as either a drawable resource id or a Lottie JSON string, with
 * width and height as dimension resource ids that StateHandlingViewFragment turns into pixels.
 * hasAnimation decides which view the fragment shows: any non-null JSON wins over the drawable.
 */
package com.obledor.android.ebankitdemo.components.stateView;

import android.os.Parcel;
import android.os.Parcelable;

import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;

public class IconInfo implements Serializable, Parcelable {

    /**
     * -1 from the JSON-only single-argument constructor, 0 from the three-argument JSON
     * constructor.
     */
    private int iconDrawable;
    private String lottieJson;

    /**
     * Dimension resource ids, not pixel values.
     */
    private int width;
    private int height;

    public IconInfo(String lottieJson, int width, int height) {
        this.lottieJson = lottieJson;
        this.width = width;
        this.height = height;
    }

    public IconInfo(int iconDrawable, int width, int height) {
        this.iconDrawable = iconDrawable;
        this.lottieJson = null;
        this.width = width;
        this.height = height;
    }

    /**
     * The single-argument constructors default both sides to ebk_state_icon_size.
     */
    public IconInfo(int iconDrawable) {
        this.iconDrawable = iconDrawable;
        this.lottieJson = null;
        this.width = R.dimen.ebk_state_icon_size;
        this.height = R.dimen.ebk_state_icon_size;
    }

    public IconInfo(String lottieJson) {
        this.iconDrawable = -1;
        this.lottieJson = lottieJson;
        this.width = R.dimen.ebk_state_icon_size;
        this.height = R.dimen.ebk_state_icon_size;
    }

    public IconInfo(Parcel in) {
    }

    public static final Creator<IconInfo> CREATOR = new Creator<IconInfo>() {
        @Override
        public IconInfo createFromParcel(Parcel in) {
            return new IconInfo(in);
        }

        @Override
        public IconInfo[] newArray(int size) {
            return new IconInfo[size];
        }
    };

    public int getIconDrawable() {
        return iconDrawable;
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLottieJson() {
        return lottieJson;
    }

    public boolean hasAnimation() {
        return lottieJson != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
