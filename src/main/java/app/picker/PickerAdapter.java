/*
 * Shows groups of PickerItems as one flat RecyclerView list in which each group gives a header row
 * followed by its item rows, so positions are found by walking the groups and adding items.size()
 * + 1 per group. Each bind attaches a click listener that reports through headerListener or
 * itemListener. Check state lives in the items: select and deselect change items with a matching
 * textToShow, then refreshGroupsOf recomputes the allSelected flag each header shows. The groups
 * field must be set before the list is laid out.
 */
package app.picker;

import android.ebankit.com.uicomponents.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;


public final class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Walked on every count, view-type and bind call to map positions to headers and items.
     */
    public ArrayList<ItemGroup> groups;
    public BasePickerAdapter.ItemClickCallback itemListener;
    /**
     * Stays null unless assigned, in which case header clicks do nothing.
     */
    public BasePickerAdapter.ItemClickCallback headerListener = null;

    /**
     * Collects checked items group by group in display order; an item placed in two groups appears
     * twice.
     */
    public final ArrayList<PickerItem> getSelectedItems() {
        ArrayList<PickerItem> arrayList = new ArrayList<>();
        Iterator groupIterator = this.groups.iterator();
        while (groupIterator.hasNext()) {
            Iterator itemIterator = ((ItemGroup) groupIterator.next()).items.iterator();
            while (itemIterator.hasNext()) {
                PickerItem pickerItem = (PickerItem) itemIterator.next();
                if (pickerItem.isChecked) {
                    arrayList.add(pickerItem);
                }
            }
        }
        return arrayList;
    }

    // A group is all selected when every item of its selectedItems (if set), otherwise of its items, is checked.
    public static void updateAllSelected(ItemGroup itemGroup) {
        if (itemGroup != null) {
            ArrayList selected = itemGroup.selectedItems;
            boolean allChecked = false;
            if (selected != null) {
                Iterator selectedIterator = selected.iterator();
                while (true) {
                    // Reaching the end without an unchecked item sets true, so an empty list
                    // counts as all selected.
                    if (!selectedIterator.hasNext()) {
                        allChecked = true;
                        break;
                    } else if (!((PickerItem) selectedIterator.next()).isChecked) {
                        break;
                    }
                }
            } else {
                Iterator itemIterator = itemGroup.items.iterator();
                while (true) {
                    if (!itemIterator.hasNext()) {
                        allChecked = true;
                        break;
                    } else if (!((PickerItem) itemIterator.next()).isChecked) {
                        break;
                    }
                }
            }
            itemGroup.allSelected = allChecked;
        }
    }

    /**
     * Finds each group whose items contain this exact object, by reference and not by text, and
     * recomputes its allSelected flag; a group holding the item twice is recomputed twice with the
     * same result.
     */
    public final void refreshGroupsOf(PickerItem pickerItem) {
        ArrayList arrayList = new ArrayList();
        Iterator groupIterator = this.groups.iterator();
        while (groupIterator.hasNext()) {
            ItemGroup itemGroup = (ItemGroup) groupIterator.next();
            for (PickerItem item : (ArrayList<PickerItem>) itemGroup.items) {
                if (item == pickerItem) {
                    arrayList.add(itemGroup);
                }
            }
        }
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                updateAllSelected((ItemGroup) it.next());
            }
        }
    }

    /**
     * Unchecks every item in every group whose textToShow equals the selection's, so the selection
     * need not be the same object, and updates the header state of the groups holding each.
     */
    public final void deselect(PickerItem selection) {
        Iterator groupIterator = this.groups.iterator();
        while (groupIterator.hasNext()) {
            Iterator itemIterator = ((ItemGroup) groupIterator.next()).items.iterator();
            while (itemIterator.hasNext()) {
                PickerItem item = (PickerItem) itemIterator.next();
                if (item.textToShow.equals(selection.textToShow)) {
                    item.isChecked = false;
                    refreshGroupsOf(item);
                }
            }
        }
    }

    /**
     * Each group takes one header row plus one row per item; groups of 2 and 1 items give 3 + 2 =
     * 5 rows.
     */
    @Override
    public final int getItemCount() {
        Iterator it = this.groups.iterator();
        int size = 0;
        while (it.hasNext()) {
            size += ((ItemGroup) it.next()).items.size() + 1;
        }
        return size;
    }

    // Type 1 is a group header (at position 0 and after each group's items), type 2 an item.
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // Position items.size() + size + 1 is the row just after a group's items, the next group's
        // header; with groups of 2 and 1 items, position 3 is a header and position 4 an item.
        Iterator it = this.groups.iterator();
        int size = 0;
        while (it.hasNext()) {
            ItemGroup itemGroup = (ItemGroup) it.next();
            if (position != itemGroup.items.size() + size + 1) {
                size += itemGroup.items.size() + 1;
            } else {
                return 1;
            }
        }
        return 2;
    }

    /**
     * Resolves the row's item or group by repeating the position walk, then fills the holder and
     * attaches a fresh click listener that captures this position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        ItemGroup group = null;
        if (itemViewType != 1) {
            PickerItem item = null;
            if (position != 0) {
                Iterator it = this.groups.iterator();
                // A group's item rows start at offset, one past its header; for groups of 2 and 1
                // items, position 4 misses 1..2, offset moves to 4, and the second group's index 0
                // matches.
                int offset = 1;
                loop0: while (it.hasNext()) {
                    ItemGroup itemGroup = (ItemGroup) it.next();
                    int groupStart = offset;
                    for (int index = 0; index < itemGroup.items.size(); index++) {
                        if (position == groupStart + index) {
                            item = (PickerItem) itemGroup.items.get(index);
                            break loop0;
                        }
                    }
                    offset = groupStart + itemGroup.items.size() + 1;
                }
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ItemClickListener itemClickListener = new ItemClickListener(itemViewHolder, position, item);
            View rootView = itemViewHolder.rootView;
            rootView.setOnClickListener(itemClickListener);
            if (item != null) {
                itemViewHolder.titleText.setText(item.description);
                itemViewHolder.titleText.setContentDescription(item.contentDescription);
                if (item.isChecked) {
                    itemViewHolder.checkIcon.setVisibility(0);
                } else {
                    itemViewHolder.checkIcon.setVisibility(4);
                }
                rootView.setActivated(item.isChecked);
                return;
            }
            return;
        }
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // Position 0 is the first group's header; any other header follows group groupIndex's
        // items and so belongs to the group after it, so position 3 gives groups.get(1).
        if (position != 0) {
            Iterator groupIterator = this.groups.iterator();
            int offset = 0;
            int groupIndex = 0;
            while (true) {
                if (!groupIterator.hasNext()) {
                    break;
                }
                ItemGroup itemGroup = (ItemGroup) groupIterator.next();
                if (position != itemGroup.items.size() + offset + 1) {
                    offset += itemGroup.items.size() + 1;
                    groupIndex++;
                } else {
                    group = (ItemGroup) this.groups.get(groupIndex + 1);
                    break;
                }
            }
        } else {
            group = (ItemGroup) this.groups.get(0);
        }
        boolean enabled = group.enabled;
        View headerRootView = headerViewHolder.rootView;
        headerRootView.setEnabled(enabled);
        headerRootView.setOnClickListener(new HeaderClickListener(headerViewHolder, position, group));
        headerViewHolder.titleText.setText(group.title);
        // The check mark and activated state both follow allSelected, which is only as current as
        // the last updateAllSelected call on this group.
        if (group.allSelected) {
            headerViewHolder.checkIcon.setVisibility(0);
        } else {
            headerViewHolder.checkIcon.setVisibility(4);
        }
        headerRootView.setActivated(group.allSelected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets an item row; getItemViewType only returns 1 or 2.
        if (viewType != 1) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_group_item_row, parent, false));
        }
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_group_header_row, parent, false));
    }

    /**
     * Checks every item in any group whose textToShow equals the selection's, then refreshes each
     * holding group's allSelected; no notify call is made here, so visible rows change on their
     * next bind.
     */
    public final void select(PickerItem selection) {
        Iterator groupIterator = this.groups.iterator();
        while (groupIterator.hasNext()) {
            Iterator itemIterator = ((ItemGroup) groupIterator.next()).items.iterator();
            while (itemIterator.hasNext()) {
                PickerItem item = (PickerItem) itemIterator.next();
                if (item.textToShow.equals(selection.textToShow)) {
                    item.isChecked = true;
                    refreshGroupsOf(item);
                }
            }
        }
    }

    /**
     * Caches a header row's views and keeps the outer adapter so its HeaderClickListener can read
     * headerListener at click time.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final PickerAdapter adapter;
        public final ImageView checkIcon;
        public final View rootView;
        public final TextView titleText;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            adapter = PickerAdapter.this;
            this.rootView = itemView;
            this.checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
            this.titleText = (TextView) itemView.findViewById(R.id.item_title);
        }
    }

    /**
     * Same view lookups as the header holder, for rows inflated from picker_group_item_row;
     * ItemClickListener reads itemListener through adapter.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        final PickerAdapter adapter;
        public final ImageView checkIcon;
        public final View rootView;
        public final TextView titleText;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            adapter = PickerAdapter.this;
            this.rootView = itemView;
            this.checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
            this.titleText = (TextView) itemView.findViewById(R.id.item_title);
        }
    }
}
