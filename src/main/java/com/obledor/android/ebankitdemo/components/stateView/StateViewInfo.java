/*
 * Holds what StateHandlingViewFragment needs to draw a state screen: icon, title and description
 * (each a string resource id or a literal string), button label, text size flag, click mode,
 * optional listener and top margins. An id of -1 means use the literal string instead, and
 * getTitle and getDescription resolve ids through the application context on each call. The
 * constructors differ in the defaults they fill; most set lbl_ok as label and -1 margins. The
 * class is also Parcelable, with reads mirroring writes field by field.
 */
package com.obledor.android.ebankitdemo.components.stateView;

import android.os.Parcel;
import android.os.Parcelable;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;

public class StateViewInfo implements Serializable, Parcelable {

    private IconInfo icon;
    /**
     * titleId and descriptionId take priority over the String fields whenever they are not -1.
     */
    private int titleId;
    private String title;
    private String description;
    private int descriptionId;

    /**
     * clickOnButton chooses between a visible button and a whole-screen click in the fragment.
     */
    private int buttonTextId;
    private boolean isToShowBiggerText;
    private boolean clickOnButton;
    private StateClickListener stateClickListener;

    /**
     * Dimension resource ids for the top margins, or -1 to keep the layout margins.
     */
    private int titleMarginTop;
    private int descriptionMarginTop;

    /**
     * Leaves buttonTextId 0 and clickOnButton false, so a listener attached later makes the whole
     * screen clickable rather than showing a button. Example: getPSD2ConclusionState passes a
     * formatted description here, and descriptionId -1 makes getDescription return it.
     */
    public StateViewInfo(IconInfo icon, int titleId, String description, boolean isToShowBiggerText, int titleMarginTop, int descriptionMarginTop) {
        this.icon = icon;
        this.titleId = titleId;
        this.description = description;
        this.descriptionId = -1;
        this.isToShowBiggerText = isToShowBiggerText;
        this.titleMarginTop = titleMarginTop;
        this.descriptionMarginTop = descriptionMarginTop;
    }

    /**
     * The fourth int is the button label resource, not a description; clickOnButton is forced to
     * true.
     */
    public StateViewInfo(IconInfo icon, int title, int descriptionId, int button, boolean isToShowBiggerText) {
        this.icon = icon;
        this.titleId = title;
        this.descriptionId = descriptionId;
        this.buttonTextId = button;
        this.isToShowBiggerText = isToShowBiggerText;
        this.clickOnButton = true;

        this.titleMarginTop = -1;
        this.descriptionMarginTop = -1;
    }


    /**
     * Lets the caller choose clickOnButton; false with a listener makes the whole screen
     * clickable.
     */
    public StateViewInfo(IconInfo icon, int title, int descriptionId, boolean isToShowBiggerText, boolean clickOnButton) {
        this.icon = icon;
        this.titleId = title;
        this.title = null;
        this.descriptionId = descriptionId;
        this.isToShowBiggerText = isToShowBiggerText;
        this.buttonTextId = R.string.lbl_ok;
        this.clickOnButton = clickOnButton;

        this.titleMarginTop = -1;
        this.descriptionMarginTop = -1;
    }

    public StateViewInfo(IconInfo icon, int title, boolean isToShowBiggerText) {
        this.icon = icon;
        this.titleId = title;
        this.descriptionId = -1;
        this.isToShowBiggerText = isToShowBiggerText;
        this.buttonTextId = R.string.lbl_ok;
        this.clickOnButton = true;
        this.titleMarginTop = -1;
        this.descriptionMarginTop = -1;
    }

    /**
     * Title only, with its top margin given as a dimension resource id.
     */
    public StateViewInfo(IconInfo icon, int title, boolean isToShowBiggerText, int titleMarginTop) {
        this.icon = icon;
        this.titleId = title;
        this.descriptionId = -1;
        this.isToShowBiggerText = isToShowBiggerText;
        this.buttonTextId = R.string.lbl_ok;
        this.clickOnButton = true;
        this.titleMarginTop = titleMarginTop;
        this.descriptionMarginTop = -1;
    }

    public StateViewInfo(IconInfo icon, int title, int descriptionId, boolean isToShowBiggerText) {
        this.icon = icon;
        this.titleId = title;
        this.descriptionId = descriptionId;
        this.isToShowBiggerText = isToShowBiggerText;
        this.buttonTextId = R.string.lbl_ok;
        this.clickOnButton = true;

        this.titleMarginTop = -1;
        this.descriptionMarginTop = -1;
    }

    /**
     * titleId is set to -1 so getTitle returns the literal string.
     */
    public StateViewInfo(IconInfo icon, String title, int descriptionId, boolean isToShowBiggerText) {
        this.icon = icon;
        this.titleId = -1;
        this.title = title;
        this.descriptionId = descriptionId;
        this.isToShowBiggerText = isToShowBiggerText;
        this.buttonTextId = R.string.lbl_ok;
        this.clickOnButton = true;

        this.titleMarginTop = -1;
        this.descriptionMarginTop = -1;
    }

    public StateViewInfo(IconInfo icon, String title, int descriptionId, int button, boolean isToShowBiggerText, int titleMarginTop, int descriptionMarginTop) {
        this.icon = icon;
        this.titleId = -1;
        this.title = title;
        this.descriptionId = descriptionId;
        this.isToShowBiggerText = isToShowBiggerText;
        this.buttonTextId = button;
        this.clickOnButton = true;
        this.titleMarginTop = titleMarginTop;
        this.descriptionMarginTop = descriptionMarginTop;
    }

    public StateViewInfo(IconInfo icon, int title, int descriptionId) {
        this.icon = icon;
        this.titleId = title;
        this.descriptionId = descriptionId;
        this.isToShowBiggerText = false;
        this.buttonTextId = R.string.lbl_ok;
        this.clickOnButton = true;

        this.titleMarginTop = -1;
        this.descriptionMarginTop = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field. The listener read here is always null, since null is written in
     * its slot.
     */
    public StateViewInfo(Parcel in) {
        icon = (IconInfo) in.readSerializable();
        titleId = in.readInt();
        title = in.readString();
        descriptionId = in.readInt();
        description = in.readString();
        isToShowBiggerText = in.readByte() != 0;
        buttonTextId = in.readInt();
        stateClickListener = (StateClickListener) in.readSerializable();
        clickOnButton = in.readByte() != 0;
        titleMarginTop = in.readInt();
        descriptionMarginTop = in.readInt();
    }

    public static final Creator<StateViewInfo> CREATOR = new Creator<StateViewInfo>() {
        @Override
        public StateViewInfo createFromParcel(Parcel in) {
            return new StateViewInfo(in);
        }

        @Override
        public StateViewInfo[] newArray(int size) {
            return new StateViewInfo[size];
        }
    };

    public IconInfo getIcon() {
        return icon;
    }

    /**
     * Needs the application instance to resolve the id; with titleId -1 it returns the literal
     * title, which can be null.
     */
    public String getTitle() {
        if(titleId != -1) {
            return MobileApplicationClass.getInstance().getContext().getString(titleId);
        } else {
            return title;
        }
    }

    /**
     * With descriptionId -1 it returns the description string, null unless a String-description
     * constructor set it.
     */
    public String getDescription() {
        if(descriptionId != -1) {
            return MobileApplicationClass.getInstance().getContext().getString(descriptionId);
        } else {
            return description;
        }
    }

    public int getButtonTextId() {
        return buttonTextId;
    }

    public boolean isClickOnButton() {
        return clickOnButton;
    }

    public StateClickListener getStateClickListener() {
        return stateClickListener;
    }


    public void setStateClickListener(StateClickListener stateClickListener) {
        this.stateClickListener = stateClickListener;
    }


    public boolean isToShowBiggerText() {
        return isToShowBiggerText;
    }

    public int getTitleMarginTop() {
        return titleMarginTop;
    }

    public int getDescriptionMarginTop() {
        return descriptionMarginTop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable uses Java serialization, so icon goes through IconInfo's Serializable
        // fields, not its Parcelable methods.
        dest.writeSerializable(icon);
        dest.writeInt(titleId);
        dest.writeString(title);
        dest.writeInt(descriptionId);
        dest.writeString(description);
        dest.writeByte((byte) (isToShowBiggerText ? 1 : 0));
        dest.writeInt(buttonTextId);
        // the click listener is not written to the parcel
        dest.writeSerializable(null);
        dest.writeByte((byte) (clickOnButton ? 1 : 0));
        dest.writeInt(titleMarginTop);
        dest.writeInt(descriptionMarginTop);
    }



}
