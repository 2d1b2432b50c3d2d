/*
 * Shows a searchable list of products taken from the page arguments and, for corporate group
 * users, a picker of corporate groups whose choice reloads the list from the network. onCreateView
 * wires the views, fills the adapter from the argument product list and scrolls to the argument's
 * product index; typing in the search box rebuilds the adapter from that same list. Group changes
 * go through CorporateGroupsPresenter, whose callbacks replace the argument product list and then
 * refill the adapter. The argument object is the shared state that callbacks write and the list,
 * filter and picker read, while selectedCorporateGroupId holds the group sent with account
 * requests.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerItem;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.Private.alerts.AlertsPickerCallback;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.EditTextInterfaceImpl;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupIdAdapterInterface;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.products.SingleCustomerProductsListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import strings.StringUtils2;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class SingleProductChooserListFragment extends BaseFragment implements CorporateGroupsView,
        CorporateGroupIdAdapterInterface {

    /**
     * Static entry points that forward to private methods, so code holding only a reference to the
     * fragment can trigger a group reselection, an account reload or a search filter.
     */
    public static void handleCorporateGroupPicked(SingleProductChooserListFragment ref) {
        ref.selectPickedCorporateGroup();
    }

    public static void refreshCorporateGroupAccounts(SingleProductChooserListFragment ref) {
        ref.getCorporateGroupAccounts();
    }

    public static void applySearchFilter(SingleProductChooserListFragment ref, String filter) {
        ref.filterList(filter);
    }

    //============================= Networking Logic start
    @InjectPresenter
    CorporateGroupsPresenter corporateGroupsPresenter;

    /**
     * Hash of the class object, sent as the tag of every request this fragment builds.
     */
    private final static Integer COMPONENT_TAG = SingleProductChooserListFragment.class.hashCode();

    //============================= Networking Logic end


    private RecyclerView singleProductChooserListRv;
    private LinearLayout emptyStateLayout;
    private TextView stateMessageTv;
    private EditText productChooserSearchEt;
    private SingleCustomerProductsListAdapter adapter;
    private SuperRelativeLayout fragmentView;
    private EbkPickerView corporateGroupsPicker;

    private SingleProductChooserListArgs singleProductChooserListArgs;
    /**
     * Stays 0 unless the arguments give a group id or the user picks or clicks a group; it, not
     * the argument value, is sent in account requests.
     */
    private int selectedCorporateGroupId;
    /**
     * Read once in the constructor, so a change of user type is seen only by a new fragment
     * instance.
     */
    private final boolean isCorporateGroup;

    public SingleProductChooserListFragment() {
        super();
        isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_single_product_chooser_list, container, false);

        // pageArgs must be a SingleProductChooserListArgs, or this cast throws.
        singleProductChooserListArgs = (SingleProductChooserListArgs) pageArgs;

        applicationPage.getToolbarPageConfigs().setCustomTitle(singleProductChooserListArgs.getTitle());
        updateToolbarMenuForExistingFragment();
        // Views must be looked up before the picker, recycler and search box below are used.
        initViews(fragmentView);

        if (isCorporateGroup) {
            corporateGroupsPicker.setVisibility(View.VISIBLE);
            // Only unboxes when the arguments hold an id; a null leaves the current value (0 on a
            // new fragment).
            if (singleProductChooserListArgs.getSelectedCorporateGroupId() != null) {
                selectedCorporateGroupId = singleProductChooserListArgs.getSelectedCorporateGroupId();
            }
            setCorporateGroupsPicker();
        } else {
            corporateGroupsPicker.setVisibility(View.GONE);
        }

        // The adapter is built here, before the search watcher is added, since filterList writes
        // to the adapter.
        setupRecyclerView();

        setFilterOnEditText();

        fragmentView.hideLoadingView();

        return fragmentView;
    }

    private void initViews(SuperRelativeLayout fragmentView) {
        productChooserSearchEt = (EditText) fragmentView.findViewById(R.id.productChooserSearchEt);
        corporateGroupsPicker = (EbkPickerView) fragmentView.findViewById(R.id.corporateGroupsPicker);
        singleProductChooserListRv = (RecyclerView) fragmentView.findViewById(R.id.singleProductChooserListRv);
        emptyStateLayout = (LinearLayout) fragmentView.findViewById(R.id.emptyStateLayout);
        stateMessageTv = (TextView) fragmentView.findViewById(R.id.stateMessageTv);
        stateMessageTv.setText(requireContext().getString(R.string.no_contracts_text));
    }


    /**
     * START LOGIC
     */

    private void setCorporateGroupsPicker() {
        ArrayList<PickerItem> pickerItems = new ArrayList<>();

        for (com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup corporateCustomGroup : singleProductChooserListArgs.getCorporateCustomGroupsList()) {
            // Marks as selected the item whose group id equals selectedCorporateGroupId; with no
            // match no item is marked.
            pickerItems.add(new PickerItem(corporateCustomGroup.getName(), selectedCorporateGroupId == corporateCustomGroup.getIdGroup()));
        }
        corporateGroupsPicker.setListItems(pickerItems);
        corporateGroupsPicker.refresh();

        // With zero or one group there is nothing to choose, so the picker is disabled and no
        // change listener is attached; with two or more the listener is set.
        if (pickerItems.size() < 2) {
            corporateGroupsPicker.disable();
        } else {
            corporateGroupsPicker.setPickerLabelChangeListener(new AlertsPickerCallback(this, 1));
        }
    }

    private void setupRecyclerView() {
        // The onLayoutCompleted override only calls super and adds no behaviour.
        LinearLayoutManager productChooserListLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
            }
        };
        singleProductChooserListRv.setLayoutManager(productChooserListLayoutManager);
        singleProductChooserListRv.setHasFixedSize(true);

        // The adapter starts empty and is filled from the arguments by loadListItems just after.
        adapter = new SingleCustomerProductsListAdapter(R.layout.product_chooser_item, new ArrayList<>(), singleProductChooserListArgs.getProductListItemPositionInterface(), singleProductChooserListArgs.getProductIndex(),
                singleProductChooserListArgs.getSelectedNumber(), singleProductChooserListArgs.getCorporateGroupAccountClickInterface(), singleProductChooserListArgs.getSelectedCorporateGroupId());
        singleProductChooserListRv.setAdapter(adapter);
        loadListItems();

        // Offset 0 puts the item at the argument's product index at the top of the list.
        scrollToSelected(singleProductChooserListRv, singleProductChooserListArgs.getProductIndex());
    }

    private void setFilterOnEditText() {
        productChooserSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterList(s.toString());
            }
        });
    }

    private void filterList(String stringFilter) {
        // Rebuilds from the full argument list each time, so a shorter filter brings back items a
        // longer one removed.
        adapter.clear();
        for (ProductInfo productInfo : singleProductChooserListArgs.getListProducts()) {
            // An empty filter re-adds every product; otherwise a product stays if its name or its
            // number contains the text, e.g. filter "12" keeps a product numbered "0012".
            if (stringFilter.isEmpty()) {
                adapter.addItem(productInfo, selectedCorporateGroupId);
            } else if (StringUtils2.containsText(productInfo.getName(), stringFilter) || StringUtils2.containsText(productInfo.getNumber(), stringFilter)) {
                adapter.addItem(productInfo, selectedCorporateGroupId);
            }
        }
    }

    private void loadListItems() {
        // The empty-state layout is shown or hidden from the argument list before its items are
        // added.
        showEmptyStateWarning(CollectionUtils.isEmpty(singleProductChooserListArgs.getListProducts()));
        for (int i = 0; i < singleProductChooserListArgs.getListProducts().size(); i++) {
            adapter.addItem(singleProductChooserListArgs.getListProducts().get(i), selectedCorporateGroupId);
        }
    }

    private void scrollToSelected(RecyclerView recyclerView, int indexToScroll) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(indexToScroll, 0);
        }
    }

    private void showEmptyStateWarning(boolean showWarning) {
        if (showWarning) {
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCorporateGroupClick(int idGroup) {
        // Integer.valueOf(...).equals returns false when the stored id is null, so a click with no
        // stored selection still reloads; a click on the current group does nothing.
        if (!Integer.valueOf(idGroup).equals(singleProductChooserListArgs.getSelectedCorporateGroupId())) {
            // Both the argument id and the field are updated, since the comparison above reads the
            // argument and the request reads the field.
            singleProductChooserListArgs.setSelectedCorporateGroupId(idGroup);
            selectedCorporateGroupId = idGroup;
            adapter.clear();
            getCorporateGroupAccounts();
        }
    }

    private void selectPickedCorporateGroup() {
        // Uses the first selected position as an index into the argument group list, which works
        // because the picker items were built in that list's order.
        int selectedItemIndex = corporateGroupsPicker.getSelectedPositions().get(0);

        selectedCorporateGroupId = singleProductChooserListArgs.getCorporateCustomGroupsList().get(selectedItemIndex).getIdGroup();

        // Reloads the group list rather than the accounts; the accounts follow in
        // onGetCorporateCustomGroupsSuccess, using the field set just above.
        getCorporateCustomGroups();
    }

    private void populateResponseCustomerProductsList(ArrayList<CustomerProduct> customerProducts) {
        ArrayList<ProductInfo> productInfoArrayList = new ArrayList<>();
        for (CustomerProduct customerProduct : customerProducts) {
            productInfoArrayList.add(new ProductInfo(customerProduct.getName(), customerProduct.getNumber(),
                    customerProduct.getAvaibleBalance(), customerProduct.getBalance(), customerProduct.getDefault(), customerProduct.getCurrency(),
                    customerProduct.getType(), customerProduct.getExternalNumber(), customerProduct.getVisible(), customerProduct.getOrder(),
                    customerProduct.getBranchId(), customerProduct.getId(), customerProduct.getExtendedProperties(),
                    customerProduct.getStatus() == null ? "-1" : customerProduct.getStatus().toString(), customerProduct.getEntityId(), customerProduct.getCustomerName()));
        }

        // Replaces the argument list, which filterList and loadListItems read from then on.
        singleProductChooserListArgs.setListProducts(productInfoArrayList);
    }

    /**
     * END LOGIC
     */

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
        // The picker and search box are disabled while a request runs and enabled again by
        // hideLoading.
        corporateGroupsPicker.setEnabled(false);
        productChooserSearchEt.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
        corporateGroupsPicker.setEnabled(true);
        productChooserSearchEt.setEnabled(true);
    }


    //============================= Networking Logic start
    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput output) {
        // A null reply or a null group list only hides the loading state.
        if (output == null || output.getCorporateCustomGroupList() == null) {
            hideLoading();
            return;
        }

        // Resets the argument's selection to null, then sets it to the first group's id if the
        // list has any; an empty list leaves it null and shows an error state whose retry reloads
        // the groups.
        singleProductChooserListArgs.setCorporateCustomGroupsList(output.getCorporateCustomGroupList());
        singleProductChooserListArgs.setSelectedCorporateGroupId(null);
        if (CollectionUtils.isNotEmpty(singleProductChooserListArgs.getCorporateCustomGroupsList())) {
            singleProductChooserListArgs.setSelectedCorporateGroupId(singleProductChooserListArgs.getCorporateCustomGroupsList().get(0).getIdGroup());
        }

        if (singleProductChooserListArgs.getSelectedCorporateGroupId() != null) {
            // The request sends the field selectedCorporateGroupId, not the argument id set above;
            // loading is hidden later by the account callbacks.
            getCorporateGroupAccounts();
        } else {
            showErrorState(R.string.alert_corp_group_view_not_found, () -> getCorporateCustomGroups());
        }
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String message, ErrorObj errorObj) {
        hideLoading();
        // Hides loading first, then shows the error state with a handler object built from this
        // fragment.
        showErrorState(R.string.alert_corp_group_view_not_found, new EditTextInterfaceImpl(this, 1));
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput output) {
        if (output != null) {
            if (CollectionUtils.isNotEmpty(output.getLstAccounts())) {
                ArrayList<CustomerProduct> customerProductArrayList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(output.getLstAccounts())) {
                    // When the arguments name an account number, the account with that number is
                    // left out, e.g. accounts A, B, C with B named give A and C; otherwise every
                    // account is kept.
                    if (singleProductChooserListArgs.getAccountNumberToRemoveFromList() != null) {
                        for (CustomerProduct customerProduct : output.getLstAccounts()) {
                            if (!customerProduct.getNumber().equals(singleProductChooserListArgs.getAccountNumberToRemoveFromList())) {
                                customerProductArrayList.add(customerProduct);
                            }
                        }
                    } else {
                        customerProductArrayList.addAll(output.getLstAccounts());
                    }
                }
                // The argument list is replaced before the search text is cleared, so a watcher
                // call from the clear filters the new list.
                populateResponseCustomerProductsList(customerProductArrayList);
                productChooserSearchEt.getText().clear();
                // Clearing and reloading after the text clear leaves each product listed once,
                // whatever the watcher added.
                adapter.clear();
                loadListItems();
            } else {
                // An empty account list only shows the empty-state layout; the adapter keeps what
                // it had, and a null reply only hides loading.
                showEmptyStateWarning(true);
            }
        }
        hideLoading();

    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String message, ErrorObj errorObj) {
        hideLoading();
        showErrorState(R.string.alert_corp_group_view_not_found, new EditTextInterfaceImpl(this, 1));
    }

    //============================= Networking Logic end


    //============================= Calls start
    private void getCorporateCustomGroups() {
        showLoading();
        // The list is emptied as the group reload starts, so old accounts are not shown while it
        // runs.
        adapter.clear();
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        corporateGroupsPresenter.getCorporateCustomGroups(baseInput);
    }

    private void getCorporateGroupAccounts() {
        // Passes the field group id together with the argument filters for product status,
        // visibility, transaction id and currencies; no loading state is shown here, but both
        // account callbacks call hideLoading.
        CorporateGroupAccountsInput accountsInput = new CorporateGroupAccountsInput(COMPONENT_TAG, null, selectedCorporateGroupId, singleProductChooserListArgs.getProductStatus(),
                singleProductChooserListArgs.isProductVisible(), singleProductChooserListArgs.getTransactionId(), singleProductChooserListArgs.getCurrencies());
        corporateGroupsPresenter.getCorporateGroupAccountsByIdGroup(accountsInput);
    }
    //============================= Calls end

}
