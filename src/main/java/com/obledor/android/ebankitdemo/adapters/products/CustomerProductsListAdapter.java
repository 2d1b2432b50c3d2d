/*
 * Binds a list of ProductInfo rows into a RecyclerView, either as a product chooser or as a list
 * whose rows open product details. Each bind fills the name, number, balance label and value
 * according to the product type, and marks the default product. In chooser mode it outlines the
 * row at selectedIndex in green. Taps go to the ViewHolder: in chooser mode they update
 * selectedIndex, report the product number to the corporate-group or plain listener and redraw all
 * rows. Otherwise they build details page arguments and navigate through the top activity using
 * the productDetails lookup.
 */
package com.obledor.android.ebankitdemo.adapters.products;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.products.ProductAdapterInterface;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerPageArgs;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.FormatterClass;

import de.hdodenhof.circleimageview.CircleImageView;

import strings.StringUtils2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * Adapts Product list to View
 *
 */
public class CustomerProductsListAdapter extends RecyclerView.Adapter<CustomerProductsListAdapter.ViewHolder> {

    /**
     * Maps a product type code to its details page: 18 current account, 1 savings, 3 debit card, 2
     * credit card, 19 prepaid card, 12 loan. Map.ofEntries builds an immutable map with unique
     * keys, so each code has one page, and a type not listed here opens nothing on tap.
     */
    private final Map<Integer, ApplicationPageTag> productDetails = Map.ofEntries(
            new AbstractMap.SimpleEntry<>(18, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(1, ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(3, ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(2, ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(19, ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(12, ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG));

    /**
     * Layout resource inflated for every row.
     */
    private int layout;
    /**
     * Held by reference rather than copied, so clear() also empties the caller's list.
     */
    private ArrayList<ProductInfo> customerProductList;
    private ProductListItemPositionInterface productListItemPositionInterface;
    /**
     * Row outlined in green in chooser mode; taps in ViewHolder.onClick overwrite it.
     */
    private int selectedIndex;

    /**
     * Top activity taken once at construction; it supplies resources and, on a details tap, is
     * cast to BaseActivity for navigation.
     */
    private FragmentActivity activity;
    /**
     * When true, taps select a row instead of opening its details page.
     */
    private Boolean isProductChooser = false;

    /**
     * Enables the other-actions button on each row.
     */
    private boolean isMyProducts;

    private ProductAdapterInterface productAdapterInterface;
    private CorporateGroupAccountClickInterface corporateGroupAccountClickInterface;
    /**
     * Passed to the corporate click callback and set on details page arguments for corporate-group
     * users.
     */
    private Integer corporateGroupId;


    /**
     * Each of the three callbacks is null-checked before use, so any of them may be passed as
     * null.
     */
    public CustomerProductsListAdapter(int listItemLayout, ArrayList<ProductInfo> productsList, ProductListItemPositionInterface listener, Boolean isProductChooser, int selectedIndex, boolean isMyProducts, ProductAdapterInterface productAdapterInterface, CorporateGroupAccountClickInterface corporateGroupAccountClickInterface, Integer corporateGroupId) {
        this.activity = MobileApplicationClass.getInstance().getTopActivity();
        this.layout = listItemLayout;
        this.customerProductList = productsList;
        this.productListItemPositionInterface = listener;
        this.isProductChooser = isProductChooser;
        this.selectedIndex = selectedIndex;
        this.isMyProducts = isMyProducts;
        this.productAdapterInterface = productAdapterInterface;
        this.corporateGroupAccountClickInterface = corporateGroupAccountClickInterface;
        this.corporateGroupId = corporateGroupId;
    }

    @NonNull
    @Override
    public CustomerProductsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CustomerProductsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerProductsListAdapter.ViewHolder holder, int position) {
        holder.mainLayout.setVisibility(View.VISIBLE);
        ProductInfo info = customerProductList.get(position);

        // A disabled row does not fire its click listener, so a product without detail access can
        // be neither selected nor opened.
        holder.itemView.setEnabled(info.hasAccessToDetails());

        // The check icon goes INVISIBLE rather than GONE for non-default products, so the row
        // keeps the icon's space.
        if (info.isDefault()) {
            holder.mainAccountIV.setContentDescription(holder.itemView.getResources().getString(R.string.tag_menu_items_my_account_default));
            holder.mainAccountIV.setImageResource(R.drawable.ic_right_check);
            holder.mainAccountIV.setVisibility(View.VISIBLE);
        } else {
            holder.mainAccountIV.setVisibility(View.INVISIBLE);
        }

        String customerName = info.getCustomerName();
        // A null or empty customer name collapses the entity line entirely.
        if (!TextUtils.isEmpty(customerName)) {
            holder.productEntityTv.setText(customerName);
            holder.productEntityTv.setVisibility(View.VISIBLE);
        } else {
            holder.productEntityTv.setVisibility(View.GONE);
        }

        holder.productNameTv.setText(info.getName());
        // card products (debit, credit, prepaid) show a masked number
        if (info.getProductType() == 3 || info.getProductType() == 2 || info.getProductType() == 19) {
            holder.productNumberTv.setText(StringUtils.maskValue(info.getNumber()));
        } else {
            holder.productNumberTv.setText(info.getNumber());
        }

        // Loans (type 12) get an amount label; every other type gets the available balance label.
        if (info.getProductType() == 12) {
            holder.productLabelTv.setText(activity.getText(R.string.product_loan_amount_label));
        } else {
            holder.productLabelTv.setText(activity.getText(R.string.product_available_balance_label));
        }

        // Credit cards format their available balance; other types format the balance unless it is
        // null or the placeholder "-", in which case "-" is shown.
        if (info.getProductType() == 2) {
            FormatterClass.formatBalanceTextColor(holder.firstContainerValueTv, info.getAvailableBalance(), null, info.getCurrency());
        } else if ((info.getBalance() != null) && !info.getBalance().equals("-")) {
            FormatterClass.formatBalanceTextColor(holder.firstContainerValueTv, info.getBalance(), null, info.getCurrency());
        } else {
            holder.firstContainerValueTv.setText("-");
        }

        // This second pass overwrites the text set above whenever it finds a value: the available
        // balance first, falling back to the balance. For example, a savings account with an empty
        // available balance and a balance of "250.00" ends up showing 250.00 formatted; if both
        // are empty, the earlier result stays.
        String availableBalance = info.getAvailableBalance();

        if (StringUtils2.isEmpty(availableBalance)) {
            availableBalance = info.getBalance();
        }

        if (!StringUtils2.isEmpty(availableBalance))
            FormatterClass.formatBalanceTextColor(holder.firstContainerValueTv, availableBalance, null, info.getCurrency());

        // Both branches set a background, so a recycled row never keeps an earlier green outline.
        if (isProductChooser && selectedIndex == position) {
            holder.mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_stroke_account_green));
        } else {
            holder.mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.shape_stroke_account));
        }

        // The listener is reassigned on every bind so it captures this row's info, not that of the
        // row the view was recycled from. The button is hidden when the product has no shortcuts.
        if (isMyProducts) {
            holder.otherActionsIb.setContentDescription(holder.itemView.getResources().getString(R.string.tag_choose_desired_action_to) + " " + info.getName());
            holder.otherActionsIb.setOnClickListener(v -> {
                if (productAdapterInterface != null) {
                    productAdapterInterface.onOtherOptionsClick(info);
                }
            });
            holder.otherActionsIb.setVisibility(info.getShortcutsList().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            holder.otherActionsIb.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (customerProductList == null)
            return 0;
        else
            return customerProductList.size();
    }

    /**
     * Uses the adapter position as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // ViewHolder facilitates fast access to the the row views

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //account view
        CircleImageView mainAccountIV;
        TextView productEntityTv;
        TextView productNameTv;
        TextView productNumberTv;
        TextView productLabelTv;
        TextView firstContainerValueTv;
        /**
         * Container whose background carries the selection outline.
         */
        View mainLayout;
        View productAccountInfoCL;
        ImageButton otherActionsIb;

        /**
         * The whole row is the click target; otherActionsIb gets its own listener in
         * onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.mainAccountIV = itemView.findViewById(R.id.mainAccountIV);
            this.productEntityTv = itemView.findViewById(R.id.productEntityTv);
            this.productNameTv = itemView.findViewById(R.id.productNameTv);
            this.productNumberTv = itemView.findViewById(R.id.productNumberTv);
            this.productLabelTv = itemView.findViewById(R.id.productLabelTv);
            this.firstContainerValueTv = itemView.findViewById(R.id.firstContainerValueTv);
            this.mainLayout = itemView.findViewById(R.id.mainLayout);
            this.productAccountInfoCL = itemView.findViewById(R.id.productAccountInfoCL);
            this.otherActionsIb = itemView.findViewById(R.id.otherActionsIb);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the row is being removed or the adapter is mid-update;
            // returning early keeps -1 from being used as a list index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Corporate-group users with a corporate callback receive the number, the group id,
            // the full list and the index; otherwise the plain listener gets only the number.
            if (isProductChooser) {
                selectedIndex = position;
                if (CorporateGroupsPresenter.isCorporateGroupUser() && corporateGroupAccountClickInterface != null) {
                    corporateGroupAccountClickInterface.onCorporateGroupAccountClick(customerProductList.get(position).getNumber(), corporateGroupId, customerProductList, selectedIndex);
                } else if (productListItemPositionInterface != null)
                    productListItemPositionInterface.onItemClickedAccountNumber(customerProductList.get(position).getNumber());
                // Rebinds every row so the old selection loses its green outline and the new one
                // gains it.
                notifyDataSetChanged();
            } else {
                ProductInfo info = customerProductList.get(position);
                // Arguments hold the Details container type, the product number, the product type
                // converted from its code, and 0 as the last value.
                ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(ProductContainerPageArgs.ContainerType.Details, info.getNumber(), ProductContainerPageArgs.ProductType.fromValue(info.getProductType()), 0);

                if (CorporateGroupsPresenter.isCorporateGroupUser()) {
                    productContainerPageArgs.setSelectedCorporateGroupId(corporateGroupId);
                }

                // Keys are unique, so at most one entry matches; that match navigates and then
                // closes any open base dialog. The cast throws unless the top activity is a
                // BaseActivity.
                for (Map.Entry<Integer, ApplicationPageTag> accountDetail : productDetails.entrySet()) {
                    if (accountDetail.getKey().equals(info.getProductType())) {
                        ((BaseActivity) activity).goToFragment(accountDetail.getValue(), productContainerPageArgs, ProductContainerPageArgs.class);
                        ((BaseActivity) activity).closeBaseDialog();
                    }
                }
            }
        }
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every old row; for
        // example, 4 rows give notifyItemRangeRemoved(0, 4).
        int size = customerProductList.size();
        customerProductList.clear();
        notifyItemRangeRemoved(0, size);
    }
}
