/*
 * Holds the content for one custom no-access screen: an icon, a title, a description and two
 * optional buttons, each with a label and a click listener. NoAccessFragment reads it only when
 * the page type is CUSTOM_TYPE. The fragment fills the image and texts directly, and it decides
 * per button, from these values, whether to touch that button at all. The object is mutable, so
 * setters called after construction change what the fragment shows the next time it builds its
 * view.
 */
package com.obledor.android.ebankitdemo.Private.noAccess;

import android.graphics.drawable.Drawable;
import android.view.View;

public class NoAccessCustom {
    private Drawable icon;
    private String descriptionTitle;
    private String description;
    /**
     * A null label makes the fragment leave the first button as the layout defines it, even if a
     * listener is set.
     */
    private String button1Text;
    /**
     * If this label is non-null but the second listener is null, the fragment wires its own
     * fallback listener to the second button instead.
     */
    private String button2Text;
    private View.OnClickListener button1ClickListener;
    private View.OnClickListener button2ClickListener;

    /**
     * Stores all seven values as given; no argument is checked, so any of them may be null.
     */
    public NoAccessCustom(Drawable icon, String descriptionTitle, String description, String button1Text, String button2Text, View.OnClickListener button1ClickListener, View.OnClickListener button2ClickListener) {
        this.icon = icon;
        this.descriptionTitle = descriptionTitle;
        this.description = description;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button1ClickListener = button1ClickListener;
        this.button2ClickListener = button2ClickListener;
    }

    public View.OnClickListener getButton1ClickListener() {
        return button1ClickListener;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public View.OnClickListener getButton2ClickListener() {
        return button2ClickListener;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setButton1ClickListener(View.OnClickListener button1ClickListener) {
        this.button1ClickListener = button1ClickListener;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public void setButton2ClickListener(View.OnClickListener button2ClickListener) {
        this.button2ClickListener = button2ClickListener;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "NoAccessCustom{" +
                "icon=" + icon +
                ", descriptionTitle='" + descriptionTitle + '\'' +
                ", description='" + description + '\'' +
                ", button1Text='" + button1Text + '\'' +
                ", button2Text='" + button2Text + '\'' +
                ", button1ClickListener=" + button1ClickListener +
                ", button2ClickListener=" + button2ClickListener +
                '}';
    }
}
