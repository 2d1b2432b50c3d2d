/*
 * Holds one titled section of picker items plus its header state: whether it is enabled or
 * expanded, and whether all its items are checked, a flag PickerAdapter recomputes.
 */
package app.picker;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemGroup implements Serializable {
    public ArrayList<PickerItem> items;
    public ArrayList<PickerItem> selectedItems;
    public String title;
    public boolean allSelected;
    public boolean enabled;
    public boolean expanded;

    public ItemGroup(String title, ArrayList items) {
        this.allSelected = false;
        this.enabled = true;
        this.title = title;
        this.items = items;
    }

    public ItemGroup() {
        throw null;
    }

    // Leaves every field at its default value.
    public ItemGroup(int i) {
    }
}
