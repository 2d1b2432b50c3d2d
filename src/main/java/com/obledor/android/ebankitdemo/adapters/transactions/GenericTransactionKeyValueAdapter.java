/*
 * Shows a list of key/value rows, each an ObjectDetailValue whose text fills the key label and
 * whose value fills the value label, with an optional divider marking the start of each group of
 * itemsPerLine rows. The adapter keeps the caller's list itself and edits it in place through add,
 * addAll, insert, remove and clear. Each edit is followed by the matching RecyclerView
 * notification, so the shown rows follow the list.
 */
package com.obledor.android.ebankitdemo.adapters.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class GenericTransactionKeyValueAdapter extends RecyclerView.Adapter<GenericTransactionKeyValueAdapter.ViewHolder> {

    private int layout;
    /**
     * Typed as Object, yet onBindViewHolder casts every element to ObjectDetailValue, so any other
     * element fails with ClassCastException when its row is bound.
     */
    private ArrayList<Object> detailsList;

    private boolean thickDivider;
    private final int itemsPerLine;

    public GenericTransactionKeyValueAdapter(int layout, ArrayList<Object> detailsList, boolean thickDivider,
                                             int itemsPerLine) {
        this.layout = layout;
        this.detailsList = detailsList;
        this.thickDivider = thickDivider;
        this.itemsPerLine = itemsPerLine;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ObjectDetailValue objectDetailValue = (ObjectDetailValue) detailsList.get(position);

        // With thickDivider on, the divider shows on every row whose position is a multiple of
        // itemsPerLine: for itemsPerLine 2, rows 0, 2 and 4 get it and rows 1 and 3 do not.
        // itemsPerLine must then be non-zero, since the modulo divides by it.
        if (thickDivider) {
            if (position % itemsPerLine == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        holder.keyTv.setText(objectDetailValue.getText());
        holder.valueTv.setText(objectDetailValue.getValue());
    }

    public void add(ObjectDetailValue objectDetailValue) {
        insert(objectDetailValue, detailsList.size());
    }

    public void addAll(ObjectDetailValue[] objectDetailValues) {
        // New items go after the current last one, and the range notification covers exactly the
        // array's length.
        final int startPosition = detailsList.size();
        detailsList.addAll(startPosition, Arrays.asList(objectDetailValues));
        notifyItemRangeInserted(startPosition, objectDetailValues.length);
    }

    public void clear() {
        final int size = detailsList.size();
        detailsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return detailsList == null ? 0 : detailsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insert(ObjectDetailValue objectDetailValue, int position) {
        // position may range from 0 to the current size; outside that range ArrayList.add throws
        // before any notification is sent.
        detailsList.add(position, objectDetailValue);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        detailsList.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mainLayoutLl;
        TextView keyTv;
        TextView valueTv;

        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            mainLayoutLl = itemView.findViewById(R.id.mainLayoutLl);

            keyTv = itemView.findViewById(R.id.keyTv);
            valueTv = itemView.findViewById(R.id.valueTv);

            divider = itemView.findViewById(R.id.infoDialogDetailDivider);
        }
    }
}
