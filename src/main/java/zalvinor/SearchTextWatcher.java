/*
 * Filters a picker dialog's list as the user types, for either a flat item list or grouped items.
 * Once the text reaches minSearchChars it narrows what the adapters show; shorter text restores
 * the full lists. For groups, each ItemGroup's selectedItems holds its full item list while a
 * search is active and is cleared on restore, while items and enabled are rewritten for the
 * current query. updateButtons runs after every change.
 */
package zalvinor;

import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;

import app.picker.ItemGroup;
import app.picker.PickerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchTextWatcher implements TextWatcher {
    public final PickerDialogFragment pickerView;

    public SearchTextWatcher(PickerDialogFragment pickerFragment) {
        pickerView = pickerFragment;
    }

    @Override
    public final void afterTextChanged(Editable searchedText) {
        PickerDialogFragment pickerFragment = pickerView;
        // With a minimum of 3, typing "ab" restores the full lists and "abc" filters.
        if(searchedText.length() >= pickerFragment.minSearchChars) {
            // Flat items win: when items is non-empty the group list is left untouched.
            if(pickerFragment.items != null && !pickerFragment.items.isEmpty()) {
                ArrayList list = PickerDialogFragment.filterItems(searchedText, pickerFragment.items);
                pickerFragment.singleAdapter.setList(list);
                pickerFragment.singleAdapter.notifyDataSetChanged();
            } else
            if(pickerFragment.groupItems != null && !pickerFragment.groupItems.isEmpty()) {
                Iterator iterator = pickerFragment.groupItems.iterator();
                ArrayList groups;
                // First pass: any group not yet stashed copies its full items into selectedItems,
                // so each keystroke filters the full list rather than the previous result; the
                // second pass runs once the iterator is exhausted.
                do {
                    if(!iterator.hasNext()) {
                        groups = pickerFragment.groupItems;
                        ArrayList list = new ArrayList();
                        String search = searchedText.toString();
                        String searchLower = search.toLowerCase();
                        Iterator iterator1 = groups.iterator();
                        do {
                            if(!iterator1.hasNext())
                                break;
                            ItemGroup itemGroup = (ItemGroup) iterator1.next();
                            String groupTitle = itemGroup.title;
                            // A title match, compared in lower case with the default locale, keeps
                            // the whole group and enables it; a null title never matches.
                            if(groupTitle != null && groupTitle.toLowerCase().contains(searchLower)) {
                                itemGroup.enabled = true;
                                itemGroup.items = itemGroup.selectedItems;
                                list.add(itemGroup);
                            } else {
                                // Otherwise the group keeps only the items filterItems returns and
                                // stays enabled only if all of them were kept, e.g. 1 of 3 kept
                                // shows one item with the group disabled; with none kept the group
                                // is left out.
                                ArrayList list1 = PickerDialogFragment.filterItems(searchedText, itemGroup.selectedItems);
                                boolean listSizeEqual = (list1.size() == itemGroup.selectedItems.size());
                                itemGroup.enabled = listSizeEqual;
                                itemGroup.items = list1;
                                if(!list1.isEmpty())
                                    list.add(itemGroup);
                            }
                        } while(true);
                        PickerAdapter groupAdapter = pickerFragment.groupAdapter;
                        ((PickerAdapter) (groupAdapter)).groups = list;
                        groupAdapter.notifyDataSetChanged();
                        break;
                    }
                    ItemGroup itemGroup = (ItemGroup) iterator.next();
                    if(itemGroup.selectedItems == null)
                        itemGroup.selectedItems = itemGroup.items;
                } while(true);
            }
        } else {
            if(pickerFragment.items != null && !pickerFragment.items.isEmpty()) {
                pickerFragment.singleAdapter.setList(pickerFragment.items);
                pickerFragment.singleAdapter.notifyDataSetChanged();
            } else
            if(pickerFragment.groupItems != null && !pickerFragment.groupItems.isEmpty()) {
                Iterator iterator2 = pickerFragment.groupItems.iterator();
                do {
                    if(!iterator2.hasNext())
                        break;
                    ItemGroup itemGroup1 = (ItemGroup) iterator2.next();
                    // Only stashed groups are restored; setting selectedItems back to null lets
                    // the next search stash afresh.
                    if(itemGroup1.selectedItems != null) {
                        itemGroup1.items = itemGroup1.selectedItems;
                        itemGroup1.enabled = true;
                        itemGroup1.selectedItems = null;
                    }
                } while(true);
                PickerAdapter pickerAdapter = pickerFragment.groupAdapter;
                ((PickerAdapter) (pickerAdapter)).groups = pickerFragment.groupItems;
                pickerAdapter.notifyDataSetChanged();
            }
        }
        pickerFragment.updateButtons();
    }

    /**
     * Only afterTextChanged reacts, once the Editable holds the final text.
     */
    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) { }
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {}
}
