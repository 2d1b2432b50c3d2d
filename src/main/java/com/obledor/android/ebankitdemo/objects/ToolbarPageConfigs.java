/*
 * Holds the display settings for one page's toolbar: a title or custom title, a navigation icon
 * given as a resource id or as a bitmap, menu ids, colour, title style, and flags for tabs,
 * elevation, a hidden navigation icon and a collapse animation. Four constructors each set a
 * different subset and leave the rest at null or false, and a Parcel constructor rebuilds part of
 * the state. Java serialization writes the plain fields by default and then appends the bitmap as
 * PNG bytes, which readObject decodes back. getTitle decides which of the two titles is shown.
 */
package com.obledor.android.ebankitdemo.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

public class ToolbarPageConfigs implements Serializable {

    private String title;
    /**
     * Overrides title whenever it is non-null; see getTitle.
     */
    private String customTitle;
    // Not serializable by default; written as PNG bytes in writeObject
    private transient Bitmap customNavigationIcon;
    /**
     * Boxed so null can mean no icon resource; the Parcel form encodes that null with a leading
     * presence byte.
     */
    private Integer iconIdRes;
    private List<Integer> listMenuIds;
    /**
     * Null means no colour chosen, and the same holds for titleStyle below; in the Parcel form
     * each is a presence byte followed by the int.
     */
    private Integer backgroundColor;
    private Integer titleStyle;
    private boolean showTabs;
    private boolean hasElevation;
    private boolean hideNavigationIcon;
    private ToolbarTitleType toolbarTitleType;
    private boolean hasCollapseAnimation;

    /**
     * Shortest form: colour and title style stay null, and every boolean flag stays false.
     */
    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        customTitle = null;
        hideNavigationIcon = false;
    }

    /**
     * Like the first constructor plus the tab and elevation flags; customTitle, colour and style
     * stay null, and hasCollapseAnimation stays false.
     */
    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds,
                              boolean showTabs, boolean hasElevation) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        customTitle = null;
        this.showTabs = showTabs;
        this.hasElevation = hasElevation;
        hideNavigationIcon = false;
    }

    /**
     * Sets colour, style and collapse animation; showTabs is not a parameter here and stays false.
     */
    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, String customTitle, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds,
                              Integer backgroundColor, Integer titleStyle, boolean hasElevation, boolean hasCollapseAnimation) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.customTitle = customTitle;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.backgroundColor = backgroundColor;
        this.titleStyle = titleStyle;
        this.hasElevation = hasElevation;
        hideNavigationIcon = false;
        this.hasCollapseAnimation = hasCollapseAnimation;
    }

    /**
     * Sets every field except hasCollapseAnimation, which stays false.
     */
    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, String customTitle, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds,
                              Integer backgroundColor, Integer titleStyle, boolean showTabs, boolean hasElevation, boolean hideNavigationIcon) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.customTitle = customTitle;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.backgroundColor = backgroundColor;
        this.titleStyle = titleStyle;
        this.showTabs = showTabs;
        this.hasElevation = hasElevation;
        this.hideNavigationIcon = hideNavigationIcon;
    }

    /**
     * Reads values in a fixed order that the writing side must match exactly: title, customTitle,
     * iconIdRes, the bitmap, backgroundColor, titleStyle, then the three flags. toolbarTitleType,
     * listMenuIds and hasCollapseAnimation are not read and remain null or false.
     */
    public ToolbarPageConfigs(Parcel in) {
        title = in.readString();
        customTitle = in.readString();
        // A zero byte marks a null Integer and no int follows; any other byte means the next int
        // is the value, so bytes 1 then 7 give iconIdRes 7.
        if (in.readByte() == 0) {
            iconIdRes = null;
        } else {
            iconIdRes = in.readInt();
        }
        customNavigationIcon = in.readParcelable(Bitmap.class.getClassLoader());
        if (in.readByte() == 0) {
            backgroundColor = null;
        } else {
            backgroundColor = in.readInt();
        }
        if (in.readByte() == 0) {
            titleStyle = null;
        } else {
            titleStyle = in.readInt();
        }
        // Each flag takes one byte, and any nonzero value means true.
        showTabs = in.readByte() != 0;
        hasElevation = in.readByte() != 0;
        hideNavigationIcon = in.readByte() != 0;
    }

    /**
     * Must read in the same order writeObject wrote: the default fields first, then the optional
     * image bytes.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        inputStream.defaultReadObject();
        // When writeObject skipped the image, because there was no icon or compression failed,
        // this object's data holds no further object, so readObject throws OptionalDataException
        // and the icon is left null.
        try {
            byte[] image = (byte[]) inputStream.readObject();
            // A null or empty array also leaves the transient icon at its default of null.
            if (image != null && image.length > 0) {
                customNavigationIcon = BitmapFactory.decodeByteArray(image, 0, image.length);
            }
        } catch (OptionalDataException e) {
            customNavigationIcon = null;
        }
    }

    /**
     * Writes the non-transient fields, then at most one extra object: the icon as a PNG byte
     * array.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.defaultWriteObject();
        if (customNavigationIcon != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            boolean success = customNavigationIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // On failure nothing extra is written, so reading restores the icon as null.
            if (success) {
                outputStream.writeObject(stream.toByteArray());
            }
        }
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Bitmap getCustomNavigationIcon() {
        return customNavigationIcon;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public Integer getIconIdRes() {
        return iconIdRes;
    }

    public List<Integer> getListMenuIds() {
        return listMenuIds;
    }

    /**
     * customTitle takes priority: with title 'Home' and customTitle 'Savings' this returns
     * 'Savings', and with customTitle null it returns 'Home'. The raw title field has no separate
     * getter.
     */
    public String getTitle() {
        if (customTitle != null)
            return customTitle;
        return title;
    }

    public Integer getTitleStyle() {
        return titleStyle;
    }

    public ToolbarTitleType getToolbarTitleType() {
        return toolbarTitleType;
    }

    public boolean hasCollapseAnimation() {
        return hasCollapseAnimation;
    }

    public boolean isHasElevation() {
        return hasElevation;
    }

    public boolean isHideNavigationIcon() {
        return hideNavigationIcon;
    }

    public boolean isShowTabs() {
        return showTabs;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCustomNavigationIcon(Bitmap customNavigationIcon) {
        this.customNavigationIcon = customNavigationIcon;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setHasElevation(boolean hasElevation) {
        this.hasElevation = hasElevation;
    }

    public void setHideNavigationIcon(boolean hideNavigationIcon) {
        this.hideNavigationIcon = hideNavigationIcon;
    }

    public void setIconIdRes(Integer iconIdRes) {
        this.iconIdRes = iconIdRes;
    }

    public void setListMenuIds(List<Integer> listMenuIds) {
        this.listMenuIds = listMenuIds;
    }

    public void setShowTabs(boolean showTabs) {
        this.showTabs = showTabs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleStyle(Integer titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setToolbarTitleType(ToolbarTitleType toolbarTitleType) {
        this.toolbarTitleType = toolbarTitleType;
    }

    @Override
    public String toString() {
        return "ToolbarPageConfigs{" +
                "toolbarTitleType=" + toolbarTitleType +
                ", title='" + title + '\'' +
                ", customTitle='" + customTitle + '\'' +
                ", iconIdRes=" + iconIdRes +
                ", customNavigationIcon=" + customNavigationIcon +
                ", listMenuIds=" + listMenuIds +
                ", backgroundColor=" + backgroundColor +
                ", titleStyle=" + titleStyle +
                ", showTabs=" + showTabs +
                ", hasElevation=" + hasElevation +
                ", hideNavigationIcon=" + hideNavigationIcon +
                '}';
    }

    /**
     * Which kind of title the toolbar shows: text, an icon, or nothing.
     */
    public enum ToolbarTitleType {
        Title,
        Icon,
        None
    }
}
