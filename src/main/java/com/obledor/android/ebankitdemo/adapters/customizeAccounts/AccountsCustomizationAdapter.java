/*
 * Shows a one-row list whose single row holds a picker and a nested, draggable list of customer
 * products. Each bind fills the picker with corporate groups or with product types, depending on
 * CorporateGroupsPresenter.isCorporateGroupUser(). Picks go out through
 * CorporateGroupIdAdapterInterface or ProductTypeInterface. Each bind also builds a fresh
 * AccountsCustomizationListViewAdapter, for which this adapter is the OnStartDragListener,
 * forwarding drags to its own ItemTouchHelper. updateEditMode and setAccountsList store state and
 * rebind, replacing the inner adapter and touch helper; returnSortedList and wasTheListSorted read
 * whichever inner adapter the latest bind created.
 */
package com.obledor.android.ebankitdemo.adapters.customizeAccounts;

import android.app.Activity;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerItem;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupIdAdapterInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.ProductTypeInterface;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.OnStartDragListener;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.SimpleItemTouchHelperCallback;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main adapter class in the customization process which shows a list with accounts/cards and also a product type
 * selector in case of not being a corporate group user or a list with corporate groups and an option to select one
 * in case of being a corporate group user.
 */
public class AccountsCustomizationAdapter extends RecyclerView.Adapter<AccountsCustomizationAdapter.ViewHolder>
        implements OnStartDragListener {

    private final int layout;
    private final Activity activity;
    /**
     * Replaced on every bind and kept so the previous helper can be detached, and so onStartDrag
     * reaches the helper attached to the current nested list.
     */
    private ItemTouchHelper itemTouchHelperAccountsList;
    private List<CustomerProduct> accountsList;
    /**
     * Inner adapter from the latest bind; it stays null until onBindViewHolder first runs, so
     * returnSortedList and wasTheListSorted need a prior bind.
     */
    private AccountsCustomizationListViewAdapter adapter;
    /**
     * Passed to the inner adapter on each bind; it also swaps the picker for the reorder hint.
     */
    private boolean isInEditMode = false;
    private List<Integer> availableAccountTypes;
    private ProductTypeInterface productTypeInterface;
    /**
     * Read once at construction; it decides which picker bind builds, whichever constructor was
     * used.
     */
    boolean isCorporateGroup;
    private List<CorporateCustomGroup> corporateCustomGroupsList;
    /**
     * Matched with equals against each group's id, so a null id leaves no group checked.
     */
    private Integer selectedCorporateGroupId;
    private CorporateGroupIdAdapterInterface corporateGroupIdAdapterInterface;
    private AccountOnItemClickListenerInterface accountOnItemClickListenerInterface;

    /**
     * Corporate-group constructor. It leaves availableAccountTypes and productTypeInterface null,
     * so it fits only when isCorporateGroupUser() is true, because otherwise bind reads those
     * fields.
     */
    public AccountsCustomizationAdapter(Activity activity,
                                        int layout,
                                        List<CustomerProduct> accountsList,
                                        List<CorporateCustomGroup> corporateCustomGroupsList,
                                        Integer selectedCorporateGroupId,
                                        CorporateGroupIdAdapterInterface corporateGroupIdAdapterInterface,
                                        AccountOnItemClickListenerInterface accountOnItemClickListenerInterface) {
        this.activity = activity;
        this.layout = layout;
        this.accountsList = accountsList;
        this.corporateCustomGroupsList = corporateCustomGroupsList;
        this.selectedCorporateGroupId = selectedCorporateGroupId;
        this.corporateGroupIdAdapterInterface = corporateGroupIdAdapterInterface;
        this.isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();
        this.accountOnItemClickListenerInterface = accountOnItemClickListenerInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isCorporateGroup) {
            handleCorporateGroupsPicker(holder);
        } else {
            setupProductTypePicker(holder);
        }
        // The same holder is bound again after every notifyDataSetChanged, so the decoration is
        // added only when none exists, keeping spacing from stacking up.
        if (holder.accountsRecyclerView.getItemDecorationCount() == 0) {
            holder.accountsRecyclerView.addItemDecoration(new ContactItemDecoration(activity));
        }
        holder.dividerBottomListAccounts.setVisibility(View.VISIBLE);
        holder.dividerTopListAccounts.setVisibility(View.VISIBLE);

        // A new inner adapter is built on every bind, so it starts from the current accountsList
        // and from the edit flag applied below.
        adapter = new AccountsCustomizationListViewAdapter(R.layout.row_accounts_customization,
                accountsList,
                AccountsCustomizationAdapter.this,
                accountOnItemClickListenerInterface);

        holder.accountsRecyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callbackAccountsList = new SimpleItemTouchHelperCallback(adapter);
        // Detach the helper from the previous bind first, so only one ItemTouchHelper handles
        // gestures on this RecyclerView.
        if (itemTouchHelperAccountsList != null) {
            itemTouchHelperAccountsList.attachToRecyclerView(null);
        }
        itemTouchHelperAccountsList = new ItemTouchHelper(callbackAccountsList);
        itemTouchHelperAccountsList.attachToRecyclerView(holder.accountsRecyclerView);

        if (adapter != null) {
            if (isInEditMode) {
                holder.customiseProductPicker.setVisibility(View.GONE);
                holder.customiseProductReorderProductTv.setVisibility(View.VISIBLE);
            } else {
                holder.customiseProductReorderProductTv.setVisibility(View.GONE);
                // Outside edit mode the picker always shows for product types, but for corporate
                // groups only when there are two or more; with one group it stays hidden.
                holder.customiseProductPicker.setVisibility(!isCorporateGroup || corporateCustomGroupsList.size() > 1 ? View.VISIBLE : View.GONE);
            }
            // Entering edit mode makes the inner adapter snapshot its order and reorder a copy,
            // which wasTheListSorted later compares against the snapshot.
            adapter.setIsInEditMode(isInEditMode);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the layout passed to the constructor; there is only one view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the picker, the reorder hint and the nested list; the nested list's vertical
     * LinearLayoutManager is set once here, not on every bind.
     */
    @SuppressWarnings("WeakerAccess")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final RecyclerView accountsRecyclerView;
        final EbkPickerView customiseProductPicker;
        final TextView customiseProductReorderProductTv;
        final View emptyView;
        final View emptyStateLayout;
        final TextView stateMessageTv;
        final View dividerBottomListAccounts;
        final View dividerTopListAccounts;

        public ViewHolder(View itemView) {
            super(itemView);
            accountsRecyclerView = itemView.findViewById(R.id.customizationProductsRecyclerView);
            accountsRecyclerView.setLayoutManager(new LinearLayoutManager(MobileApplicationClass.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false));
            customiseProductPicker = itemView.findViewById(R.id.customise_product_picker);
            customiseProductReorderProductTv = itemView.findViewById(R.id.customise_product_reorder_product_tv);
            emptyView = itemView.findViewById(R.id.empty_view);
            emptyStateLayout = itemView.findViewById(R.id.empty_state_layout);
            stateMessageTv = itemView.findViewById(R.id.state_message_tv);
            dividerBottomListAccounts = itemView.findViewById(R.id.divider_bottom_list_accounts);
            dividerTopListAccounts = itemView.findViewById(R.id.divider_top_list_accounts);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Exactly one row: the picker and the nested product list together form a single item.
        return 1;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the inner adapter when a row's sort handle is pressed; it uses the helper
        // attached in the latest bind.
        itemTouchHelperAccountsList.startDrag(viewHolder);
    }

    /**
     * Returns the inner adapter's live list, which in edit mode is the reordered copy, not
     * accountsList.
     */
    public List<CustomerProduct> returnSortedList() {
        return adapter.returnSortedList();

    }

    /**
     * The rebind rebuilds the inner adapter from this list.
     */
    public void setAccountsList(List<CustomerProduct> accountsList) {
        this.accountsList = accountsList;
        notifyDataSetChanged();
    }

    /**
     * Rebinds so the inner adapter is recreated with the new flag; turning edit mode on makes that
     * adapter snapshot its current order.
     */
    public void updateEditMode(boolean isEditModeActive) {
        this.isInEditMode = isEditModeActive;
        notifyDataSetChanged();
    }

    /**
     * List.equals compares element by element in order, so any drag that leaves a different
     * sequence gives true, while dragging an item away and back gives false.
     */
    public boolean wasTheListSorted() {
        return !adapter.returnSortedList().equals(adapter.returnInitialList());
    }


    /**
     * Product-type constructor. It leaves corporateCustomGroupsList and selectedCorporateGroupId
     * null, matching the non-corporate path in bind.
     */
    public AccountsCustomizationAdapter(Activity activity,
                                        int layout,
                                        List<CustomerProduct> accountsList,
                                        List<Integer> availableAccountTypes,
                                        ProductTypeInterface productTypeInterface,
                                        AccountOnItemClickListenerInterface accountOnItemClickListenerInterface) {
        this.activity = activity;
        this.layout = layout;
        this.accountsList = accountsList;
        this.availableAccountTypes = availableAccountTypes;
        this.productTypeInterface = productTypeInterface;
        this.isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();
        this.accountOnItemClickListenerInterface = accountOnItemClickListenerInterface;
    }

    /**
     * Builds one picker item per group, in list order, checking the group whose id equals
     * selectedCorporateGroupId.
     */
    private void handleCorporateGroupsPicker(@NonNull AccountsCustomizationAdapter.ViewHolder holder) {
        ArrayList<PickerItem> corporateGroupList = new ArrayList<>();

        for (CorporateCustomGroup group : corporateCustomGroupsList) {
            PickerItem pickerItem = new PickerItem(group.getName());
            if (group.getIdGroup().equals(selectedCorporateGroupId)) {
                pickerItem.isChecked = true;
            }
            corporateGroupList.add(pickerItem);
        }
        holder.customiseProductPicker.setListItems(corporateGroupList);
        holder.customiseProductPicker.setPickerFloatingLabelText(activity.getString(R.string.groups));
        // A change listener is installed only when there is more than one group; with a single
        // group the picker is refreshed and then hidden, since there is nothing to choose.
        if (corporateCustomGroupsList.size() > 1) {
            holder.customiseProductPicker.setPickerLabelChangeListener(() -> {
                // Maps the first selected position back to its group id. Example: groups with ids
                // 4 and 9, current id 4, and the user picks position 1. Id 9 differs, so
                // onCorporateGroupClick(9) fires, while picking position 0 fires nothing.
                int selectedPickerId = corporateCustomGroupsList.get(holder.customiseProductPicker.getSelectedPositions().get(0)).getIdGroup();
                holder.customiseProductPicker.setPickerDialogToolbarTitle(activity.getString(R.string.groups));
                if (selectedCorporateGroupId != selectedPickerId) {
                    corporateGroupIdAdapterInterface.onCorporateGroupClick(selectedPickerId);
                }
            });
            holder.customiseProductPicker.refresh();
        } else {
            holder.customiseProductPicker.refresh();
            holder.customiseProductPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Gives one label per available type and checks the type of the first product, so accountsList
     * must hold at least one entry. Labels go into valueStringsMap for the reverse lookup in the
     * listener.
     */
    private void setupProductTypePicker(@NonNull AccountsCustomizationAdapter.ViewHolder holder) {
        ArrayList<PickerItem> listItems = new ArrayList<>();
        Map<Integer, String> valueStringsMap = new HashMap<>();

        for (Integer value : availableAccountTypes) {
            String productString = activity.getString(ProductHelper.Products.getStringFromId(value));

            valueStringsMap.put(value, productString);
            PickerItem item = new PickerItem(productString);
            if (accountsList.get(0).getType().equals(value)) {
                holder.customiseProductPicker.setPickerDialogToolbarTitle(activity.getString(R.string.title_product));
                holder.customiseProductPicker.setPickerFloatingLabelText(activity.getString(R.string.title_product));
                item.isChecked = true;
            }
            listItems.add(item);
        }

        holder.customiseProductPicker.setListItems(listItems);
        holder.customiseProductPicker.setPickerLabelChangeListener(() -> {
            int selectedType = 0;
            // The picker reports only its label text, so the type is found by matching that text
            // against the map; if no label matches, 0 is sent. When two types share a label,
            // whichever entry the HashMap yields first wins.
            for (Map.Entry<Integer, String> iterator : valueStringsMap.entrySet()) {
                if (iterator.getValue().equals(holder.customiseProductPicker.getLabelText().toString())) {
                    selectedType = iterator.getKey();
                    break;
                }
            }
            productTypeInterface.onProductTypeSelected(selectedType);
        });
        holder.customiseProductPicker.refresh();
    }
}
