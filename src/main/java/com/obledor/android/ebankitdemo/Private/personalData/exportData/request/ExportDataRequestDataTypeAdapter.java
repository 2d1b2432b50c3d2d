/*
 * Backs a list of switches, one per audit data type, and keeps a selected flag for each row plus a
 * running count of selected rows. The constructor wraps each given type in an unselected
 * AdapterItem, and binding copies the description and flag into a row. Toggling a row's switch
 * updates its flag and the count, then reports the position and new state to the listener.
 * changeAll sets every flag and the count at once. getSelectedOptions and isAllOptionsSelected
 * read this state back for the hosting screen.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData.request;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ExportDataRequestDataTypeAdapter extends RecyclerView.Adapter<ExportDataRequestDataTypeAdapter.ViewHolder> {

    private List<AdapterItem> adapterItems = new ArrayList<>();

    private AdapterItemActionsInterface listener;

    /**
     * Number of items whose flag is true. The switch listener moves it by one per real change and
     * changeAll resets it, so isAllOptionsSelected need not scan the list.
     */
    private int countSelectedValues = 0;

    public interface AdapterItemActionsInterface {
        void onSwitchChanged(int position, boolean isChecked);
    }

    /**
     * Items start unselected and keep the order of the given list, so adapter positions match list
     * indexes.
     */
    public ExportDataRequestDataTypeAdapter(AdapterItemActionsInterface listener, List<AuditDataType> items) {
        for (AuditDataType option : items) {
            this.adapterItems.add(new AdapterItem(option));
        }

        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflaterHelper.inflate(parent, R.layout.row_personal_data_option, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdapterItem option = adapterItems.get(position);

        if (option != null) {
            holder.optionDescriptionTv.setText(option.auditDataType.getDescription());
            // On a holder with a listener, this fires the switch listener whenever the state
            // differs; the listener ignores it because the flag already matches.
            holder.isToExportSc.setChecked(option.isSelected);
        }
    }

    /**
     * The flags and the counter are set here. Rebound switches then match the flags.
     */
    public void changeAll(boolean isChecked) {
        for (AdapterItem i : adapterItems) {
            i.isSelected = isChecked;
        }
        // Example: with 4 items, changeAll(true) sets the count to 4 and changeAll(false) sets it
        // to 0, whatever single toggles came before.
        countSelectedValues = isChecked ? adapterItems.size() : 0;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterItems != null ? adapterItems.size() : 0;
    }

    public class AdapterItem {
        AuditDataType auditDataType;
        boolean isSelected;

        public AdapterItem(AuditDataType auditDataType) {
            this.auditDataType = auditDataType;
            this.isSelected = false;
        }
    }

    /**
     * Returns a new list in adapter order holding only the selected types; it is empty when
     * nothing is on.
     */
    public List<AuditDataType> getSelectedOptions() {
        List<AuditDataType> selectedTypes = new ArrayList<>();

        for(AdapterItem adapterItem: this.adapterItems) {
            if(adapterItem.isSelected) {
                selectedTypes.add(adapterItem.auditDataType);
            }
        }

        return selectedTypes;
    }

    /**
     * Example: 3 items with 2 switched on gives false, and switching the third on gives true. An
     * empty list with a count of 0 also gives true.
     */
    public boolean isAllOptionsSelected() {
        return getItemCount() == this.countSelectedValues;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView optionDescriptionTv;
        SwitchCompat isToExportSc;

        public ViewHolder(View itemView) {
            super(itemView);
            optionDescriptionTv = (TextView) itemView.findViewById(R.id.optionNameTv);
            isToExportSc = (SwitchCompat) itemView.findViewById(R.id.exportSC);

            // Without a listener the switch still toggles visually, but the flags and the count
            // never change.
            if (listener != null) {
                isToExportSc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The position is read when the event fires, so a recycled holder updates
                        // the item it currently shows.
                        int position = getAdapterPosition();
                        // The early return keeps the count from moving twice for one item.
                        if (adapterItems.get(position).isSelected == isChecked) {
                            return;
                        }

                        if(isChecked) {
                            ++countSelectedValues;
                        } else {
                            --countSelectedValues;
                        }

                        // The count and the flag are both updated before notifying, so a listener
                        // that calls isAllOptionsSelected already sees this change.
                        adapterItems.get(position).isSelected = isChecked;
                        listener.onSwitchChanged(position, isChecked);
                    }
                });
            }
        }
    }
}
