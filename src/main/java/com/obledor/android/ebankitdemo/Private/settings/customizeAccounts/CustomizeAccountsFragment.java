/*
 * Shows the customer's accounts in a list, and lets the user reorder them, toggle their settings,
 * or open an edit page for one account. Retail users see one product type at a time, picked from
 * the types the server returned. Corporate group users see the accounts of one custom group,
 * picked from the group list. Requests go out through three Moxy presenters, and the results come
 * back through the view callbacks below, which fill responseCustomerProductsList and rebuild or
 * refresh the adapter. The toolbar icons are switched between reorder, check and a disabled
 * reorder icon by editing the page's menu-id list. Retail edit mode starts from the reorder
 * action, and the check action saves the new order.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.BulkTabCallbacks;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupIdAdapterInterface;
import com.obledor.android.ebankitdemo.adapters.customizeAccounts.AccountOnItemClickListenerInterface;
import com.obledor.android.ebankitdemo.adapters.customizeAccounts.AccountsCustomizationAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductTypeInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import moxy.presenter.InjectPresenter;

import com.obledor.android.core.utils.collections.CollectionUtils;

public class CustomizeAccountsFragment extends BaseFragment implements ProductsView, CustomizeProductInterface, CorporateGroupsView, CorporateGroupIdAdapterInterface, ProductTypeInterface, AccountPersonalizationView, AccountOnItemClickListenerInterface {
    /**
     * Passed as the first argument of every input object built in this class.
     */
    private static final Integer COMPONENT_TAG = CustomizeAccountsFragment.class.hashCode();

    protected static final String SUCCESS_MESSAGE = "SuccessMessageToShow";

    private SuperRelativeLayout fragmentView;
    private SuperRecyclerView accountCustomizationLv;
    private AccountsCustomizationAdapter adapter;
    /**
     * Distinct product types in the order of the first retail response; it is built only once and
     * then handed to the retail adapter.
     */
    private ArrayList<Integer> accountTypesAvailableList;
    private Integer selectedProductType;
    private ProductTypeInterface onProductTypeSelected;
    private ArrayList<String> currencies;
    private Integer transactionId;
    private ArrayList<Integer> productStatus;
    private ArrayList<CorporateCustomGroup> corporateCustomGroupsList = new ArrayList<>();
    private Integer selectedCorporateGroupId;
    private boolean isCorporateGroup;
    Integer firstGroupId;
    private CorporateGroupIdAdapterInterface corporateGroupAccountClickInterface;
    private ResponseCustomerProducts responseCustomerProducts;
    /**
     * Holds the rows currently shown; retail code clears it in place, while corporate code
     * replaces it with a new list.
     */
    private List<CustomerProduct> responseCustomerProductsList = new ArrayList<>();
    private boolean isProductVisible = false;
    private boolean isInEditMode = false;
    private AccountOnItemClickListenerInterface accountOnItemClickListenerInterface;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    @InjectPresenter
    CorporateGroupsPresenter corporateGroupsPresenter;

    @InjectPresenter
    AccountPersonalizationPresenter accountPersonalizationPresenter;

    public static CustomizeAccountsFragment newInstance() {
        return new CustomizeAccountsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_accounts, container, false);
        fragmentView.hideLoadingView();
        accountCustomizationLv = fragmentView.findViewById(R.id.manageAccountsRecycler);
        accountCustomizationLv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Decided once per view creation; every later branch between the retail flow and the
        // corporate flow reads this flag.
        boolean isCorporateUser = CorporateGroupsPresenter.isCorporateGroupUser();
        this.isCorporateGroup = isCorporateUser;
        // The fragment is its own listener for group clicks, item clicks and product-type
        // selection, and the adapters receive these references.
        this.corporateGroupAccountClickInterface = this;
        this.accountOnItemClickListenerInterface = this;
        this.onProductTypeSelected = this;

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps the instance and its fields across recreation, so responseCustomerProducts may
        // already be set when the code below runs.
        setRetainInstance(true);

        // With a cached response, corporate users reuse the stored list without a request, while
        // retail users always fetch again. Without a cache, corporate users fetch the selected
        // group's accounts, or the group list first if no group is chosen yet.
        if (responseCustomerProducts != null) {
            if (isCorporateGroup) {
                responseCustomerProductsList = responseCustomerProducts.getResult().getListCustomerProducts();
                hideLoading();
                formatCorporateListView();
            } else {
                getProductsByProductType();
            }
        } else {
            if (isCorporateGroup) {
                if (selectedCorporateGroupId != null) {
                    getCorporateGroupAccounts();
                } else {
                    getCorporateCustomGroups();
                }
            } else {
                getProductsByProductType();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A String page argument is a message handed over by another page; clearing it afterwards
        // stops it from showing again on the next resume.
        if (getPageArgs() instanceof String) {
            showDialogTopSuccessMessage((String) getPageArgs());
            setPageArgs(null);
        }
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onDestroyView() {
        // Strips this page's menu ids before the view is torn down, so they do not linger in the
        // shared toolbar config.
        removeIcons();
        super.onDestroyView();
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        if (responseCustomerProducts != null) {
            this.responseCustomerProducts = responseCustomerProducts;
            // An empty product list shows the empty-state view and leaves the adapter untouched.
            if (!this.responseCustomerProducts.getResult().getListCustomerProducts().isEmpty()) {
                if (isCorporateGroup) {
                    getCorporateCustomGroups();
                } else {
                    // For retail users, the shown list is reset, and the selection moves to the
                    // first product's type. For example, types [2, 1, 2] select type 2 and show
                    // the first and third products, and the available types become [2, 1] on the
                    // first load.
                    responseCustomerProductsList.clear();
                    if (accountTypesAvailableList == null) {
                        setupAvailableProductsTypeList(this.responseCustomerProducts.getResult().getListCustomerProducts());
                    }

                    //get first account type returned by server. it will be selected first
                    selectedProductType = this.responseCustomerProducts.getResult().getListCustomerProducts().get(0).getType();

                    for (CustomerProduct customerProduct : this.responseCustomerProducts.getResult().getListCustomerProducts()) {
                        if (customerProduct.getType().equals(selectedProductType)) {
                            responseCustomerProductsList.add(customerProduct);
                        }
                    }
                }
                // Runs for both branches, so the corporate path also calls it after starting the
                // group request.
                formatRetailListView();
            } else {
                fragmentView.findViewById(R.id.emptyProductsState).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUpdateProduct(RequestAccountPersonalization requestAccountPersonalization) {

    }

    @Override
    public void onUseProduct(RequestAccountPersonalization requestAccountPersonalization) {

    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {
        // The Retry and OK buttons each get their own callback object, and both objects are built
        // with this fragment.
        BulkTabCallbacks bulkTabCallbacks = new BulkTabCallbacks(2, this);
        FragmentButtonAction fragmentButtonAction = new FragmentButtonAction(CustomizeAccountsFragment.this, 0);

        showAlertWithTwoButtons(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.alert_retry_button), bulkTabCallbacks), new AlertButtonObject(getResources().getString(R.string.alert_ok), fragmentButtonAction), 1, true);
    }

    @Override
    public void onProductTypeSelected(Integer productType) {
        // Fetches again only when the chosen type differs from the current one; productType must
        // be non-null because equals is called on it.
        if (!productType.equals(selectedProductType)) {
            selectedProductType = productType;
            getProductsByProductType();
        }
    }

    private void setupAvailableProductsTypeList(List<CustomerProduct> listCustomerProducts) {
        Set<Integer> availableAccountTypes = new LinkedHashSet<>();               //keeps the product types in the order the server returned them
        // The set drops duplicates. For example, types [1, 2, 1, 3] give [1, 2, 3].
        for (CustomerProduct customerProduct : listCustomerProducts) {
            availableAccountTypes.add(customerProduct.getType());
        }
        accountTypesAvailableList = new ArrayList<>(availableAccountTypes);
    }

    private void formatRetailListView() {

        // Reordering needs at least two rows, so zero or one product shows the disabled reorder
        // icon.
        if (responseCustomerProductsList.size() > 1) {
            updateIcon();
        } else {
            disableIcon();
        }

        // Reuses the existing adapter with the new rows; the available types stay as they were
        // when the adapter was first created.
        if (adapter != null) {
            adapter.setAccountsList(responseCustomerProductsList);
        } else {
            adapter = new AccountsCustomizationAdapter(getActivity(), R.layout.item_accounts_customization, responseCustomerProductsList, accountTypesAvailableList, onProductTypeSelected, accountOnItemClickListenerInterface);
        }

        accountCustomizationLv.setAdapter(adapter);
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput corporateCustomGroupsOutput) {
        // A null output or a null group list leaves all state as it was.
        if (corporateCustomGroupsOutput != null && corporateCustomGroupsOutput.getCorporateCustomGroupList() != null) {
            corporateCustomGroupsList = corporateCustomGroupsOutput.getCorporateCustomGroupList();
            selectedCorporateGroupId = null;

            // The first group in list order becomes the selection. With no groups, an error state
            // is shown whose retry asks for the groups again.
            if (!CollectionUtils.isEmpty(corporateCustomGroupsList) && !corporateCustomGroupsList.isEmpty()) {
                selectedCorporateGroupId = corporateCustomGroupsList.get(0).getIdGroup();
            }
            if (selectedCorporateGroupId != null) {
                getCorporateGroupAccounts();
            } else {
                fragmentView.hideLoadingView();
                enableStateHandlingVisibility();

                showErrorState(R.string.generic_error_message, () -> {
                    getCorporateCustomGroups();
                    disableStateView();
                });
            }
            //check what was the first group (lower order)
            Optional<CorporateCustomGroup> firstGroup = corporateCustomGroupsList.stream()
                    .min(Comparator.comparingInt(new CustomGroupOrderExtractor()));

            if (firstGroup.isPresent()) {
                firstGroupId = firstGroup.get().getIdGroup();
            }
        }
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String errorMessage, ErrorObj error) {
        fragmentView.hideLoadingView();
        enableStateHandlingVisibility();

        // Retry asks for the group list again and hides the state view; the request's own
        // showLoading covers the wait.
        showErrorState(R.string.generic_error_message, () -> {
            getCorporateCustomGroups();
            disableStateView();
        });
    }

    @Override
    public void onCorporateGroupClick(int groupId) {
        // Clicking the group that is already selected does nothing; selectedCorporateGroupId must
        // be set before any click.
        if (groupId != selectedCorporateGroupId.intValue()) {
            this.selectedCorporateGroupId = groupId;
            getCorporateGroupAccounts();
        }
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput corporateGroupAccountsOutput) {
        fragmentView.hideLoadingView();
        // Copies the returned accounts into a fresh list, so later changes to the output do not
        // change what is shown.
        populateResponseCustomerProductsList(new ArrayList<>(corporateGroupAccountsOutput.getLstAccounts()));
        afterGettingProductsSuccess();
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String errorMessage, ErrorObj error) {
        fragmentView.hideLoadingView();
        enableStateHandlingVisibility();

        // Retry requests the accounts again for the same selected group.
        showErrorState(R.string.generic_error_message, () -> {
            getCorporateGroupAccounts();
            disableStateView();
        });
    }

    private void populateResponseCustomerProductsList(ArrayList<CustomerProduct> customerProductsList) {
        responseCustomerProductsList = new ArrayList<>();
        responseCustomerProductsList.addAll(customerProductsList);
    }

    private void afterGettingProductsSuccess() {
        // An empty group clears an existing adapter rather than building a new one.
        if (responseCustomerProductsList != null && !responseCustomerProductsList.isEmpty()) {
            formatCorporateListView();
        } else {
            if (adapter != null) {
                adapter.setAccountsList(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A new adapter is built each time, so the group selector shows the current groups and the
     * current selectedCorporateGroupId.
     */
    private void formatCorporateListView() {
        adapter = new AccountsCustomizationAdapter(getActivity(), R.layout.item_accounts_customization, responseCustomerProductsList, corporateCustomGroupsList, selectedCorporateGroupId, corporateGroupAccountClickInterface, accountOnItemClickListenerInterface);

        accountCustomizationLv.setAdapter(adapter);
    }

    private void getCorporateCustomGroups() {
        showLoading();
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        corporateGroupsPresenter.getCorporateCustomGroups(baseInput);
    }

    private void getCorporateGroupAccounts() {
        showLoading();
        // Filters by the selected group; the status, transaction and currency filters are passed
        // exactly as the fields hold them.
        CorporateGroupAccountsInput corporateGroupAccountsInput = new CorporateGroupAccountsInput(COMPONENT_TAG, null, selectedCorporateGroupId, productStatus, false, transactionId, currencies);
        corporateGroupsPresenter.getCorporateGroupAccountsByIdGroup(corporateGroupAccountsInput);

    }

    private void getProductsByProductType() {
        fragmentView.showLoadingView();
        // On the first retail load selectedProductType is still null, so the filter list holds a
        // single null entry.
        ArrayList<Integer> inputFilterProductsCategoryToGet = new ArrayList<>();
        inputFilterProductsCategoryToGet.add(selectedProductType);
        ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, inputFilterProductsCategoryToGet, null, isProductVisible, null);
        productsPresenter.getProducts(productsInput);
    }

    /**
     * Leaving edit mode through check: the sorted order is saved first, while the adapter still
     * reflects edit mode, and then the mode is toggled and the icons are redrawn.
     */
    @Override
    public void handleCheckSelect() {
        if (!isCorporateGroup) {
            handleSortedList();
            updateEditMode();
            updateIcon();
        }
    }

    /**
     * Entering edit mode through reorder; corporate users get no toggle here.
     */
    @Override
    public void handleReorderSelect() {
        if (!isCorporateGroup) {
            updateEditMode();
            updateIcon();
        }
    }

    private void updateIcon() {
        ToolbarPageConfigs toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
        List<Integer> listMenuIds = toolbarPageConfigs.getListMenuIds();
        // In edit mode only the check icon remains, moved to the end of the list. Outside edit
        // mode the check and disabled icons are removed and reorder is added once. The toolbar
        // title also changes with the mode.
        if (isInEditMode) {
            if (listMenuIds.contains(R.id.action_reorder)) {
                listMenuIds.remove(listMenuIds.indexOf(R.id.action_reorder));
            }
            if (listMenuIds.contains(R.id.action_check)) {
                listMenuIds.remove(listMenuIds.indexOf(R.id.action_check));
            }
            if (!listMenuIds.contains(R.id.action_check)) {
                listMenuIds.add(R.id.action_check);
            }
            toolbarPageConfigs.setTitle(getString(R.string.customize_accounts_title));
        } else {
            if (listMenuIds.contains(R.id.action_check)) {
                listMenuIds.remove(listMenuIds.indexOf(R.id.action_check));
            }
            if (listMenuIds.contains(R.id.action_reorder_disabled)) {
                listMenuIds.remove(listMenuIds.indexOf(R.id.action_reorder_disabled));
            }
            if (!listMenuIds.contains(R.id.action_reorder)) {
                listMenuIds.add(R.id.action_reorder);
            }

            toolbarPageConfigs.setTitle(getString(R.string.customize_accounts_group_title));
        }
        // Writes the edited ids back and redraws the menu of the fragment already on screen.
        toolbarPageConfigs.setListMenuIds(listMenuIds);
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Replaces both active icons with the disabled reorder icon; the contains check keeps that
     * icon from being added twice.
     */
    private void disableIcon() {
        ToolbarPageConfigs toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
        List<Integer> listMenuIds = toolbarPageConfigs.getListMenuIds();
        if (listMenuIds.contains(R.id.action_reorder)) {
            listMenuIds.remove(listMenuIds.indexOf(R.id.action_reorder));
        }
        if (listMenuIds.contains(R.id.action_check)) {
            listMenuIds.remove(listMenuIds.indexOf(R.id.action_check));
        }
        if (!listMenuIds.contains(R.id.action_reorder_disabled)) {
            listMenuIds.add(R.id.action_reorder_disabled);
        }
        toolbarPageConfigs.setListMenuIds(listMenuIds);
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Removes all three ids and resets the title without redrawing the menu, since the view is
     * being destroyed.
     */
    private void removeIcons() {
        ToolbarPageConfigs toolbarPageConfigs = applicationPage.getToolbarPageConfigs();
        List<Integer> listMenuIds = toolbarPageConfigs.getListMenuIds();
        if (listMenuIds.contains(R.id.action_reorder)) {
            listMenuIds.remove(listMenuIds.indexOf(R.id.action_reorder));
        }
        if (listMenuIds.contains(R.id.action_reorder_disabled)) {
            listMenuIds.remove(listMenuIds.indexOf(R.id.action_reorder_disabled));
        }
        if (listMenuIds.contains(R.id.action_check)) {
            listMenuIds.remove(listMenuIds.indexOf(R.id.action_check));
        }
        toolbarPageConfigs.setListMenuIds(listMenuIds);
        toolbarPageConfigs.setTitle(getString(R.string.customize_accounts_group_title));
    }

    private void updateEditMode() {
        // A plain toggle, so callers must alternate reorder and check; adapter must already exist.
        isInEditMode = !isInEditMode;
        adapter.updateEditMode(isInEditMode);
    }

    private void handleSortedList() {
        // Nothing is sent unless the adapter reports that the user moved rows.
        if (adapter.wasTheListSorted()) {
            List<CustomerProduct> returnedList = adapter.returnSortedList();

            ArrayList<String> typeFourNumbers = new ArrayList<>();
            ArrayList<String> typeThreeNumbers = new ArrayList<>();
            ArrayList<String> typeTwoNumbers = new ArrayList<>();
            ArrayList<String> typeOneNumbers = new ArrayList<>();
            ArrayList<String> typeFiveNumbers = new ArrayList<>();
            ArrayList<String> typeTwelveNumbers = new ArrayList<>();

            // Account numbers are grouped by type code into the six lists; products with any other
            // type code are left out of the request.
            for (CustomerProduct product : returnedList) {
                switch (product.getType()) {
                    case 18:
                        typeFourNumbers.add(product.getNumber());
                        break;
                    case 2:
                        typeTwoNumbers.add(product.getNumber());
                        break;
                    case 3:
                        typeThreeNumbers.add(product.getNumber());
                        break;
                    case 1:
                        typeOneNumbers.add(product.getNumber());
                        break;
                    case 12:
                        typeTwelveNumbers.add(product.getNumber());
                        break;
                    case 19:
                        typeFiveNumbers.add(product.getNumber());
                        break;
                }
            }
            AccountPersonalizationInput accountPersonalizationInput =
                    new AccountPersonalizationInput(COMPONENT_TAG, null,
                            null, null, true, true, null, typeFourNumbers, typeThreeNumbers,
                            typeTwoNumbers, typeFiveNumbers, typeOneNumbers, typeTwelveNumbers);
            accountPersonalizationPresenter.makeAccountPersonalization(accountPersonalizationInput);
            // The adapter shows the sorted list at once, before the server answers.
            adapter.setAccountsList(returnedList);
        }
    }

    @Override
    public void onAccountPersonalizationSuccess(ResponseAccountPersonalization responseAccountPersonalization) {
        // A null response, a null result or a false result all count as failure.
        if (responseAccountPersonalization == null || responseAccountPersonalization.getResult() == null
                || !responseAccountPersonalization.getResult()) {
            showDialogTopErrorMessage(getResources().getString(R.string.customize_accounts_error_message));
        } else {
            // Drops the cached personalization response so the next request for that path reaches
            // the server.
            NetworkService.cleanResponseFromCache("private/customer/accountPersonalization");
            showDialogTopSuccessMessage(getResources().getString(R.string.customize_accounts_success_message));
        }
    }

    @Override
    public void onAccountPersonalizationFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
        // Reloads products with no type filter; onGetProductsSuccess then resets the retail
        // selection to the first returned type.
        getProducts();
    }

    @Override
    public void accountOnItemClickListener(CustomerProduct product) {
        // Copies the product's number, visibility, default flag, name and extended properties into
        // the request that the edit page receives.
        RequestAccountPersonalization requestAccountPersonalization = new RequestAccountPersonalization(SessionInformation.getSingleton().getCustomerId(), product.getNumber(),
                product.getVisible(), product.getDefault(), product.getName(), null, null, null,
                null, null, null, product.getExtendedProperties());

        // Also tells the edit page whether the selected group is the lowest-order group; two null
        // ids also compare as equal.
        CustomizeAccountsEditProductPageArgs customizeAccountsEditProductPageArgs =
                new CustomizeAccountsEditProductPageArgs(requestAccountPersonalization,
                        CustomizeAccountsFragment.this, product.getType(), isCorporateGroup,
                        Objects.equals(selectedCorporateGroupId, firstGroupId), selectedCorporateGroupId);

        goToPage(ApplicationPageTag.CUSTOMISE_ACCOUNTS_EDIT_PRODUCT_PAGE_TAG, customizeAccountsEditProductPageArgs,
                CustomizeAccountsEditProductPageArgs.class);
    }

    private void customizeAccount(CustomerProduct product) {
        // Sends a single-product personalization built from the product's name, number, default
        // and visible flags.
        AccountPersonalizationInput accountPersonalizationInput = new AccountPersonalizationInput(COMPONENT_TAG, null,
                product.getProductName(), product.getNumber(), product.getDefault(), product.getVisible());
        accountPersonalizationPresenter.makeAccountPersonalization(accountPersonalizationInput);
    }

    public void getProducts() {
        // Unlike getProductsByProductType, this sends no type filter and does not show the loading
        // view.
        ProductsInput productsInput = new ProductsInput(CustomizeAccountsFragment.COMPONENT_TAG, null,
                null, null, isProductVisible, null);
        productsPresenter.getProducts(productsInput);
    }

    private void disableStateView() {
        // Hides the error-state container, shows the list again and clears the state view's
        // content.
        fragmentView.findViewById(R.id.stateView_container).setVisibility(View.GONE);
        accountCustomizationLv.setVisibility(View.VISIBLE);
        cleanStateView();
    }

    private void enableStateHandlingVisibility() {
        fragmentView.findViewById(R.id.stateView_container).setVisibility(View.VISIBLE);
    }
}
