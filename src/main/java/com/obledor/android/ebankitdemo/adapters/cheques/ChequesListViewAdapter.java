/*
 * Shows cheque books as rows with a name, a cheque number range and an expiry date. Rows are
 * inflated from a layout resource chosen by the caller, and that layout must contain the three row
 * ids. add, insert, addAll, remove and clear edit the given list in place, and each one sends the
 * matching RecyclerView notification so only the affected rows are redrawn. Tapping a row opens
 * the generic details dialog for that cheque book on the application's top activity.
 */
package com.obledor.android.ebankitdemo.adapters.cheques;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.Arrays;
import java.util.List;

public class ChequesListViewAdapter extends RecyclerView.Adapter<ChequesListViewAdapter.ViewHolder> {

    @SuppressWarnings("unused")
    private static final String TAG = "ChequesListViewAdapter";

    private BaseActivity baseActivity;
    private int layout;
    private List<ChequeBook> chequesList;

    public ChequesListViewAdapter(BaseActivity baseActivity, int layout, List<ChequeBook> chequesList) {
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.chequesList = chequesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View vh = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new ViewHolder(vh);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ChequeBook cheque = chequesList.get(position);

        holder.chequeNameTv.setText(cheque.getName());

        // Joins the first and last cheque ids into a range, so ids 100 and 149 give "100 - 149".
        String firstChequeIndex = cheque.getFirstChequeId() + " - " + cheque.getLastChequeId();
        holder.chequeFirstChequeTv.setText(firstChequeIndex);

        String validDate = DateUtils.convertServerDateToDisplay(cheque.getExpirationDate());
        // Shows a dash when the date conversion returns null.
        holder.chequeValidDateTv.setText((validDate == null) ? "-" : validDate);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return (chequesList == null) ? 0 : chequesList.size();
    }

    public void add(ChequeBook cheque) {
        // Appends by inserting at the current size.
        insert(cheque, chequesList.size());
    }

    @SuppressWarnings("WeakerAccess")
    public void insert(ChequeBook cheque, int position) {
        chequesList.add(position, cheque);
        notifyItemInserted(position);
    }

    public void addAll(ChequeBook[] chequesArray) {
        // The old size becomes the start of the inserted range, so appending three books to five
        // gives a range starting at position 5 with length 3.
        int previousSize = chequesList.size();
        chequesList.addAll(previousSize, Arrays.asList(chequesArray));
        notifyItemRangeInserted(previousSize, chequesArray.length);
    }

    public void remove(int position) {
        // Later rows shift up by one, and notifyItemRemoved lets the list animate that shift.
        chequesList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        int size = chequesList.size();
        chequesList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView chequeFirstChequeTv;
        TextView chequeNameTv;
        TextView chequeValidDateTv;

        public ViewHolder(View v) {
            super(v);

            chequeFirstChequeTv = v.findViewById(R.id.row_transaction_info_tv);
            chequeNameTv = v.findViewById(R.id.row_transaction_data_tv);
            chequeValidDateTv = v.findViewById(R.id.row_transaction_date_tv);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Skips taps on rows whose position is unknown, which avoids a list lookup with
            // NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            ChequeBook chequeBook = chequesList.get(getAdapterPosition());

            // Wraps the cheque book together with the feature name for the details page. The top
            // activity is then cast to BaseActivity, so it must be one.
            GenericTransactionDetailObject obj = new GenericTransactionDetailObject(chequeBook,
                    MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.cheque_component_feature_name),
                    null, false, true, getClass());

            ((BaseActivity) MobileApplicationClass.getInstance().getTopActivity()).showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, null,
                    obj, GenericTransactionDetailObject.class, null);
        }
    }
}
