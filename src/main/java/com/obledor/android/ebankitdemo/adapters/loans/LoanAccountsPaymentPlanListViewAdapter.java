/*
 * Displays a loan's payment plan as a RecyclerView list, one row per LoanPayment showing its
 * description, display-formatted situation date and currency-formatted amount. The adapter keeps
 * the list it is given, and insert, add, addAll, remove and clear change that list and then send
 * the matching RecyclerView notification, so row changes should go through them. Tapping a row
 * wraps that payment in a GenericTransactionDetailObject and asks the current top activity to show
 * the generic details page as a dialog fragment.
 */
package com.obledor.android.ebankitdemo.adapters.loans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.Arrays;
import java.util.List;

public class LoanAccountsPaymentPlanListViewAdapter extends RecyclerView.Adapter<LoanAccountsPaymentPlanListViewAdapter.ViewHolder> {

    private static final String TAG = LoanAccountsPaymentPlanListViewAdapter.class.getSimpleName();
    /**
     * Assigned directly from the constructor, so outside changes to the same list show up here. A
     * null list counts as zero rows in getItemCount, but binding and the mutators dereference it.
     */
    private List<LoanPayment> LoanPayments;
    /**
     * Layout resource id inflated for every row in onCreateViewHolder.
     */
    private int layout;
    /**
     * Only used to resolve the amount text colour in onBindViewHolder; the click path reaches the
     * activity through MobileApplicationClass instead.
     */
    private BaseActivity baseActivity;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView paymentPlanDescription;
        TextView paymentPlanAmount;
        TextView paymentPlanDate;

        public ViewHolder(View v) {
            super(v);

            paymentPlanDescription = (TextView) v.findViewById(R.id.text_payment_plan_description);
            paymentPlanAmount = (TextView) v.findViewById(R.id.text_payment_plan_amount_value);
            paymentPlanDate = (TextView) v.findViewById(R.id.text_payment_plan_date);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // A holder can be recycled or its item removed before the click arrives; NO_POSITION
            // (-1) then means there is no payment to open, so the click is dropped instead of
            // indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // The payment is looked up at the position current at click time, not the one from
            // binding, and is paired with the localized loan payment plan title.
            GenericTransactionDetailObject dialogObj = new GenericTransactionDetailObject(LoanPayments.get(getAdapterPosition()),
                    MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.loan_payment_plan), null, false, true, this.getClass());
            
            ((BaseActivity)MobileApplicationClass.getInstance().getTopActivity()).showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, null, dialogObj, GenericTransactionDetailObject.class, null);

        }
    }

    public LoanAccountsPaymentPlanListViewAdapter(BaseActivity baseActivity, int layout, List<LoanPayment> LoanPayments) {
        super();
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.LoanPayments = LoanPayments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches row views itself; the parent is
        // passed only so the row root's layout params are resolved.
        View v = inflater.inflate(layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        LoanPayment loanPayment = LoanPayments.get(i);

        viewHolder.paymentPlanDescription.setText(loanPayment.getPaymentTypeDescription());
        viewHolder.paymentPlanDate.setText(DateUtils.convertServerDateToDisplay(loanPayment.getSituationDate()));

        // The value arrives as a string: "1250.5" parses and is formatted with the payment's
        // currency id, while a null value (parseDouble throws NullPointerException) or text such
        // as "N/A" (NumberFormatException) leaves the raw string shown.
        String amount = loanPayment.getPaymentValue();

        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(loanPayment.getCurrencyId(), Double.parseDouble(amount));
        } catch (NullPointerException | NumberFormatException e) {
            // keep the unformatted value
        }

        viewHolder.paymentPlanAmount.setText(amount);
        // The colour is set on every bind, so recycled rows all carry the same amount colour.
        viewHolder.paymentPlanAmount.setTextColor(baseActivity.getResources().getColor(R.color.colorImportantLabelText));

    }

    @Override
    public int getItemCount() {
        return LoanPayments == null ? 0 : LoanPayments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a payment and changes when
        // earlier rows are inserted or removed.
        return position;
    }

    /**
     * position must lie in 0..size as List.add requires; notifying only that slot lets
     * RecyclerView animate the insert without rebinding other rows.
     */
    public void insert(LoanPayment loanAccount, int position) {
        LoanPayments.add(position, loanAccount);
        notifyItemInserted(position);
    }

    public void add(LoanPayment loanAccount) {
        insert(loanAccount, LoanPayments.size());
    }

    /**
     * Appends at the end: with 3 payments and an array of 2, the new ones land at 3 and 4 and
     * notifyItemRangeInserted(3, 2) is sent.
     */
    public void addAll(LoanPayment[] loanAccounts) {
        int initialStart = LoanPayments.size();
        LoanPayments.addAll(initialStart, Arrays.asList(loanAccounts));
        notifyItemRangeInserted(initialStart, loanAccounts.length);
    }

    public void remove(int position) {

        LoanPayments.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * The size is read before clearing because notifyItemRangeRemoved needs the count of rows that
     * existed; after clear() it would be 0.
     */
    public void clear() {

        int initialSize = LoanPayments.size();
        LoanPayments.clear();
        notifyItemRangeRemoved(0, initialSize);

    }
}
