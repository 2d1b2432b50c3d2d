package android.ebankit.com.uicomponents.pickerView.adapters;

import java.io.Serializable;

/**
 * @attention
 * every PickerAdapterItem will force you to send a that text to show on the interface, you cannot send objects
 */

public class PickerAdapterItem implements Serializable {
    //object of item to return
    public String itemId;
    //show that text on the interface
    public String textToShow;
    // selected item to show on the interface
    public boolean isChecked;
    public String description;
    public String contentDescription;


    /**
     * itemId stays null here and in every constructor except the three-string one.
     */
    public PickerAdapterItem(String itemDescription, String itemTextToShow) {
        this.description = itemDescription;
        this.textToShow = itemTextToShow;
        this.isChecked = false;
    }

    public PickerAdapterItem(String itemDescription, String itemTextToShow, String itemId ) {
        this.description = itemDescription;
        this.textToShow = itemTextToShow;
        this.itemId = itemId;
        this.isChecked = false;
    }

    /**
     * With no separate display text, the description is also what is shown.
     */
    public PickerAdapterItem(String itemDescription, boolean isChecked) {
        this.description = itemDescription;
        this.textToShow = itemDescription;
        this.isChecked = isChecked;
    }

    public PickerAdapterItem(String itemDescription) {
        this.description = itemDescription;
        this.textToShow = itemDescription;
        this.isChecked = false;
    }

    public PickerAdapterItem(String itemDescription, String itemTextToShow, boolean isChecked) {
        this.description = itemDescription;
        this.textToShow = itemTextToShow;
        this.isChecked = isChecked;
    }

    /**
     * Only this constructor sets contentDescription; the others leave it null.
     */
    public PickerAdapterItem(String itemDescription, String itemTextToShow, boolean isChecked, String contentDescription) {
        this.description = itemDescription;
        this.textToShow = itemTextToShow;
        this.isChecked = isChecked;
        this.contentDescription = contentDescription;
    }
}
