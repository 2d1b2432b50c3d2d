/*
 * Shows loan products as rows with a title, description, thumbnail and two buttons, over a list
 * shared with the caller. Binding fills the text and loads the product's large image URL through
 * the app's Glide helper, or clears the image when the product has none. Each button reads the
 * product at the holder's current adapter position. Together with the account given at
 * construction, it opens either a details page or a rate-calculation page as a dialog fragment on
 * the top activity. The add, addAll, insert, remove and clear methods edit that list and then send
 * the matching RecyclerView change notice.
 */
package com.obledor.android.ebankitdemo.adapters.loanCalculation;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationCalculateRatesPageArgs;
import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationDetailsPageArgs;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.Arrays;
import java.util.List;

public class LoanCalculationProductsListViewAdapter extends RecyclerView.Adapter<LoanCalculationProductsListViewAdapter.ViewHolder> {

    /**
     * The caller's list, not a copy. Every mutation method here edits it and then notifies, so
     * changes made to it from outside need their own notify call.
     */
    private List<LoanProduct> loanProductsList;

    /**
     * Layout resource id inflated for every row, chosen by the caller.
     */
    private int layout;
    /**
     * Passed unchanged into the page arguments of both buttons.
     */
    private CustomerProduct accountSelected;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        LoanProduct currentItem = loanProductsList.get(position);

        holder.loanProductNameTv.setText(currentItem.getTitle());
        holder.loanProductDescriptionTv.setText(currentItem.getDescription());

        if(currentItem.getContentImage() != null){

            // Only the large variant of the image URL is used, and the loan-product drawable is
            // passed for both drawable slots of the load request.
            String logoUrl = currentItem.getContentImage().getUrl().getLarge();

            EbkGlideHelper.loadImageFromUrl(
                    new EbkGlideData(
                            logoUrl,
                            holder.loanProductThumbnailIv,
                            Integer.valueOf(R.drawable.ic_loan_product),
                            Integer.valueOf(R.drawable.ic_loan_product)
                    ));
        } else {
            // Cleared because holders are reused; without this, a product with no image would keep
            // the thumbnail the holder showed before.
            holder.loanProductThumbnailIv.setImageDrawable(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }


    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder{

        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        ImageView loanProductThumbnailIv;
        TextView loanProductNameTv;
        TextView loanProductDescriptionTv;
        Button viewDetailsBt;
        Button calculateRatesBt;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            loanProductThumbnailIv = (ImageView) itemView.findViewById(R.id.loanProductThumbnailIv);
            loanProductNameTv = (TextView) itemView.findViewById(R.id.loanProductNameTv);
            loanProductDescriptionTv = (TextView) itemView.findViewById(R.id.loanProductDescriptionTv);
            viewDetailsBt = (Button) itemView.findViewById(R.id.viewDetailsBt);
            calculateRatesBt = (Button) itemView.findViewById(R.id.calculateRatesBt);

            // Keeps each button's current typeface and only adds bold.
            viewDetailsBt.setTypeface(viewDetailsBt.getTypeface(), Typeface.BOLD);
            calculateRatesBt.setTypeface(calculateRatesBt.getTypeface(), Typeface.BOLD);

            // The holder is an inner class, so both clicks read loanProductsList and
            // accountSelected from the adapter at click time, not at bind time.
            viewDetailsBt.setOnClickListener(v -> showDetailsPage(v));

            calculateRatesBt.setOnClickListener(v -> {

                // getAdapterPosition returns NO_POSITION while the row is being removed or its
                // position is not yet computed; returning here avoids calling get(-1) on the list.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                // Built from the product at the holder's current position, so a row that moved
                // after binding still opens its own product.
                LoanCalculationCalculateRatesPageArgs pageArgs = new LoanCalculationCalculateRatesPageArgs(
                        loanProductsList.get(getAdapterPosition()),
                        accountSelected,
                        null
                );

                ((BaseActivity) MobileApplicationClass.getInstance().getTopActivity())
                .showDialogFragment(ApplicationPageTag.LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG,
                        null, pageArgs, LoanCalculationCalculateRatesPageArgs.class, null);
            });
        }

        /**
         * Follows the same flow as the rate button, but uses the details page arguments. The top
         * activity must be a BaseActivity, or the cast throws ClassCastException.
         */
        private void showDetailsPage(View view){

            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            LoanCalculationDetailsPageArgs pageArgs = new LoanCalculationDetailsPageArgs(
                    loanProductsList.get(getAdapterPosition()),
                    accountSelected
                    );

            ((BaseActivity) MobileApplicationClass.getInstance().getTopActivity())
                    .showDialogFragment(ApplicationPageTag.LOANS_CALCULATION_DETAILS_PAGE_TAG,
                            null, pageArgs, LoanCalculationDetailsPageArgs.class, null);
        }

    }

    // Constructor for initializing values
    public LoanCalculationProductsListViewAdapter(int layout, List<LoanProduct> productsList, CustomerProduct accountSelected) {
        this.layout = layout;
        this.loanProductsList = productsList;
        this.accountSelected = accountSelected;
    }

    public void add(LoanProduct item) {
        // Appends by inserting at the current size; with 4 items, for example, the new one goes to
        // index 4.
        insert(item, loanProductsList.size());
    }

    public void addAll(LoanProduct[] itenArr) {
        // The size is taken before adding so the notice starts at the first new index: 3 items
        // plus an array of 2 reports 2 inserted from index 3.
        int itemCount = loanProductsList.size();
        loanProductsList.addAll(loanProductsList.size(), Arrays.asList(itenArr));
        notifyItemRangeInserted(itemCount, itenArr.length);
    }

    public void clear() {

        // The size is read before clearing; reading it afterwards would report a removal of zero
        // rows.
        int itemCount = loanProductsList.size();
        loanProductsList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return loanProductsList == null ? 0 : loanProductsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    public void insert(LoanProduct item, int position) {

        // position must be between 0 and the list size; otherwise List.add throws
        // IndexOutOfBoundsException before any notice is sent.
        loanProductsList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {

        // The int argument removes by index, and the notice makes RecyclerView shift the later
        // rows up by one.
        loanProductsList.remove(position);
        notifyItemRemoved(position);
    }


}
