/*
 * Holds the data for one action shown as an icon with a label: an icon int, a label string, a
 * click listener and a text color, each with a getter and a setter. It implements Parcelable so it
 * can be put into a Bundle or an Intent. Only the icon and the label are written to the parcel and
 * read back from it. The listener and the text color exist only in the live object.
 */
package com.obledor.android.ebankitdemo.objects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ActionIconLabelObj implements Parcelable {

    private int icon;
    private String label;
    private View.OnClickListener listener;
    private int textColor;

    /**
     * Without a color argument, the text color defaults to Color.WHITE.
     */
    public ActionIconLabelObj(int icon, String label, View.OnClickListener listener) {
        this.icon = icon;
        this.label = label;
        this.listener = listener;
        this.textColor = Color.WHITE;
    }

    public ActionIconLabelObj(int icon, String label, View.OnClickListener listener, int textColor) {
        this.icon = icon;
        this.label = label;
        this.listener = listener;
        this.textColor = textColor;
    }

    /**
     * Reads the int and then the string, the same order writeToParcel writes them. The listener
     * stays null and textColor stays 0, not white, because neither is stored in the parcel.
     */
    public ActionIconLabelObj(Parcel in) {
        icon = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. Any new field must be added to
        // both, in the same position.
        dest.writeInt(icon);
        dest.writeString(label);
    }

    public static final Creator<ActionIconLabelObj> CREATOR = new Creator<ActionIconLabelObj>() {
        @Override
        public ActionIconLabelObj createFromParcel(Parcel in) {
            return new ActionIconLabelObj(in);
        }

        @Override
        public ActionIconLabelObj[] newArray(int size) {
            return new ActionIconLabelObj[size];
        }
    };

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        return "ActionIconLabelObj{" +
                "icon=" + icon +
                ", label='" + label + '\'' +
                ", listener=" + listener +
                ", textColor=" + textColor +
                '}';
    }
}
