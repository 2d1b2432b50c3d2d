/*
 * Binds a list of ProductInfo rows into a RecyclerView as a single-choice picker that can be
 * filled one row at a time. Each bind shows the default marker, the customer name, the product
 * name, the number and the balance, and outlines the selected row in green. The selection is
 * matched by product number, which is taken from selectedIndex on the first bind when no number
 * was given. For corporate-group users it also requires the constructor's group id to equal the
 * one recorded by the latest addItem. Taps record the index, report the product to the corporate
 * or plain listener and rebind the tapped row.
 */
package com.obledor.android.ebankitdemo.adapters.products;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.utils.FormatterClass;

import de.hdodenhof.circleimageview.CircleImageView;

import strings.StringUtils2;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

/**
 * Adapts single Product list to View
 *
 */
public class SingleCustomerProductsListAdapter extends RecyclerView.Adapter<SingleCustomerProductsListAdapter.ViewHolder> {

    /**
     * Read once when the adapter is created, whereas onClick queries CorporateGroupsPresenter
     * again on each tap.
     */
    private final boolean isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();

    private final int layout;
    /**
     * Held by reference, so addItem and clear change the caller's list.
     */
    private final ArrayList<ProductInfo> customerProductList;
    private final FragmentActivity activity;

    private final ProductListItemPositionInterface productListItemPositionInterface;
    private final CorporateGroupAccountClickInterface corporateGroupAccountClickInterface;

    /**
     * Group given at construction; the highlight check compares it with currentCorporateGroupId.
     */
    private final Integer corporateGroupId;
    /**
     * Group passed with the most recent addItem call; it stays null until addItem runs.
     */
    private Integer currentCorporateGroupId;

    /**
     * A value below 0 leaves no index from which to derive selectedNumber.
     */
    private int selectedIndex;
    /**
     * Number of the selected product; when it is null, onBind fills it from selectedIndex.
     */
    private String selectedNumber;

    public SingleCustomerProductsListAdapter(int listItemLayout, ArrayList<ProductInfo> productsList, ProductListItemPositionInterface listener, int selectedIndex, String selectedNumber, CorporateGroupAccountClickInterface corporateGroupAccountClickInterface, Integer corporateGroupId) {
        this.activity = MobileApplicationClass.getInstance().getTopActivity();
        this.layout = listItemLayout;
        this.customerProductList = productsList;
        this.productListItemPositionInterface = listener;
        this.selectedIndex = selectedIndex;
        this.selectedNumber = selectedNumber;
        this.corporateGroupAccountClickInterface = corporateGroupAccountClickInterface;
        this.corporateGroupId = corporateGroupId;
    }

    @NonNull
    @Override
    public SingleCustomerProductsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layout, parent, false);
        return new SingleCustomerProductsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleCustomerProductsListAdapter.ViewHolder holder, int position) {
        // Binding lives in the holder so it can reach its own views alongside the adapter's state.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return customerProductList == null ? 0 : customerProductList.size();
    }

    /**
     * Appends at the end and notifies only that slot; with 3 rows, for example, the new item is
     * inserted at index 3. Each call replaces the recorded group id that the highlight check
     * compares.
     */
    public void addItem(ProductInfo productInfo, Integer corporateGroupId) {
        this.currentCorporateGroupId = corporateGroupId;
        customerProductList.add(productInfo);
        notifyItemInserted(customerProductList.size() - 1);
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every old row.
        int size = customerProductList.size();
        customerProductList.clear();
        notifyItemRangeRemoved(0, size);
    }

    // ViewHolder facilitates fast access to the the row views
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //account view
        CircleImageView mainAccountIV;
        TextView productEntityTv;
        TextView productNameTv;
        TextView productNumberTv;
        TextView firstContainerValueTv;
        View mainLayout;
        View productAccountInfoCL;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mainAccountIV = itemView.findViewById(R.id.mainAccountIV);
            this.productNameTv = itemView.findViewById(R.id.productNameTv);
            this.productNumberTv = itemView.findViewById(R.id.productNumberTv);
            this.firstContainerValueTv = itemView.findViewById(R.id.firstContainerValueTv);
            this.mainLayout = itemView.findViewById(R.id.mainLayout);
            this.productAccountInfoCL = itemView.findViewById(R.id.productAccountInfoCL);
            this.productEntityTv = itemView.findViewById(R.id.productEntityTv);
            itemView.setOnClickListener(this);
        }

        /**
         * Sets the green stroke for a selected row and the plain stroke otherwise, so a recycled
         * row is always reset.
         */
        private void highlightSelectedAccount(boolean selected) {
            if (selected) {
                Resources resources = activity.getResources();
                mainLayout.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.shape_stroke_account_green, null));
            } else {
                Resources resources = activity.getResources();
                mainLayout.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.shape_stroke_account, null));
            }
        }

        /**
         * Fills one row from the item at position i; the number is shown unmasked and there is no
         * label or other-actions button.
         */
        @SuppressLint("SetTextI18n")
        public void onBind(int i) {
            ProductInfo info = customerProductList.get(i);

            if (info.isDefault()) {
                mainAccountIV.setContentDescription(itemView.getResources().getString(R.string.tag_menu_items_my_account_default));
                mainAccountIV.setImageResource(R.drawable.ic_right_check);
                mainAccountIV.setVisibility(View.VISIBLE);
            } else {
                mainAccountIV.setVisibility(View.INVISIBLE);
            }

            String customerName = info.getCustomerName();
            // A null or empty customer name collapses the entity line.
            if (!TextUtils.isEmpty(customerName)) {
                productEntityTv.setText(customerName);
                productEntityTv.setVisibility(View.VISIBLE);
            } else {
                productEntityTv.setVisibility(View.GONE);
            }

            productNameTv.setText(info.getName());

            productNumberTv.setText(info.getNumber());

            // Credit cards format their available balance; other types format the balance unless
            // it is null or "-", in which case "-" is shown.
            if (info.getProductType() == 2) {
                FormatterClass.formatBalanceTextColor(firstContainerValueTv, info.getAvailableBalance(), null, info.getCurrency());
            } else if ((info.getBalance() != null) && !info.getBalance().equals("-")) {
                FormatterClass.formatBalanceTextColor(firstContainerValueTv, info.getBalance(), null, info.getCurrency());
            } else {
                firstContainerValueTv.setText("-");
            }

            // This pass overwrites the text above whenever it finds a value, preferring the
            // available balance and falling back to the balance.
            String availableBalance = info.getAvailableBalance();

            if (StringUtils2.isEmpty(availableBalance)) {
                availableBalance = info.getBalance();
            }

            if (!StringUtils2.isEmpty(availableBalance)) {
                FormatterClass.formatBalanceTextColor(firstContainerValueTv, availableBalance, null, info.getCurrency());
            }

            // Resolves the selection once: for example, selectedIndex 2 with no number takes the
            // third product's number, and later binds reuse it.
            if (selectedNumber == null && selectedIndex > -1) {
                selectedNumber = customerProductList.get(selectedIndex).getNumber();
            }

            // Matching by number rather than position ties the highlight to a product; corporate
            // users also need the two group ids to be equal.
            if (isCorporateGroup) {
                highlightSelectedAccount(StringUtils2.areEqual(selectedNumber, info.getNumber()) && corporateGroupId.equals(currentCorporateGroupId));
            } else {
                highlightSelectedAccount(StringUtils2.areEqual(selectedNumber, info.getNumber()));
            }

        }

        @Override
        public void onClick(View view) {
            // Taps on a row being removed or not yet bound are ignored.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            selectedIndex = getBindingAdapterPosition();

            // Corporate-group users with a callback receive the number, the latest added group id,
            // the list and the index; otherwise the plain listener gets only the number.
            if (CorporateGroupsPresenter.isCorporateGroupUser() && corporateGroupAccountClickInterface != null) {
                corporateGroupAccountClickInterface.onCorporateGroupAccountClick(customerProductList.get(getBindingAdapterPosition()).getNumber(), currentCorporateGroupId, customerProductList, selectedIndex);
            } else if (productListItemPositionInterface != null)
                productListItemPositionInterface.onItemClickedAccountNumber(customerProductList.get(getBindingAdapterPosition()).getNumber());

            // Only the tapped row is rebound.
            notifyItemChanged(selectedIndex);
        }

    }
}
