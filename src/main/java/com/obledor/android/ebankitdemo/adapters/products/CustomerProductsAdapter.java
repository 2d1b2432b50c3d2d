/*
 * Groups a flat list of products into one section per product type and shows each section as a
 * row. Each row has a header, a count and a nested list driven by a fresh
 * CustomerProductsListAdapter. Whenever the product list is set or extended, the section types are
 * collected first and the products are then grouped by those types; binding reads both structures
 * by position. Sections of type 18 can also show an add-new-product button and a corporate-group
 * picker, whose selection changes go to CorporateGroupIdAdapterInterface. A corporate-group user
 * with no products still gets one empty type-18 section.
 */
package com.obledor.android.ebankitdemo.adapters.products;

import android.content.Context;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerItem;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.products.ProductAdapterInterface;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupIdAdapterInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerPageArgs;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.obledor.android.core.utils.collections.CollectionUtils;

public class CustomerProductsAdapter extends RecyclerView.Adapter<CustomerProductsAdapter.ViewHolder> {
    /**
     * The layout resource is inflated for each section row; the nested product rows always use
     * item_customer_product.
     */
    private final int layout;
    private List<ProductInfo> items;
    /**
     * Holds one entry per distinct product type, in order of first appearance in items; its size
     * is the row count and a row position indexes it.
     */
    private ArrayList<Integer> typesOfProducts = new ArrayList<>();
    /**
     * Maps each type to its products, in items order; it is derived from typesOfProducts, so the
     * two are always rebuilt together.
     */
    private HashMap<Integer, ArrayList<ProductInfo>> listOfProductsByType = new HashMap<>();
    private final ProductListItemPositionInterface productListItemPositionInterface;
    private final int selectedIndex;
    private final Boolean isMyProducts;
    private final Boolean isProductChooser;
    private final ProductAdapterInterface productAdapterInterface;
    private final ArrayList<CorporateCustomGroup> corporateCustomGroupsList;
    private final Integer selectedCorporateGroupId;
    private final CorporateGroupIdAdapterInterface corporateGroupIdAdapterInterface;
    private final CorporateGroupAccountClickInterface corporateGroupAccountClickInterface;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Context context = MobileApplicationClass.getInstance().getTopActivity();
        // Both user flags are read on every bind from global session state rather than stored in
        // the adapter.
        boolean isCorporateGroupUser = CorporateGroupsPresenter.isCorporateGroupUser();
        boolean isCorporateUser = SessionInformation.getSingleton().getIsCorporate();

        if (isCorporateGroupUser) {
            holder.headerViewLl.setVisibility(View.GONE);
        }

        if (!typesOfProducts.isEmpty()) {

            final Integer type = typesOfProducts.get(position);
            // A section with products gets full content; an empty section is only filled for type
            // 18 with a corporate-group user.
            if (counterProducts(type) != 0) {
                // The nested adapter gets a copy of the group, so changes it makes do not reach
                // listOfProductsByType.
                ArrayList<ProductInfo> productInfoArrayList = new ArrayList<>(listOfProductsByType.get(type));

                if (isProductChooser) {
                    holder.headerViewLl.setVisibility(View.GONE);
                    holder.emptyView.setVisibility(View.GONE);
                }

                // A type without a mapped name returns null and leaves the header text untouched.
                if (getCustomerProductTypeName(type) != null) {
                    holder.customerProductsHeaderTv.setText(context.getString(getCustomerProductTypeName(type)));
                }
                // For example, three products of type 2 give the counter text "(3)".
                holder.customerProductsCounterTv.setText(MessageFormat.format("({0})", counterProducts(type)));

                // A new nested adapter is created on each bind and carries the chooser flag,
                // selected index, callbacks and selected group id down to the product rows.
                CustomerProductsListAdapter adapter = new CustomerProductsListAdapter(R.layout.item_customer_product,
                        productInfoArrayList,
                        productListItemPositionInterface,
                        isProductChooser,
                        selectedIndex,
                        isMyProducts,
                        productAdapterInterface,
                        corporateGroupAccountClickInterface,
                        selectedCorporateGroupId);
                holder.productsRecyclerView.setAdapter(adapter);

                // 18 is the corporate product type
                if (type == 18 &&
                        isMyProducts &&
                        !isCorporateGroupUser &&
                        !isCorporateUser) {
                    // The button shows only in My Products, for users who are neither corporate
                    // nor corporate-group. Its spoken label joins the type name and the
                    // add-product text, and a tap passes type 18 to the listener if one exists.
                    holder.addNewProductButtonLl.setVisibility(View.VISIBLE);
                    holder.addNewProductButtonLl.setContentDescription(context.getString(R.string.product_type_name_1) + System.lineSeparator() + context.getString(R.string.add_new_product_description_prefix) + " " + context.getString(R.string.add_new_product_description));
                    holder.addNewProductButtonLl.setOnClickListener(view -> {
                        if (productAdapterInterface != null)
                            productAdapterInterface.onAddNewProductClick(type);
                    });
                } else {
                    holder.addNewProductButtonLl.setVisibility(View.GONE);
                }

                // The group picker shows under type 18 only when at least one corporate group
                // exists.
                if (type == 18 && !CollectionUtils.isEmpty(corporateCustomGroupsList)) {
                    handleCorporateGroupsPicker(holder);
                } else {
                    holder.corporateGroupsPicker.setVisibility(View.GONE);
                }

                holder.emptyStateLayout.setVisibility(View.GONE);
            } else if (type == 18 && isCorporateGroupUser) {
                if (isProductChooser) {
                    holder.headerViewLl.setVisibility(View.GONE);
                    holder.emptyView.setVisibility(View.GONE);
                }

                holder.customerProductsHeaderTv.setText(context.getString(getCustomerProductTypeName(type)));
                holder.customerProductsCounterTv.setText(MessageFormat.format("({0})", 0));
                holder.addNewProductButtonLl.setVisibility(View.GONE);

                if (!CollectionUtils.isEmpty(corporateCustomGroupsList)) {
                    handleCorporateGroupsPicker(holder);
                } else {
                    holder.corporateGroupsPicker.setVisibility(View.GONE);
                }

                // The empty-state message replaces the nested list content for this section; the
                // counter reads "(0)".
                holder.emptyStateLayout.setVisibility(View.VISIBLE);
                holder.stateMessageTv.setText(context.getString(R.string.customer_products_empty_message));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public CustomerProductsAdapter(int layout, ArrayList<ProductInfo> items, ProductListItemPositionInterface
            productListItemPositionInterface, boolean isProductChooser, int selectedIndex, boolean isMyProducts,
                                   ProductAdapterInterface productAdapterInterface, ArrayList<CorporateCustomGroup> corporateCustomGroupsList,
                                   Integer selectedCorporateGroupId, CorporateGroupIdAdapterInterface corporateGroupIdAdapterInterface,
                                   CorporateGroupAccountClickInterface corporateGroupAccountClickInterface) {
        this.layout = layout;
        this.items = items;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.selectedIndex = selectedIndex;
        this.isMyProducts = isMyProducts;
        this.isProductChooser = isProductChooser;
        this.productAdapterInterface = productAdapterInterface;
        this.corporateCustomGroupsList = corporateCustomGroupsList;
        this.selectedCorporateGroupId = selectedCorporateGroupId;
        this.corporateGroupIdAdapterInterface = corporateGroupIdAdapterInterface;
        this.corporateGroupAccountClickInterface = corporateGroupAccountClickInterface;

        // Order matters here, because getProductByType iterates over the types that
        // getHeadersTypes has just collected.
        getHeadersTypes();
        getProductByType();
    }

    private Integer counterProducts(Integer type) {
        // Returns 0 for a type missing from the map, so callers can test for an empty section
        // without a null check.
        return listOfProductsByType.containsKey(type) ? listOfProductsByType.get(type).size() : 0;
    }

    private static Integer getCustomerProductTypeName(Integer type) {
        // ASSOCIATED_ACCOUNTS is checked before the switch, so it takes its own label even if its
        // value equals one of the cases.
        if (type.equals(ProductContainerPageArgs.ProductType.ASSOCIATED_ACCOUNTS)) {
            return R.string.product_type_name_other;
        } else {
            switch (type) {
                // Types 1 and 17 share one label, and type 18 uses the product_type_name_1 label.
                // Any unlisted type returns null.
                case 1:
                case 17:
                    return R.string.product_type_name_17;
                case 2:
                    return R.string.product_type_name_2;
                case 3:
                    return R.string.product_type_name_3;
                case 8:
                    return R.string.product_type_name_8;
                case 12:
                    return R.string.product_type_name_12;
                case 18:
                    return R.string.product_type_name_1;
                case 19:
                    return R.string.product_type_name_19;
                default:
                    return null;
            }
        }
    }

    private void getHeadersTypes() {
        typesOfProducts = new ArrayList<>();

        // Keeps distinct types in order of first appearance; for example, items typed 2, 18, 2, 3
        // give 2, 18, 3. The nested scan makes this quadratic in the number of types.
        for (ProductInfo p : items) {
            boolean found = false;
            for (Integer type : typesOfProducts) {
                if (Objects.equals(type, p.getProductType())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                typesOfProducts.add(p.getProductType());
            }
        }

        // A corporate-group user with no products still gets a type-18 row, so the group picker
        // and empty state can show.
        if (CollectionUtils.isEmpty(typesOfProducts) && CorporateGroupsPresenter.isCorporateGroupUser()) {
            typesOfProducts.add(18);
        }
    }

    private void getProductByType() {
        listOfProductsByType = new HashMap<>();

        // For each type, every item is scanned, so items typed 2, 18, 2, 3 (a, b, c, d) give 2 →
        // [a, c], 18 → [b] and 3 → [d]. The fallback type 18 with no items gets no map entry.
        for (Integer type : typesOfProducts) {
            for (ProductInfo p : items) {
                if (Objects.equals(p.getProductType(), type)) {
                    if (!listOfProductsByType.containsKey(type)) {
                        listOfProductsByType.put(type, new ArrayList<>(Collections.singletonList(p)));
                    } else {
                        listOfProductsByType.get(type).add(p);
                    }
                }
            }
        }
    }

    public void changeProductsData(ArrayList<ProductInfo> products) {
        // The new products are appended to the list given to the constructor, so the caller's list
        // grows too. The grouping is rebuilt in memory only; this method makes no notify call.
        items.addAll(products);
        getHeadersTypes();
        getProductByType();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a section's id shifts whenever the set of types changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return typesOfProducts == null ? 0 : typesOfProducts.size();
    }

    public void setCustomerProductsList(List<ProductInfo> customerProductsList) {
        // The given list replaces the reference without a copy, and the grouping is rebuilt from
        // it.
        this.items = customerProductsList;
        getHeadersTypes();
        getProductByType();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View headerViewLl;
        final View emptyView;
        final TextView customerProductsHeaderTv;
        final TextView customerProductsCounterTv;
        final LinearLayout addNewProductButtonLl;
        final RecyclerView productsRecyclerView;
        final EbkPickerView corporateGroupsPicker;
        final View emptyStateLayout;
        final TextView stateMessageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            headerViewLl = itemView.findViewById(R.id.viewLl);
            emptyView = itemView.findViewById(R.id.viewEmpty);
            customerProductsHeaderTv = itemView.findViewById(R.id.customerProducts);
            customerProductsCounterTv = itemView.findViewById(R.id.customerProductsCounter);
            addNewProductButtonLl = itemView.findViewById(R.id.addNewProductButtonLl);

            productsRecyclerView = itemView.findViewById(R.id.productsRecyclerView);
            // The layout manager is set once per holder, while the nested adapter is replaced on
            // each bind.
            productsRecyclerView.setLayoutManager(new LinearLayoutManager(MobileApplicationClass.getInstance().getTopActivity(), RecyclerView.VERTICAL, false));

            corporateGroupsPicker = itemView.findViewById(R.id.corporateGroupsPicker);

            emptyStateLayout = itemView.findViewById(R.id.emptyStateLayout);
            stateMessageTv = itemView.findViewById(R.id.stateMessageTv);
        }
    }

    /**
     * Fills the picker with one entry per corporate group, in list order, and marks as checked the
     * group whose id equals selectedCorporateGroupId.
     */
    private void handleCorporateGroupsPicker(ViewHolder holder) {
        holder.corporateGroupsPicker.setVisibility(View.VISIBLE);
        ArrayList<PickerItem> groupsList = new ArrayList<>();

        for (CorporateCustomGroup corporateCustomGroup : corporateCustomGroupsList) {
            PickerItem item = new PickerItem(corporateCustomGroup.getName());

            // equals compares the group id with the selected id by value.
            if (corporateCustomGroup.getIdGroup().equals(selectedCorporateGroupId)) {
                item.isChecked = true;
            }
            groupsList.add(item);
        }

        holder.corporateGroupsPicker.setListItems(groupsList);

        // The listener is attached only when there is more than one group. For example, with ids 5
        // and 7 and 5 selected, picking index 1 resolves to id 7, which differs from 5 and is
        // reported.
        if (corporateCustomGroupsList.size() > 1) {
            holder.corporateGroupsPicker.setPickerLabelChangeListener(() -> {
                int currentlySelectedCorporateGroupId = corporateCustomGroupsList.get(holder.corporateGroupsPicker.getSelectedPositions().get(0)).getIdGroup();

                // Re-selecting the already selected group reports nothing.
                if (corporateGroupIdAdapterInterface != null && !selectedCorporateGroupId.equals(currentlySelectedCorporateGroupId)) {
                    corporateGroupIdAdapterInterface.onCorporateGroupClick(currentlySelectedCorporateGroupId);
                }
            });
            holder.corporateGroupsPicker.refresh();
        } else {
            // With a single group, the picker still shows that group but is disabled, so the
            // choice cannot change.
            holder.corporateGroupsPicker.refresh();
            holder.corporateGroupsPicker.disable();
        }
    }

    public void clear() {
        // The old row count is taken first, so the removal notice covers every former section.
        // items.clear also empties the caller's list, while listOfProductsByType keeps its entries
        // until the next rebuild.
        int size = typesOfProducts.size();
        items.clear();
        typesOfProducts = new ArrayList<>();
        notifyItemRangeRemoved(0, size);
    }
}
