/*
 * Shows one selected product row and, when tapped, opens a list dialog for picking another,
 * reporting each selection to a ProductChooserInterface. onCreateView reads the
 * associated-accounts flag from the arguments and starts getProducts, which takes one of three
 * paths: open banking consent details for associated accounts, custom groups and then group
 * accounts for corporate group users, or a product query filtered by the page args' product type.
 * Each success callback turns its data into ProductInfo rows, resolves productIndex from the
 * requested product number, the default flag or position 0, and renders the row through
 * setProductList and populateView; failures show a two-button alert. productIndex, selectedNumber
 * and toPopulateWithAccount are shared by the load callbacks and the dialog callbacks, so a number
 * requested before the data arrives is applied after a later load.
 */
package com.obledor.android.ebankitdemo.components.productChooser;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.alert.AlertButtonObject;

import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.features.views.openBanking.OpenBankingConsentDetailListView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.AccountBalance;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankingConsentAccount;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.accountOpening.PickerClickHandler;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs.OwnPendingButtonRouter;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.Private.settings.FragmentActionDispatcher;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerPageArgs;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;
import com.obledor.android.ebankitdemo.utils.FormatterClass;
import com.obledor.android.ebankitdemo.utils.products.PSD2Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ProductChooserPicker extends BaseFragment implements View.OnClickListener, ProductListItemPositionInterface,
        ProductsView, CorporateGroupsView, CorporateGroupAccountClickInterface, OpenBankingConsentDetailListView {
    private static final String TAG = ProductChooserPicker.class.getSimpleName();
    /**
     * Product type codes matched against CustomerProduct.getType() when ProductInfo rows are
     * built.
     */
    public static final int SAVING_ACCOUNT_TAG = 1;
    public static final int CREDIT_CARD_TAG = 2;
    public static final int DEBIT_CARD_TAG = 3;
    public static final int LOAN_TAG = 12;
    public static final int CURRENT_ACCOUNT_TAG = 18;
    public static final int PREPAID_CARD_TAG = 19;
    public static final int ASSOCIATED_ACCOUNTS = 99;
    /**
     * The class hash code is sent as the component tag in every request input built here:
     * products, custom groups, group accounts and consent details.
     */
    private final static Integer COMPONENT_TAG = ProductChooserPicker.class.hashCode();
    /**
     * Bundle key under which newInstance stores the associated-accounts flag that onCreateView
     * reads back.
     */
    private static final String IS_ASSOCIATE_ACCOUNTS_KEY = "isAssociateAccountsSelector";
    protected SuperRelativeLayout fragmentView;
    protected TextView chooserTitle;
    /**
     * Visible products in display order; outside associated-accounts mode productIndex indexes
     * into this list.
     */
    protected ArrayList<ProductInfo> customerProductList;
    /**
     * Runs parallel to otherProductsList: entry i of both lists comes from the same consent
     * account, so one index picks both the row to show and the object reported to the listener.
     */
    protected ArrayList<AssociatedAccount> associatedAccountsList;
    protected ArrayList<ProductInfo> otherProductsList;
    protected ViewGroup productChooserLl;
    /**
     * -1 means no selection has been resolved yet. The load callbacks compute a default only while
     * it is still -1, so a value set earlier, for example by onCorporateGroupAccountClick,
     * survives unless the requested product matches another row.
     */
    protected int productIndex = -1;
    @InjectPresenter
    ProductsPresenter productsPresenter;
    @InjectPresenter
    CorporateGroupsPresenter corporateGroupsPresenter;
    @InjectPresenter
    OpenBankingConsentDetailListPresenter openBankingConsentDetailListPresenter;
    private ProductChooserPickerPageArgs productChooserPickerPageArgs;
    /**
     * Time of the last accepted tap, used by onClick to drop taps that arrive within one second of
     * it.
     */
    private long lastClickTime;
    /**
     * Number of the row currently shown; it is passed to the list dialog when that dialog opens.
     */
    private String selectedNumber;
    private Integer selectedCorporateGroupId;
    /**
     * Assigned in onCreateView before getProducts runs; every branch that reads it unboxes it, and
     * it chooses both the data source and which list is shown.
     */
    private Boolean isAssociatedAccountSelector;
    private ProductChooserInterface productChooserInterface;
    /**
     * Account number waiting to be applied: populateAccountNumber stores it and clears it only
     * once a matching row is found, and afterGettingProductsSuccess tries it again after each
     * load.
     */
    private String toPopulateWithAccount = "";
    /**
     * Groups from the last custom-groups response; the list dialog receives them along with the
     * selected group id.
     */
    private ArrayList<CorporateCustomGroup> corporateCustomGroupsList = new ArrayList<>();
    private OnEmptyGroupSelectListener onEmptyGroupSelectListener;
    /**
     * Created only by populateInfoView, so setError has no effect until the info row has been
     * shown.
     */
    private TextView infoMessageTv;

    public ProductChooserPicker() {
    }

    public static ProductChooserPicker newInstance() {

        // The no-argument form falls back to the regular customer products mode.
        return newInstance(false);
    }

    public static ProductChooserPicker newInstance(Boolean isAssociateAccountsSelector) {

        Bundle args = new Bundle();
        // Kept in the arguments bundle so the flag is still there when the fragment is recreated
        // and onCreateView reads it again.
        args.putBoolean(IS_ASSOCIATE_ACCOUNTS_KEY, isAssociateAccountsSelector);
        ProductChooserPicker fragment = new ProductChooserPicker();
        fragment.setArguments(args);
        return fragment;
    }

    // Entry points used by the alert button listeners to retry the requests.
    public static void requestCorporateGroupAccounts(ProductChooserPicker picker) {
        picker.getCorporateGroupAccounts();
    }

    public static void requestProducts(ProductChooserPicker picker) {
        picker.getProducts();
    }

    public static void requestCorporateCustomGroups(ProductChooserPicker picker) {
        picker.getCorporateCustomGroups();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout starts with the loading view hidden; in this class only
        // getCorporateCustomGroups and getCorporateGroupAccounts call showLoading before their
        // requests.
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.loans_list_fragment, container, false);
        fragmentView.hideLoadingView();

        // Page args from the base fragment supply the title, product type, status, visibility,
        // transaction id, currencies, corporate group id and the preselected product number.
        productChooserPickerPageArgs = (ProductChooserPickerPageArgs) pageArgs;

        // When there are no arguments, the picker falls back to the regular products mode.
        if (getArguments() != null) {
            isAssociatedAccountSelector = getArguments().getBoolean(IS_ASSOCIATE_ACCOUNTS_KEY, false);
        } else {
            isAssociatedAccountSelector = false;
        }

        // The flag above has to be set before this call, because getProducts branches on it.
        getProducts();

        chooserTitle = fragmentView.findViewById(R.id.tvChooserTitle);
        if (productChooserPickerPageArgs != null) {
            chooserTitle.setText(productChooserPickerPageArgs.getTitle());
        }
        productChooserLl = fragmentView.findViewById(R.id.productChooserLl);

        // Clears any pending account number so that a newly created view starts without one.
        toPopulateWithAccount = "";

        return fragmentView;
    }

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one are ignored; a second tap 400 ms after the
        // first returns here and does not open another dialog.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        // The dialog gets a new ArrayList holding the rows of the current mode rather than the
        // field itself.
        ArrayList<ProductInfo> productList = new ArrayList<>();
        if (isAssociatedAccountSelector) {
            productList.addAll(otherProductsList);
        } else {
            productList.addAll(customerProductList);
        }

        // The picker is passed in two positions; it implements both
        // ProductListItemPositionInterface and CorporateGroupAccountClickInterface, and their
        // callbacks onItemClickedAccountNumber and onCorporateGroupAccountClick apply whatever the
        // user picks.
        SingleProductChooserListArgs args = new SingleProductChooserListArgs(productList, productIndex, this, productChooserPickerPageArgs.getTitle(),
                selectedNumber, selectedCorporateGroupId, corporateCustomGroupsList, this, null,
                productChooserPickerPageArgs.getProductStatus(),
                productChooserPickerPageArgs.getTransactionId(),
                productChooserPickerPageArgs.getCurrencies(),
                productChooserPickerPageArgs.isProductVisible());

        showDialogFragment(ApplicationPageTag.SINGLE_PRODUCT_CHOOSER_LIST_PAGE_TAG,
                args, SingleProductChooserListArgs.class);
    }

    private void getProducts() {
        // Associated-accounts mode is checked first, so it takes priority over the corporate group
        // user path.
        if (isAssociatedAccountSelector) {
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            openBankingConsentDetailListPresenter.getUserConsentDetailList(baseInput);
        } else if (CorporateGroupsPresenter.isCorporateGroupUser()) {
            getCorporateCustomGroups();
        } else {
            // The filter list holds exactly one entry, the product type from the page args.
            ArrayList<Integer> filterTagsList = new ArrayList<>();
            filterTagsList.add(productChooserPickerPageArgs.getProductType());
            ProductsInput baseInput = new ProductsInput(COMPONENT_TAG, null,
                    filterTagsList, productChooserPickerPageArgs.getProductStatus(),
                    productChooserPickerPageArgs.isProductVisible(),
                    productChooserPickerPageArgs.getTransactionId(),
                    productChooserPickerPageArgs.getCurrencies());
            productsPresenter.getProducts(baseInput);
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
    public void onGetProductsSuccess(ResponseCustomerProducts listResponse) {
        hideLoading();
        // The response is converted to ProductInfo rows and then follows the same path the
        // corporate group accounts use.
        afterGettingProductsSuccess(populateResponseCustomerProductsList(listResponse.getResult().getListCustomerProducts()));
    }

    private void afterGettingProductsSuccess(ArrayList<ProductInfo> listCustomerProducts) {
        //region product list treatment
        customerProductList = new ArrayList<>();
        ArrayList<ProductInfo> visibleCustomerProducts = new ArrayList<>();
        boolean isCorporateGroupUser = CorporateGroupsPresenter.isCorporateGroupUser();

        if (listCustomerProducts != null && !listCustomerProducts.isEmpty()) {

            for (ProductInfo info : listCustomerProducts) {
                // Hidden products are dropped before sorting and before the index search, so
                // productIndex always refers to visible rows.
                if (info.getVisible()) {
                    visibleCustomerProducts.add(info);
                }
            }

            // Comentar caso não se pretenda ordenar as contas dos corporatos.
            if (!isCorporateGroupUser)
                Collections.sort(visibleCustomerProducts);

            // Sorting above uses ProductInfo's natural order and is skipped for corporate users,
            // whose accounts keep the order they arrived in; the index search runs on the final
            // order and matches by getId.
            if (productChooserPickerPageArgs.getProductNumber() != null && !productChooserPickerPageArgs.getProductNumber().isEmpty()) {
                // The loop does not break, so if several visible rows share the requested id, the
                // last one wins.
                for (int i = 0; i < visibleCustomerProducts.size(); i++) {
                    if (visibleCustomerProducts.get(i).getId().equals(productChooserPickerPageArgs.getProductNumber())) {
                        productIndex = i;
                    }
                }
            }

            // For example, visible rows A, B (default) and C with no requested id give index 1; if
            // no row is flagged default, the result is 0.
            if (productIndex == -1) {
                productIndex = getDefaultAccountIndex(visibleCustomerProducts);
            }
            customerProductList.addAll(visibleCustomerProducts);
            setProductList();
        } else if (isCorporateGroupUser) {
            // A corporate user with no accounts gets an info row instead of an alert;
            // populateInfoView registers the click listener, so tapping still opens the dialog to
            // switch group.
            populateInfoView(productChooserLl);
        } else {
            // A non-corporate user with no visible products gets an OK/Cancel alert, and nothing
            // is rendered in the chooser row.
            AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_ok),
                    new ContactSelectionListener(5, this));
            AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_cancel), new FragmentActionDispatcher(this, 2));
            showAlertWithTwoButtons(null, getResources().getString(R.string.alert_products_no_products), positiveButtonObject, negativeButtonObject, 1, true);
        }
        //endregion
        if (!toPopulateWithAccount.isEmpty())
            populateAccountNumber(toPopulateWithAccount);
    }

    /**
     * Replaces the chooser row with a message row: the product details are hidden, the info
     * message and arrow are shown, and the container stays clickable so the list dialog can still
     * open.
     */
    private void populateInfoView(ViewGroup customProductListLl) {
        customProductListLl.removeAllViews();
        customProductListLl.invalidate();
        customProductListLl.setOnClickListener(this);
        LayoutInflater inflater;
        if (getActivity() != null) {
            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View view = inflater.inflate(R.layout.customer_product_item_list_layout, customProductListLl, false);
                view.findViewById(R.id.llProductInfo).setVisibility(View.GONE);
                view.findViewById(R.id.llInfoMessage).setVisibility(View.VISIBLE);

                // Kept in a field so that setError can restyle the message later.
                infoMessageTv = view.findViewById(R.id.ivfInfoTv);
                infoMessageTv.setText(getResources().getString(R.string.fragment_ownpendings_send_message));

                ImageView iv = view.findViewById(R.id.ivProductArrow);
                iv.setVisibility(View.VISIBLE);

                customProductListLl.addView(view);
                customProductListLl.invalidate();
            }
        }
    }

    /**
     * Returns the first row flagged default, or 0 if none is, even for an empty list;
     * afterGettingProductsSuccess calls it only when the list has rows.
     */
    private static int getDefaultAccountIndex(List<ProductInfo> customerProductList) {
        for (int i = 0; i < customerProductList.size(); i++) {
            if (customerProductList.get(i).isDefault()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The loading view is hidden again in the success and failure callbacks.
     */
    private void getCorporateCustomGroups() {
        showLoading();
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        corporateGroupsPresenter.getCorporateCustomGroups(baseInput);
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {
        // Hides loading and offers OK and Cancel buttons; the listener attached to each button
        // decides what it does.
        hideLoading();
        AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_ok), new ContactSelectionListener(5, this));
        AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_cancel), new FragmentActionDispatcher(this, 2));
        showAlertWithTwoButtons(null, getResources().getString(R.string.alert_products_no_corporate_custom_group), positiveButtonObject, negativeButtonObject, 1, true);
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput corporateCustomGroupUserOutput) {
        hideLoading();
        // Replaces the group list that the next list dialog receives.
        corporateCustomGroupsList = corporateCustomGroupUserOutput.getCorporateCustomGroupList();
        // A group id from the page args wins; otherwise the first returned group is taken, so
        // groups 7 and 9 with none requested select 7. If no id results at all, the alert below is
        // shown.
        selectedCorporateGroupId = productChooserPickerPageArgs.getCorporateGroupId();
        if (selectedCorporateGroupId == null && !CollectionUtils.isEmpty(corporateCustomGroupsList)) {
            selectedCorporateGroupId = corporateCustomGroupsList.get(0).getIdGroup();
        }

        if (selectedCorporateGroupId != null) {
            getCorporateGroupAccounts();
        } else {
            AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_ok), new PickerClickHandler(this, 2));
            AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_cancel), new FragmentActionDispatcher(this, 2));
            showAlertWithTwoButtons(null, getResources().getString(R.string.alert_products_no_corporate_custom_group), positiveButtonObject, negativeButtonObject, 1, true);
        }
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String errorMessage, ErrorObj error) {
        hideLoading();
        AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_ok), new PickerClickHandler(this, 2));
        AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_cancel), new FragmentActionDispatcher(this, 2));
        showAlertWithTwoButtons(null, getResources().getString(R.string.alert_products_no_corporate_custom_group), positiveButtonObject, negativeButtonObject, 1, true);
    }

    private void getCorporateGroupAccounts() {
        showLoading();
        // Builds the request from selectedCorporateGroupId, so that id must be set first;
        // requestCorporateGroupAccounts reuses whatever id is stored from the last selection.
        CorporateGroupAccountsInput corporateGroupAccountsInput = new CorporateGroupAccountsInput(COMPONENT_TAG, null, selectedCorporateGroupId,
                productChooserPickerPageArgs.getProductStatus(),
                productChooserPickerPageArgs.isProductVisible(),
                productChooserPickerPageArgs.getTransactionId(),
                productChooserPickerPageArgs.getCurrencies());
        corporateGroupsPresenter.getCorporateGroupAccountsByIdGroup(corporateGroupAccountsInput);
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput corporateGroupAccountsOutput) {
        hideLoading();
        // The empty-group listener fires before the list is processed; afterGettingProductsSuccess
        // then shows the info row, because the user is a corporate group user with no accounts.
        if (CollectionUtils.isEmpty(corporateGroupAccountsOutput.getLstAccounts()) && onEmptyGroupSelectListener != null) {
            onEmptyGroupSelectListener.onEmptyGroupSelected();
        }
        afterGettingProductsSuccess(populateResponseCustomerProductsList(corporateGroupAccountsOutput.getLstAccounts()));
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String errorMessage, ErrorObj error) {
        hideLoading();
        AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_ok), new OwnPendingButtonRouter(this, 1));
        AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_cancel), new FragmentActionDispatcher(this, 2));
        showAlertWithTwoButtons(null, getResources().getString(R.string.alert_products_no_corporate_custom_group), positiveButtonObject, negativeButtonObject, 1, true);
    }

    /**
     * Maps server products to ProductInfo rows in input order. For debit, prepaid and credit card
     * types the number is masked with StringUtils.maskValue, other types keep it as returned, and
     * a null status becomes "-1".
     */
    private ArrayList<ProductInfo> populateResponseCustomerProductsList(ArrayList<CustomerProduct> ListCustomerProducts) {
        ArrayList<ProductInfo> productList = new ArrayList<>();
        String balance;
        String availableBalance;
        for (CustomerProduct customerProduct : ListCustomerProducts) {

            // availableBalance holds the product number here, and that value goes into the second
            // ProductInfo argument.
            availableBalance = customerProduct.getNumber();
            balance = customerProduct.getBalance();

            if (customerProduct.getType() == SAVING_ACCOUNT_TAG) {
                balance = customerProduct.getBalance();
            } else if (customerProduct.getType() == DEBIT_CARD_TAG
                    || customerProduct.getType() == PREPAID_CARD_TAG
                    || customerProduct.getType() == CREDIT_CARD_TAG) {
                availableBalance = StringUtils.maskValue(customerProduct.getNumber());
            }

            productList.add(new ProductInfo(
                    customerProduct.getName(),
                    availableBalance,
                    customerProduct.getAvaibleBalance(),
                    balance, customerProduct.getDefault(),
                    customerProduct.getCurrency(),
                    customerProduct.getType(),
                    customerProduct.getExternalNumber(),
                    customerProduct.getVisible(),
                    customerProduct.getOrder(),
                    customerProduct.getBranchId(),
                    customerProduct.getId(),
                    customerProduct.getRelatedAccount(),
                    customerProduct.getExtendedProperties(),
                    customerProduct.getStatus() == null ? "-1" : customerProduct.getStatus().toString(),
                    customerProduct.getEntityId(),
                    customerProduct.getCustomerName()));
        }
        return productList;
    }

    /**
     * Renders one product into the container, replacing any previous row, and records the row's
     * number in selectedNumber so the dialog opened next receives it.
     */
    private void populateView(ViewGroup customProductListLl, ProductInfo customerProduct) {
        customProductListLl.removeAllViews();
        customProductListLl.invalidate();
        customProductListLl.setOnClickListener(this);
        LayoutInflater inflater;
        if (getActivity() != null) {
            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View view = inflater.inflate(R.layout.customer_product_item_list_layout, customProductListLl, false);
                view.findViewById(R.id.llProductInfo).setVisibility(View.VISIBLE);

                TextView tvHolderName = view.findViewById(R.id.tvHolderName);
                String customerName = customerProduct.getCustomerName();
                // The holder name line is shown only when a customer name is present.
                if (!TextUtils.isEmpty(customerName)) {
                    tvHolderName.setText(customerName);
                    tvHolderName.setVisibility(View.VISIBLE);
                } else {
                    tvHolderName.setVisibility(View.GONE);
                }

                view.findViewById(R.id.llInfoMessage).setVisibility(View.GONE);
                TextView tvName = (TextView) view.findViewById(R.id.tvTitle);
                tvName.setText(customerProduct.getName());

                TextView tvNumber = (TextView) view.findViewById(R.id.tvSubTitle);
                tvNumber.setText(customerProduct.getNumber());
                selectedNumber = customerProduct.getNumber();

                TextView tvAvailableBalanceLabel = view.findViewById(R.id.tvBoxLeft);
                tvAvailableBalanceLabel.setText(R.string.accounts_products_balance);

                TextView tvAvailableBalance = (TextView) view.findViewById(R.id.tvBoxRight);
                // A null or "-" balance is shown as "-", the same placeholder set for consent
                // accounts without a balance; any other value is formatted with its currency.
                if (customerProduct.getAvailableBalance() == null || customerProduct.getAvailableBalance().equals("-")) {
                    tvAvailableBalance.setText("-");
                } else {
                    FormatterClass.formatBalanceTextColor(tvAvailableBalance, customerProduct.getAvailableBalance(), null, customerProduct.getCurrency());
                }

                ImageView ivIcon = (ImageView) view.findViewById(R.id.ivProductIcon);
                // Associated mode shows the account's logo; otherwise the icon appears only for
                // the default product, using the favourite drawable.
                if (isAssociatedAccountSelector) {
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(customerProduct.getLogoResId());
                } else {
                    if (customerProduct.isDefault()) {
                        ivIcon.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.drawable.ic_favourite_40_black);
                    } else {
                        ivIcon.setVisibility(View.GONE);
                    }
                }

                // The arrow is shown only when the current mode's list has at least one row, so an
                // empty list or one not yet loaded hides it.
                int size = isAssociatedAccountSelector ? otherProductsList != null && otherProductsList.size() > 0 ? View.VISIBLE : View.GONE : (customerProductList != null && customerProductList.size() > 0 ? View.VISIBLE : View.GONE);
                ImageView ivArrow = (ImageView) view.findViewById(R.id.ivProductArrow);
                ivArrow.setVisibility(size);

                customProductListLl.addView(view);
                customProductListLl.invalidate();
            }
        }
    }

    @Override
    public void onItemClickedAccountNumber(String accountNumber) {
        // Callback from the list dialog: the dialog is closed first, and then the row is found by
        // its number through populateAccountNumber.
        this.selectedNumber = accountNumber;
        closeBaseDialog();
        populateAccountNumber(accountNumber);
    }

    @Override
    public void onCorporateGroupAccountClick(String toPopulateWithAccountNumber, Integer corporateGroupId, ArrayList<ProductInfo> groupAccountsList, int clickedPosition) {
        closeBaseDialog();
        this.selectedNumber = toPopulateWithAccountNumber;
        this.selectedCorporateGroupId = corporateGroupId;
        productChooserPickerPageArgs.setProductNumber(toPopulateWithAccountNumber);
        this.productIndex = clickedPosition;
        afterGettingProductsSuccess(groupAccountsList);
    }

    /**
     * Shows the row at productIndex and reports it. In associated mode the listener gets the
     * AssociatedAccount at the same index instead of the ProductInfo. Both callers reach this only
     * after building a non-empty list.
     */
    private void setProductList() {
        Object returnObj = null;
        ProductInfo customerProduct = null;
        if (isAssociatedAccountSelector) {
            customerProduct = otherProductsList.get(productIndex);
            returnObj = associatedAccountsList.get(productIndex);
        } else {
            // A null entry leaves returnObj null, and that null is still passed to
            // onProductSelected.
            if (customerProductList.get(productIndex) != null) {
                customerProduct = customerProductList.get(productIndex);
                returnObj = customerProduct;
            }
        }
        if (customerProduct != null) {
            populateView(productChooserLl, customerProduct);
        }
        onProductSelected(returnObj);
    }

    /**
     * Selects the row whose displayed number equals selectedNumber. The number is stored as
     * pending first, so if the call comes before the list loads or finds no match, it is tried
     * again the next time afterGettingProductsSuccess runs; a match clears it.
     */
    public void populateAccountNumber(String selectedNumber) {
        this.toPopulateWithAccount = selectedNumber;
        Object returnObj = null;
        ProductInfo productInfo = null;
        boolean hasChoosed = false;
        if (isAssociatedAccountSelector) {
            if (!TextUtils.isEmpty(selectedNumber) && otherProductsList != null && !otherProductsList.isEmpty()) {
                for (int c = 0; c < otherProductsList.size(); c++) {
                    // The break means the first match wins here, unlike the index search in the
                    // load callbacks, where the last match wins.
                    if (otherProductsList.get(c).getNumber().equals(selectedNumber)) {
                        productInfo = otherProductsList.get(c);
                        returnObj = associatedAccountsList.get(c);
                        hasChoosed = true;
                        productIndex = c;
                        onProductSelected(returnObj);
                        break;
                    }
                }
                if (hasChoosed) {
                    toPopulateWithAccount = "";
                }
                if (productInfo != null) {
                    populateView(productChooserLl, productInfo);
                }
            }
        } else {
            if (!TextUtils.isEmpty(selectedNumber) && customerProductList != null && !customerProductList.isEmpty()) {
                for (int c = 0; c < customerProductList.size(); c++) {
                    // productInfo is set on every pass, so after a loop with no match it holds the
                    // last row; the hasChoosed check below keeps that row from being rendered.
                    productInfo = customerProductList.get(c);
                    if (customerProductList.get(c).getNumber().equals(selectedNumber)) {
                        hasChoosed = true;
                        productIndex = c;
                        onProductSelected(productInfo);
                        break;
                    }
                }

                if (hasChoosed) {
                    toPopulateWithAccount = "";
                }

                if (hasChoosed && productInfo != null) {
                    populateView(productChooserLl, productInfo);
                }
            }
        }
    }

    public ArrayList<CorporateCustomGroup> getCorporateCustomGroupsList() {
        return corporateCustomGroupsList;
    }

    public ArrayList<ProductInfo> getCustomerProductsList() {
        return customerProductList;
    }

    public Integer getSelectedCorporateGroupId() {
        return selectedCorporateGroupId;
    }

    /**
     * Forwards the selection to the registered listener, if there is one; any exception the
     * listener throws is logged and swallowed, so the view update that follows in
     * populateAccountNumber still runs.
     */
    public void onProductSelected(Object productInfo) {
        try {
            if (productChooserInterface != null) {
                productChooserInterface.onProductSelected(productInfo);
            }
        } catch (Exception ce) {
            LogUtils.e(TAG, "Error casting product chooser interface");
        }

    }

    @Override
    public void onGetUserConsentDetailListSuccess(UserConsentDetailListOutput userConsentDetailListOutput) {
        hideLoading();

        // Both lists are replaced on each result, so an empty or missing consent list leaves them
        // empty, and the check at the end skips rendering.
        otherProductsList = new ArrayList<>();
        associatedAccountsList = new ArrayList<>();
        List<?> associatedAccounts = userConsentDetailListOutput.getItems();

        if (associatedAccounts != null && !associatedAccounts.isEmpty()) {
            // The filtered list drives the loop below, which keeps otherProductsList aligned index
            // by index with associatedAccountsList.
            associatedAccountsList = PSD2Utils.getFilteredAssociatedAccounts(userConsentDetailListOutput);

            for (AssociatedAccount associatedAccount : associatedAccountsList) {
                OpenBankingConsentAccount openBankingConsentAccount = associatedAccount.getOpenBankingConsentAccount();

                String availableBalance = "-";
                String currency = "";

                ArrayList<AccountBalance> lstBalance = openBankingConsentAccount.getLstBalance();
                // Only the first balance entry is used; without one, the row shows "-" with an
                // empty currency.
                if (lstBalance != null && !lstBalance.isEmpty() && lstBalance.get(0) != null) {
                    AccountBalance accountBalance = openBankingConsentAccount.getLstBalance().get(0);
                    availableBalance = accountBalance.getBalanceAmount().getAmount();
                    currency = accountBalance.getBalanceAmount().getCurrency();
                }

                otherProductsList.add(new ProductInfo(
                        openBankingConsentAccount.getName(),
                        openBankingConsentAccount.getResourceId(),
                        availableBalance,
                        currency,
                        ProductContainerPageArgs.ProductType.ASSOCIATED_ACCOUNTS.getValue(),
                        PSD2Utils.getAccountIcon(associatedAccount).getIconResId(),
                        openBankingConsentAccount.getStatus()));
            }
        }

        // Here the requested product number is matched against the displayed number, and the last
        // match wins.
        if (productChooserPickerPageArgs.getProductNumber() != null && !productChooserPickerPageArgs.getProductNumber().isEmpty()) {
            for (int i = 0; i < otherProductsList.size(); i++) {
                if (otherProductsList.get(i).getNumber().equals(productChooserPickerPageArgs.getProductNumber())) {
                    productIndex = i;
                }
            }
        }

        // Consent accounts have no default flag, so the first account is the fallback.
        if (productIndex == -1) {
            productIndex = 0;
        }

        if (!otherProductsList.isEmpty()) {
            setProductList();
        }
    }

    @Override
    public void onGetUserConsentDetailListFailed(String errorMessage, ErrorObj error) {
        hideLoading();
        AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_ok), new ContactSelectionListener(5, this));
        AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_button_cancel), new FragmentActionDispatcher(this, 2));
        showAlertWithTwoButtons(null, getResources().getString(R.string.alert_products_no_products), positiveButtonObject, negativeButtonObject, 1, true);
    }

    /**
     * The listener receives a ProductInfo in normal mode, an AssociatedAccount in associated mode,
     * or null when no row was resolved.
     */
    public void setProductChooserInterface(ProductChooserInterface productChooserInterface) {
        this.productChooserInterface = productChooserInterface;
    }

    public void setOnEmptyGroupSelectedListener(OnEmptyGroupSelectListener onEmptyGroupSelectedListener) {
        this.onEmptyGroupSelectListener = onEmptyGroupSelectedListener;
    }

    /**
     * Switches the info message between the red and the normal secondary button text styles, using
     * the application context. This has an effect only after populateInfoView has shown the
     * message row.
     */
    public void setError(Boolean hasError) {
        if (infoMessageTv != null) {
            Context context = MobileApplicationClass.getInstance().getContext();
            if (hasError) {
                infoMessageTv.setTextAppearance(context, R.style.Text_Button_Secondary_Red_T1);
            } else {
                infoMessageTv.setTextAppearance(context, R.style.Text_Button_Secondary_T1);
            }
        }
    }

    /**
     * Implemented by hosts that need to react when the selected corporate group has no accounts;
     * it is registered through setOnEmptyGroupSelectedListener and called from
     * onGetCorporateGroupAccountsSuccess.
     */
    public interface OnEmptyGroupSelectListener {
        void onEmptyGroupSelected();
    }
}
