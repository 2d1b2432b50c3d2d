/*
 * Holds one selectable picker entry: description is the text shown in a row, textToShow the key
 * PickerAdapter matches on when selecting or deselecting, and isChecked the selection state both
 * adapters read and write.
 */
package app.picker;

import java.io.Serializable;

public class PickerItem implements Serializable {
    public String contentDescription;
    public String description;
    public boolean isChecked;
    public String itemId;
    public String textToShow;

    /**
     * Constructors given no textToShow reuse description for it; isChecked is false unless passed,
     * and contentDescription stays null except in the four-argument form.
     */
    public PickerItem(String description) {
        this.description = description;
        this.textToShow = description;
        this.isChecked = false;
    }

    public PickerItem(String description, boolean isChecked) {
        this.description = description;
        this.textToShow = description;
        this.isChecked = isChecked;
    }

    public PickerItem(String description, String textToShow) {
        this.description = description;
        this.textToShow = textToShow;
        this.isChecked = false;
    }

    public PickerItem(String description, String textToShow, String itemId) {
        this.description = description;
        this.textToShow = textToShow;
        this.itemId = itemId;
        this.isChecked = false;
    }

    public PickerItem(String description, String textToShow, boolean isChecked) {
        this.description = description;
        this.textToShow = textToShow;
        this.isChecked = isChecked;
    }

    public PickerItem(String description, String textToShow, boolean isChecked, String contentDescription) {
        this.description = description;
        this.textToShow = textToShow;
        this.isChecked = isChecked;
        this.contentDescription = contentDescription;
    }
}
