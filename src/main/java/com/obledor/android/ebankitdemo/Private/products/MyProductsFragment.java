/*
 * Shows the customer's products either as the full products page or as a product chooser with a
 * search box, and below the list the accounts linked through open-banking consents. onCreateView
 * reads MyProductsPageArgs or PageData flags, builds the view and asks for products; corporate
 * group users first load their groups and then the first group's accounts. Each success turns
 * CustomerProduct items into ProductInfo with per-type shortcut menus, formatListView renders
 * them, and the associated-accounts section is then built and its consents requested. Filter
 * dialog results and chooser search text narrow the list through searchCustomerProducts.
 */
package com.obledor.android.ebankitdemo.Private.products;

import callbacks.InternationalCodesCallback;

import lists.ListUtils;

import dialogcallbacks.DismissCallback;

import search.ProductSearchListener;

import bottomsheetlisteners.BottomSheetDismissListener;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.ui.helpers.SearchDebouncer;

import lists.ListUtils;

import strings.StringUtils2;

import android.content.Context;
import android.ebankit.com.uicomponents.loadingView.LoadingView;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.openBanking.DeleteConsentPresenter;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.features.views.openBanking.DeleteConsentView;
import com.obledor.android.core.features.views.openBanking.OpenBankingConsentDetailListView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.input.openBanking.DeleteConsentInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankingConsentAccount;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.ConclusionClickHandler;
import com.obledor.android.ebankitdemo.Private.accountOpening.ManagerItemHandler;
import com.obledor.android.ebankitdemo.Private.accountOpening.ProductsClickHandler;
import com.obledor.android.ebankitdemo.Private.messages.BottomSheetActionListener;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupIdAdapterInterface;
import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.RemoveAssociatedAccountLogic;
import com.obledor.android.ebankitdemo.adapters.products.AssociatedAccountsListAdapter;
import com.obledor.android.ebankitdemo.adapters.products.CustomerProductsAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerPageArgs;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MyProductsFragment extends BaseFragment implements GenericFilterDialog.GenericFilterDialogInterface, ProductsView,
        ProductAdapterInterface, OpenBankingConsentDetailListView, AssociatedAccountAdapterInterface, CorporateGroupsView, CorporateGroupIdAdapterInterface, DeleteConsentView {

    /**
     * Class does not override hashCode, so this value is identity-based and can differ between
     * runs. It is passed as the first argument of every input object this fragment builds.
     */
    private static final Integer COMPONENT_TAG = MyProductsFragment.class.hashCode();

    public static final String TAG = "MyProductsFragment";
    /**
     * Key into PageData's other data. When its value is Boolean.TRUE and no page args were given,
     * the top and bottom campaign banners are added.
     */
    public static final String PRODUCT_LIST_HAS_CAMPAIGNS = "PRODUCT_LIST_HAS_CAMPAIGNS";

    //service presenters
    @InjectPresenter
    ProductsPresenter productsPresenter;
    @InjectPresenter
    OpenBankingConsentDetailListPresenter openBankingConsentDetailListPresenter;
    @InjectPresenter
    CorporateGroupsPresenter corporateGroupsPresenter;
    @InjectPresenter
    DeleteConsentPresenter deleteConsentPresenter;

    //view
    private RecyclerView customerProductsRv;
    private LoadingView associatedAccountsLoadingView;

    //common adapter and list
    private CustomerProductsAdapter adapter;
    /**
     * The filtered subset of products. Null or empty means no filter is active, and formatListView
     * then shows the full list instead.
     */
    private ArrayList<ProductInfo> searchCustomerProducts;
    /**
     * A snapshot of the full list, taken in formatListView when no filter is active. The filter
     * dialog searches this list and builds its currency options from it.
     */
    private ArrayList<ProductInfo> listOfAllProducts;

    /**
     * The last name or number typed in the filter dialog. It is passed back to the dialog as the
     * field's initial value when the dialog reopens.
     */
    private String accountNameOrNumber;
    /**
     * Distinct currencies offered by the filter dialog, rebuilt from listOfAllProducts on every
     * openFilter call.
     */
    private ArrayList<String> currencyList;
    /**
     * Indices into currencyList that are currently selected in the filter dialog. Null until the
     * first openFilter or selectAllCurrencies call.
     */
    private Integer[] indexCurrencies;
    /**
     * Currencies taken from the page args and sent only with the corporate group accounts request.
     */
    private ArrayList<String> currencies;

    /**
     * Position handed to the adapter as the selected product. clearFilters resets it to 0.
     */
    private int selectedIndex;

    private SuperRelativeLayout fragmentView;

    private MyProductsPageArgs myProductsPageArgs;
    private MyProductsPageArgs.PageType pageType;

    /**
     * Products from the latest response, or from the page args before any response arrives. Each
     * load success replaces the whole list.
     */
    private ArrayList<ProductInfo> responseCustomerProducts;
    private ProductListItemPositionInterface productListItemPositionInterface;
    private EditText productChooserSearchEt;

    //associated accounts functionality
    private ArrayList<AssociatedAccount> associatedAccounts;
    /**
     * Set when PageData carries "isShowFeedback" as TRUE. onResume then shows the "cancelled"
     * message once and clears the flag.
     */
    private boolean isCancelled;

    //associated accounts specific view
    private View associatedAccountsLayout;
    private RecyclerView associatedAccountsRV;
    private LinearLayout addNewProductButtonLl;
    /**
     * Number of consents, not accounts, in the last consent list response. It is handed to the
     * PSD2 page when the add button is pressed.
     */
    private int openBankConsentDetailCounter = 0;

    private EbkBottomSheetDialog associatedAccountsBottomSheetDialog;

    //Corporate User Group
    private ArrayList<CorporateCustomGroup> corporateCustomGroupsList = new ArrayList<>();
    private Integer selectedCorporateGroupId;

    private CorporateGroupAccountClickInterface corporateGroupAccountClickInterface;
    private boolean isCorporateGroup;
    /**
     * Product number to leave out of the corporate group account list, taken from the page args.
     */
    private String accountNumberToRemoveFromList;
    private ArrayList<Integer> productStatus;
    private boolean isProductVisible;
    private Integer transactionId;

    private RemoveAssociatedAccountLogic removeAssociatedAccountLogic;

    /**
     * One-shot flag set just before the search box is cleared in code. The next search callback
     * sees it, resets it and returns, so that programmatic clear does not run a search.
     */
    private boolean clearProductChooserFilter = false;
    /**
     * True after a failed product load. The retry action only reloads while it is still true, and
     * a later success resets it.
     */
    private boolean serviceError = false;

    public static MyProductsFragment newInstance(){
        MyProductsFragment fragment = new MyProductsFragment();
        return fragment;
    }

    /**
     * These defaults stand until onCreateView overrides them from the page args. The page type
     * defaults to MyProducts.
     */
    public MyProductsFragment() {
        searchCustomerProducts = null;
        responseCustomerProducts = new ArrayList<>();
        selectedIndex = 0;
        pageType = MyProductsPageArgs.PageType.MyProducts;
        listOfAllProducts = new ArrayList<>();
        accountNameOrNumber = null;
        isCancelled = false;
        openBankConsentDetailCounter = 0;
        corporateCustomGroupsList = new ArrayList<>();
        clearProductChooserFilter = false;
        isProductVisible = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every view creation; it decides whether the corporate groups path or the plain
        // products path loads the data.
        isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();

        boolean isShowCampaign = false;
        PageData pageData = applicationPage.getPageData();
        MyProductsPageArgs args = ((MyProductsPageArgs) pageArgs);
        myProductsPageArgs = args;
        // With page args present, everything comes from them, and banners are shown only for the
        // MyProducts page type. The PageData branches are consulted only when no args were passed.
        if (args != null) {
            // Unchecked cast. The list given by the caller is what is shown until a load response
            // replaces responseCustomerProducts.
            responseCustomerProducts = (ArrayList<ProductInfo>) myProductsPageArgs.getListProducts();
            productListItemPositionInterface = myProductsPageArgs.getProductListItemPositionInterface();
            selectedIndex = myProductsPageArgs.getProductIndex();

            pageType = myProductsPageArgs.getPageType();
            isShowCampaign = pageType.equals(MyProductsPageArgs.PageType.MyProducts);

            selectedCorporateGroupId = myProductsPageArgs.getSelectedCorporateGroupId();
            corporateCustomGroupsList = myProductsPageArgs.getCorporateCustomGroupsList();
            corporateGroupAccountClickInterface = myProductsPageArgs.getCorporateGroupAccountClickInterface();
            accountNumberToRemoveFromList = myProductsPageArgs.getAccountNumberToRemoveFromList();

            productStatus = myProductsPageArgs.getProductStatus();
            isProductVisible = myProductsPageArgs.isProductVisible();
            transactionId = myProductsPageArgs.getTransactionId();
            currencies = myProductsPageArgs.getCurrencies();
        } else if (pageData != null && pageData.getOtherData().get(PRODUCT_LIST_HAS_CAMPAIGNS) != null
                && Boolean.TRUE.equals(pageData.getOtherData().get(PRODUCT_LIST_HAS_CAMPAIGNS))) {
            // Because this is an else-if chain, the "isShowFeedback" key below is read only when
            // this campaign flag is not TRUE.
            isShowCampaign = Boolean.TRUE.equals(pageData.getOtherData().get(PRODUCT_LIST_HAS_CAMPAIGNS));
        } else if (pageData != null && pageData.getOtherData().get("isShowFeedback") != null) {
            // isCancelled is set only when the value is TRUE. A FALSE value leaves the constructor
            // default of false in place.
            if (Boolean.TRUE.equals(pageData.getOtherData().get("isShowFeedback")))
                isCancelled = (Boolean) pageData.getOtherData().get("isShowFeedback");
        }

        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.my_products_fragment, container, false);
        // The loading view starts hidden; each service request shows it and each callback hides it
        // again.
        fragmentView.hideLoadingView();

        customerProductsRv = fragmentView.findViewById(R.id.listProducts);
        LinearLayout llSearch = fragmentView.findViewById(R.id.llSearch);

        // Only the chooser shows the search box. Its text watcher is attached here, so
        // productChooserSearchEt stays null on the other page types.
        if (pageType.equals(MyProductsPageArgs.PageType.ProductChooser)) {
            llSearch.setVisibility(View.VISIBLE);
            productChooserSearchEt = fragmentView.findViewById(R.id.productChooserSearchEt);
            productChooserSearchEt.clearFocus();
            productChooserSearchEt.setHorizontallyScrolling(false);
            searchTextChangeListener();
        } else {
            llSearch.setVisibility(View.GONE);
        }

        if (isShowCampaign) {
            // Each banner uses replace on its own container, so recreating the view swaps the
            // child fragment instead of stacking a second one.
            BannerCampaignFragment topBanner = BannerCampaignFragment.newInstance(CampaignPosition.PRODUCTS_TOP);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.campaignContainerTopFragment, topBanner)
                    .commit();

            BannerCampaignFragment bottomBanner = BannerCampaignFragment.newInstance(CampaignPosition.PRODUCTS_BOTTOM);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.campaignContainerBottomFragment, bottomBanner)
                    .commit();
        }

        // The anonymous subclass forces isAutoMeasureEnabled to true for this vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        customerProductsRv.setLayoutManager(layoutManager);
        customerProductsRv.setHasFixedSize(true);

        // Corporate users need a selected group before their accounts can be requested, so the
        // groups are fetched first.
        if (isCorporateGroup) {
            getCorporateCustomGroups();
        } else {
            getProducts();
        }

        return fragmentView;
    }

    /**
     * Strings come from the application context. The add button starts disabled and dimmed to
     * alpha 0.4, and formatAssociatedAccountsListView enables it once consents have loaded, so the
     * PSD2 page receives a counter from a completed load.
     */
    private void createAssociatedAccountsUI() {
        Context c = MobileApplicationClass.getInstance().getContext();

        //Getting  views
        associatedAccountsLayout = fragmentView.findViewById(R.id.associatedAccountsLayout);
        associatedAccountsLayout.setVisibility(View.VISIBLE);

        associatedAccountsLoadingView = associatedAccountsLayout.findViewById(R.id.loadingView);
        TextView title = associatedAccountsLayout.findViewById(R.id.titleTxt);
        title.setText(c.getString(R.string.associated_accounts_title));

        associatedAccountsRV = associatedAccountsLayout.findViewById(R.id.recyclerView);
        associatedAccountsRV.setLayoutManager(new LinearLayoutManager(MobileApplicationClass.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false));

        addNewProductButtonLl = associatedAccountsLayout.findViewById(R.id.addNewProductButtonLl);
        // Screen readers hear the section title, a line separator, then the prefix and the
        // description of the add button.
        addNewProductButtonLl.setContentDescription(c.getString(R.string.associated_accounts_title) + System.lineSeparator() + c.getString(R.string.add_new_associated_account_button_set_desc_prefix) + " " + c.getString(R.string.add_new_product_description));

        addNewProductButtonLl.setOnClickListener(this::onAddAssociatedAccountClick);
        addNewProductButtonLl.setEnabled(false);
        addNewProductButtonLl.setAlpha(0.4f);
    }

    /**
     * The chooser never shows associated accounts. Otherwise the section is made visible and the
     * consents are requested again on each call.
     */
    private void startAssociatedAccountsLogic(){
        if (!pageType.equals(MyProductsPageArgs.PageType.ProductChooser)) {
            createAssociatedAccountsUI();
            getAssociatedAccounts();
        }
    }

    private void forceHideLoading() {
        new Handler().postDelayed(this::hideLoading, 3000);
    }

    /**
     * && binds tighter than ||, so corporate users always take the list path. For example, a
     * corporate user whose group has 0 accounts still gets formatListView with the group data
     * rather than the empty state.
     */
    private void afterGettingProductsSuccess() {
        if (responseCustomerProducts != null && !responseCustomerProducts.isEmpty() || isCorporateGroup) {
            formatListView();
            forceHideLoading();

            startAssociatedAccountsLogic();
        } else {
            // The adapter is emptied first so rows from an earlier load do not stay behind the
            // empty state.
            if (adapter != null) {
                adapter.setCustomerProductsList(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
            enableStateView();
        }
    }

    /**
     * Hides the state layout and shows the list again, which also (re)starts the
     * associated-accounts section and resets the state view.
     */
    private void disableStateView() {
        fragmentView.findViewById(R.id.state_layout).setVisibility(View.GONE);

        customerProductsRv.setVisibility(View.VISIBLE);

        startAssociatedAccountsLogic();
        cleanStateView();
    }

    private void enableStateView() {
        customerProductsRv.setVisibility(View.GONE);
        // the associated accounts section is only created once products were shown
        if (associatedAccountsLayout != null) {
            associatedAccountsLayout.setVisibility(View.GONE);
        }

        enableStateHandlingVisibility();
        showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.grid_no_customer_products));
    }

    private void enableStateHandlingVisibility() {
        fragmentView.findViewById(R.id.state_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset to null first so pages without args fall back to the default, then it
        // is overridden by the args' title.
        applicationPage.getToolbarPageConfigs().setCustomTitle(null);
        if (myProductsPageArgs != null) {
            applicationPage.getToolbarPageConfigs().setCustomTitle(myProductsPageArgs.getTitle());
        }
        if (isCancelled) {
            // clearFeedback wipes the PageData extras as well as the flag, so the message does not
            // reappear on the next resume.
            showDialogTopSuccessMessageNoTitle(getString(R.string.cancelled));
            clearFeedback();
        }
        updateToolbarMenuForExistingFragment();

        // When the page is hosted in a dialog fragment, that dialog shows its back icon.
        if (getCurrentBaseDialogFragment() != null) {
            getCurrentBaseDialogFragment().showBackIcon();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (myProductsPageArgs != null) {
            // Whenever view state is restored with args present, the list from the args replaces
            // any list built from a response.
            responseCustomerProducts = (ArrayList<ProductInfo>) myProductsPageArgs.getListProducts();
        }
    }

    private void getCorporateCustomGroups() {
        fragmentView.showLoadingView();
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        corporateGroupsPresenter.getCorporateCustomGroups(baseInput);
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput corporateCustomGroups) {
        fragmentView.hideLoadingView();
        corporateCustomGroupsList = corporateCustomGroups.getCorporateCustomGroupList();
        selectedCorporateGroupId = null;
        // The first group in the response becomes selected. With no groups the error state opens,
        // and its retry re-requests the groups and hides the state view.
        if (!ListUtils.isEmpty(corporateCustomGroupsList)
                && corporateCustomGroupsList.size() > 0) {
            selectedCorporateGroupId = corporateCustomGroupsList.get(0).getIdGroup();
        }
        if (selectedCorporateGroupId != null) {
            getCorporateGroupAccounts();
        } else {
            enableStateHandlingVisibility();
            showErrorState(R.string.cant_load_content_msg, () -> {
                getCorporateCustomGroups();
                disableStateView();
            });
        }
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String code, ErrorObj error) {
        fragmentView.hideLoadingView();
        enableStateHandlingVisibility();
        showErrorState(R.string.cant_load_content_msg,() -> {
            getCorporateCustomGroups();
            disableStateView();
        });
    }

    private void getCorporateGroupAccounts() {
        fragmentView.showLoadingView();
        // Besides the group id, the request carries the status, visibility, transaction id and
        // currency filters received through the page args.
        CorporateGroupAccountsInput corporateGroupAccountsInput = new CorporateGroupAccountsInput(COMPONENT_TAG, null, selectedCorporateGroupId, productStatus, isProductVisible, transactionId, currencies);
        corporateGroupsPresenter.getCorporateGroupAccountsByIdGroup(corporateGroupAccountsInput);
    }

    @Override
    public void onCorporateGroupClick(int idGroup) {
        // Comparing the int with the Integer unboxes the field. Picking another group clears every
        // filter and reloads, while picking the current group does nothing.
        if (idGroup != selectedCorporateGroupId) {
            selectedCorporateGroupId = idGroup;
            clearFilters();
            getCorporateGroupAccounts();
        }
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput corporateGroupAccounts) {
        fragmentView.hideLoadingView();
        ArrayList<CustomerProduct> corporateGroupAccountsList = new ArrayList<>();
        if (!ListUtils.isEmpty(corporateGroupAccounts.getLstAccounts())) {
            // An exact number match drops that account. For example, with
            // accountNumberToRemoveFromList "123" and accounts 123 and 456, only 456 is kept.
            if (accountNumberToRemoveFromList != null) {
                for (CustomerProduct customerProduct : corporateGroupAccounts.getLstAccounts()) {
                    if (!customerProduct.getNumber().equals(accountNumberToRemoveFromList)) {
                        corporateGroupAccountsList.add(customerProduct);
                    }
                }
            } else {
                corporateGroupAccountsList.addAll(corporateGroupAccounts.getLstAccounts());
            }
        }

        // The list is rebuilt before the search box is cleared, and clearing sets
        // clearProductChooserFilter so the resulting text event is skipped. Only then is the list
        // rendered.
        populateResponseCustomerProductsList(corporateGroupAccountsList);
        clearProductChooserSearchEt();
        afterGettingProductsSuccess();
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String code, ErrorObj error) {
        fragmentView.hideLoadingView();
        enableStateHandlingVisibility();
        showErrorState(R.string.cant_load_content_msg,() -> {
            getCorporateGroupAccounts();
            disableStateView();
        });
    }

    private void getProducts() {
        fragmentView.showLoadingView();
        // Apart from the tag, only the visibility flag from the page args is set; the other filter
        // arguments are null.
        ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, null, null, isProductVisible, null);
        productsPresenter.getProducts(productsInput);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        fragmentView.hideLoadingView();
        // Resetting the flag disarms any retry action still waiting in an error state view.
        serviceError = false;
        this.responseCustomerProducts = new ArrayList<>();
        // Each product is wrapped with its access check and shortcut menu, in response order.
        for (CustomerProduct customerProduct : responseCustomerProducts.getResult().getListCustomerProducts()) {
            validateAccessAndAddProductInfoToList(customerProduct);
        }

        afterGettingProductsSuccess();
    }

    @Override
    public void onGetProductsFailed(String code, ErrorObj error) {
        fragmentView.hideLoadingView();
        serviceError = true;
        enableStateHandlingVisibility();
        showErrorState(R.string.cant_load_content_msg,() -> {
            // The retry lambda checks serviceError when tapped, so it does nothing if a later load
            // has already succeeded.
            if(serviceError) {
                getProducts();
                disableStateView();
            }
        });
    }

    @Override
    public void onAddNewProductClick(Integer productType) {
        // Only product type codes 1 and 18 open a page; any other code is ignored.
        switch (productType) {
            case 1:
                goToPage(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG, null, null);
                break;
            case 18:
                goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, null, null);
                break;
        }
    }

    @Override
    public void onAssociatedAccountClick(AssociatedAccount associatedAccount) {
        // The consent account's resource id is used as the product id, with index 0.
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                ProductContainerPageArgs.ContainerType.Details,
                associatedAccount.getOpenBankingConsentAccount().getResourceId(),
                ProductContainerPageArgs.ProductType.ASSOCIATED_ACCOUNTS, 0);
        goToPage(ApplicationPageTag.ASSOCIATED_ACCOUNT_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
    }

    /**
     * This needs createAssociatedAccountsUI to have run first, since associatedAccountsLoadingView
     * is only assigned there.
     */
    private void getAssociatedAccounts() {
        associatedAccountsLoadingView.setVisibility(View.VISIBLE);
        associatedAccountsLoadingView.show();
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        openBankingConsentDetailListPresenter.getUserConsentDetailList(baseInput);
    }

    @Override
    public void onGetUserConsentDetailListSuccess(UserConsentDetailListOutput payload) {
        associatedAccountsLoadingView.hide();
        associatedAccountsLoadingView.setVisibility(View.GONE);
        // The counter counts consents, not accounts. For example, two consents holding 3 and 0
        // accounts give a counter of 2 and three AssociatedAccount entries.
        openBankConsentDetailCounter = payload.getItems().size();

        associatedAccounts = new ArrayList<>();
        for (OpenBankConsentDetail openBankConsentDetail : payload.getItems()) {
            // Consents with a null account list add nothing. Each account is copied together with
            // its consent's id, bank, dates, logos and reference.
            if (openBankConsentDetail.getAccountList() != null) {
                for (OpenBankingConsentAccount openBankingConsentAccount : openBankConsentDetail.getAccountList()) {
                    AssociatedAccount associatedAccount = new AssociatedAccount(openBankingConsentAccount,
                            openBankConsentDetail.getConsentId(),
                            openBankConsentDetail.getSourceBankId(),
                            openBankConsentDetail.getSourceBankName(),
                            openBankConsentDetail.getCreationDate(),
                            openBankConsentDetail.getExpiryDate(),
                            openBankConsentDetail.getLogoPath(),
                            openBankConsentDetail.getBinLogoList(),
                            openBankConsentDetail.getReferenceId());
                    associatedAccounts.add(associatedAccount);
                }
            }
        }
        formatAssociatedAccountsListView();
    }

    @Override
    public void onGetUserConsentDetailListFailed(String code, ErrorObj error) {
        associatedAccountsLoadingView.hide();
        associatedAccountsLoadingView.setVisibility(View.GONE);

        // The retry button goes through ConclusionClickHandler and the dismiss button through
        // DismissCallback, both created with this fragment or the value 1.
        AlertButtonObject retryAlertButtonObject = new AlertButtonObject(getResources().getString(R.string.try_action), new ConclusionClickHandler(this, 1));
        AlertButtonObject dismissAlertButtonObject = new AlertButtonObject(getResources().getString(R.string.dismiss_action), new DismissCallback(1));

        showAlertWithTwoButtons(getResources().getString(R.string.retrieve_failed_error_msg),
                getResources().getString(R.string.would_you_like_to_retry_messages), retryAlertButtonObject, dismissAlertButtonObject,
                1, true);
    }

    public static void dismissConsentListError() {
        doNothing();
    }

    private static void doNothing() {
    }

    /**
     * Formats the response from the server side, organizing all unique associated accounts on the list view
     */
    private void formatAssociatedAccountsListView() {
        Collections.sort(associatedAccounts);
        ArrayList<AssociatedAccount> updatedAssociatedAccounts = new ArrayList<>();
        for (AssociatedAccount associatedAccount : associatedAccounts) {
            updatedAssociatedAccounts.add(getRecentRepeatedAssociatedAccount(associatedAccount.getOpenBankingConsentAccount().getiBAN()));
        }

        TextView associatedAccountsNumTV = associatedAccountsLayout.findViewById(R.id.numberProductsTxt);
        // Deduplication depends on AssociatedAccount's equals. Since entries with the same IBAN
        // were all replaced by the same picked object, they collapse into one.
        LinkedHashSet<AssociatedAccount> uniqueAssociatedAccounts = new LinkedHashSet<>(updatedAssociatedAccounts);
        ArrayList<AssociatedAccount> listToShow = new ArrayList<>(uniqueAssociatedAccounts);
        associatedAccountsNumTV.setText(MessageFormat.format("({0})", listToShow.size()));

        AssociatedAccountsListAdapter associatedAccountsListAdapter = new AssociatedAccountsListAdapter(listToShow, this);
        associatedAccountsListAdapter.setHasStableIds(true);
        associatedAccountsRV.setAdapter(associatedAccountsListAdapter);

        // The add button is enabled only here, after a successful consent load.
        addNewProductButtonLl.setEnabled(true);
        addNewProductButtonLl.setAlpha(1f);
    }

    /**
     * Collects every loaded account whose IBAN equals the given one, in the current list order,
     * and returns the entry that ListUtils.getFromEnd(1, …) picks from that list.
     */
    private AssociatedAccount getRecentRepeatedAssociatedAccount(String iban) {
        ArrayList<AssociatedAccount> listToSearch = new ArrayList<>();
        for (AssociatedAccount associatedAccount : associatedAccounts) {
            if (associatedAccount.getOpenBankingConsentAccount().getiBAN().equals(iban)) {
                listToSearch.add(associatedAccount);
            }
        }

        return (AssociatedAccount) ListUtils.getFromEnd(1, listToSearch);
    }

    private void formatListView() {
        // Customer Products View
        if (ListUtils.isEmpty(searchCustomerProducts)) {
            listOfAllProducts.clear();
            listOfAllProducts.addAll(responseCustomerProducts);
            adapter = new CustomerProductsAdapter(R.layout.grid_customer_products_item, responseCustomerProducts,
                    productListItemPositionInterface, pageType.equals(MyProductsPageArgs.PageType.ProductChooser),
                    selectedIndex, pageType.equals(MyProductsPageArgs.PageType.MyProducts), this,
                    corporateCustomGroupsList, selectedCorporateGroupId, this, corporateGroupAccountClickInterface);
        } else {
            adapter = new CustomerProductsAdapter(R.layout.grid_customer_products_item, searchCustomerProducts,
                    productListItemPositionInterface, pageType.equals(MyProductsPageArgs.PageType.ProductChooser),
                    selectedIndex, pageType.equals(MyProductsPageArgs.PageType.MyProducts), this,
                    corporateCustomGroupsList, selectedCorporateGroupId, this, corporateGroupAccountClickInterface);
        }
        // A new adapter is built on every call, so the selection index, page-type flags and
        // corporate group data are read again each time.
        adapter.setHasStableIds(true);
        customerProductsRv.setAdapter(adapter);
        // This also runs startAssociatedAccountsLogic, so every render of the product list reloads
        // the associated accounts.
        disableStateView();
    }

    private void validateAccessAndAddProductInfoToList(CustomerProduct customerProduct) {
        // Detail access is checked per product type and number once, at load time. The shortcut
        // menu built here is what onOtherOptionsClick later shows.
        ProductInfo productInfo = new ProductInfo(customerProduct,
                getApplicationPageManager().hasAccessToDetails(customerProduct.getType(), customerProduct.getNumber()));

        productInfo.setShortcutsList(getBottomSheetItemObjects(productInfo));
        responseCustomerProducts.add(productInfo);
    }

    private List<EbkBottomSheetDialog.BottomSheetItemObject> getBottomSheetItemObjects(ProductInfo product) {
        List<EbkBottomSheetDialog.BottomSheetItemObject> itemObjects = new ArrayList<>();
        // Each shortcut is added only if the page manager grants access to its target page for
        // this product number. Type codes not listed here get an empty menu.
        switch (product.getProductType()) {
            case 1:
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.savings_details_title),
                            position -> {
                                ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                                        ProductContainerPageArgs.ContainerType.Details,
                                        product.getNumber(),
                                        ProductContainerPageArgs.ProductType.SAVING_ACCOUNT, 0);
                                goToPage(ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
                            }));
                }
                break;
            case 2:
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.card_actions_international_title),
                            new InternationalCodesCallback(this, product)));
                }
                // The change-limit and cancel-card shortcuts are offered only for active cards;
                // the international codes entry does not depend on that.
                if (product.isActive()) {
                    if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG, product.getNumber())) {
                        itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.credit_card_change_credit_limit),
                                position -> {
                                    PageData pageData = new PageData(null, null, product.getNumber(), null, null);
                                    goToPage(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG, null, null, pageData);
                                }));
                    }
                    if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG, product.getNumber())) {
                        itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.card_action_cancel),
                                new ProductsClickListener(this, product)));
                    }
                }
                break;
            case 12:
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.loan_details_title),
                            new ManagerItemHandler(this, product)));
                }
                break;
            case 18:
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.details_title),
                            new ProductsDialogListener(this, product)));
                }
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.transfer_my_accounts),
                            position -> {
                                PageData pageData = new PageData(null, null, product.getNumber(), null, null);
                                goToPage(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG, null, null, pageData);
                            }));
                }
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.transfer_same_bank),
                            new BottomSheetActionListener(this, product)));
                }
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.more_transfer_options_menu_social),
                            position -> {
                                PageData pageData = new PageData(null, null, product.getNumber(), null, null);
                                goToPage(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG, null, null, pageData);
                            }));
                }
                break;
            case 3:
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.debit_card_menu_title_details),
                            position -> {
                                ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                                        ProductContainerPageArgs.ContainerType.Details,
                                        product.getNumber(),
                                        ProductContainerPageArgs.ProductType.DEBIT_CARD, 0);
                                goToPage(ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
                            }));
                }
                break;
            case 19:
                if (getApplicationPageManager().hasAccessToPageTag(ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG, product.getNumber())) {
                    itemObjects.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.my_products_add_associated_account),
                            position -> {
                                ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                                        ProductContainerPageArgs.ContainerType.Details,
                                        product.getNumber(),
                                        ProductContainerPageArgs.ProductType.PREPAID_CARD, 0);
                                goToPage(ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
                            }));
                }
                break;
        }
        return itemObjects;
    }

    /**
     * Method used to clear all data from list
     */
    private void clearData() {
        if (adapter != null) adapter.clear();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> genericFilterResults) {
        // A null result list is ignored. Otherwise index 0 holds the name or number text and index
        // 1 the currencies, in the order openFilter adds them.
        if (genericFilterResults == null) {
            return;
        }

        fragmentView.showLoadingView();
        clearData();

        if (genericFilterResults.get(0).getResult() != null)
            accountNameOrNumber = (String) genericFilterResults.get(0).getResult();
        else
            accountNameOrNumber = null;

        ArrayList<String> filterCurrencyCodes = null;

        GenericFilterDialog.GenericFilterResult filterCurrencyResult = genericFilterResults.get(1);
        if (filterCurrencyResult.getResult() != null) {
            filterCurrencyCodes = (ArrayList<String>) genericFilterResults.get(1).getResult();
        }

        // Without selected indices every currency counts as selected again; this only works once
        // currencyList has been built.
        if (filterCurrencyResult.getResultIndex() == null) {
            selectAllCurrencies();
        } else {
            indexCurrencies = (Integer[]) genericFilterResults.get(1).getResultIndex();
        }

        searchCustomerProducts = new ArrayList<>();

        // The branch is chosen by which inputs are set. Text "12" with no currencies filters by
        // name or number, no text with ["EUR"] filters by currency, both set filters by both, and
        // neither copies the full list.
        if (ListUtils.isEmpty(filterCurrencyCodes) && !StringUtils2.isNotBlank(accountNameOrNumber)) {
            searchCustomerProducts.addAll(listOfAllProducts);
        } else if (StringUtils2.isBlank(accountNameOrNumber) && !ListUtils.isEmpty(filterCurrencyCodes)) {
            filterProductsByCurrency(filterCurrencyCodes);
        } else if (StringUtils2.isNotBlank(accountNameOrNumber) && ListUtils.isEmpty(filterCurrencyCodes)) {
            filterProductsByAccountNameOrNumber(accountNameOrNumber);
        } else if (StringUtils2.isNotBlank(accountNameOrNumber) && !ListUtils.isEmpty(filterCurrencyCodes)) {
            filterProductsByCurrencyAndAccountNumber(filterCurrencyCodes, accountNameOrNumber);
        } else {
            searchCustomerProducts.addAll(listOfAllProducts);
        }

        // An empty result while products exist shows the empty state. Otherwise the list is
        // rebuilt from the filtered subset.
        if (ListUtils.isEmpty(searchCustomerProducts) && !listOfAllProducts.isEmpty()) {
            enableStateView();
        } else {
            disableStateView();
            formatListView();
        }

        fragmentView.hideLoadingView();
    }

    @Override
    public void handleSearchSelect() {
        openFilter();
    }

    private void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> genericFilterObjects = new ArrayList<>();
        // The dialog is seeded with the last search text so it reopens showing the previous entry.
        genericFilterObjects.add(new GenericFilterDialog.GenericFilterObject(136598, getString(R.string.filter_by_account_name_or_account_number), accountNameOrNumber));

        //get all different currencies
        currencyList = new ArrayList<>();

        for (int i = 0; i < listOfAllProducts.size(); i++) {
            currencyList.add(listOfAllProducts.get(i).getCurrency());
        }
        // A LinkedHashSet removes repeated currencies and keeps first-seen order. For example,
        // EUR, USD, EUR becomes EUR, USD.
        currencyList = new ArrayList<>(new LinkedHashSet<>(currencyList));

        //Select all currencies
        if (indexCurrencies == null) {
            // On the first open every currency starts selected. This must come after currencyList
            // is built, because selectAllCurrencies sizes its array from it.
            selectAllCurrencies();
        }

        genericFilterObjects.add(new GenericFilterDialog.GenericFilterObject(216679, getResources().getString(R.string.filter_by_currencies), currencyList, currencyList, indexCurrencies));

        GenericFilterDialog filterDialog = GenericFilterDialog.showGenericFilter(this, genericFilterObjects);
        filterDialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    /**
     * The hideLoading and showLoading overrides do nothing. The loading indicator is instead
     * driven through fragmentView.showLoadingView and hideLoadingView.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Clears all filter data
     */
    private void clearFilters() {
        accountNameOrNumber = null;
        selectAllCurrencies();

        // Setting this to null makes the next formatListView show and re-snapshot the full list.
        searchCustomerProducts = null;
        selectedIndex = 0;
    }

    /**
     * clears the filter edit text from product chooser filter
     */
    private void clearProductChooserSearchEt() {
        // Only acts when the chooser's search box exists and is visible. The flag is set before
        // setText so the change event that follows is skipped.
        if (productChooserSearchEt != null && productChooserSearchEt.getVisibility() == View.VISIBLE) {
            clearProductChooserFilter = true;
            productChooserSearchEt.setText("");
            productChooserSearchEt.clearFocus();
        }
    }

    /**
     * Selects every index, for example [0, 1, 2] for three currencies. While currencyList is null
     * the current selection is left as it is.
     */
    private void selectAllCurrencies() {
        if (currencyList != null) {
            indexCurrencies = new Integer[currencyList.size()];
            for (int i = 0; i < currencyList.size(); i++) {
                indexCurrencies[i] = i;
            }
        }
    }

    private void clearFeedback() {
        isCancelled = false;
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            // Every extra in PageData is cleared, including the campaign flag, not only the
            // feedback key.
            pageData.getOtherData().clear();
        }
    }

    private void filterWithLoop(String searchValue) {
        for (ProductInfo productInfo : responseCustomerProducts) {
            filterAndAddProductsFiltered(productInfo, searchValue);
        }
        adapter.setCustomerProductsList(searchCustomerProducts);
    }

    /**
     * Results are appended to searchCustomerProducts, which the caller must reset first. The
     * search runs over responseCustomerProducts rather than the snapshot in listOfAllProducts.
     */
    private void filterWithStream(String searchValue) {
        responseCustomerProducts.stream().forEach(customerProduct -> {
            filterAndAddProductsFiltered(customerProduct, searchValue);
        });
        adapter.setCustomerProductsList(searchCustomerProducts);
    }

    /**
     * Filters the products by account name, number or currency
     * @param productInfo the product to filter
     * @param searchValue the value to use for the filter
     */
    private void filterAndAddProductsFiltered(ProductInfo productInfo, String searchValue) {
        String accNo = productInfo.getNumber();
        String accName = productInfo.getName();
        String currency = productInfo.getCurrency();

        // The number check is case-sensitive, while the name and currency checks ignore case. For
        // example, "eur" matches currency "EUR". The else-if chain adds each product at most once.
        if (accNo != null && accNo.contains(searchValue)) {
            searchCustomerProducts.add(productInfo);
        } else if (accName != null && accName.toLowerCase().contains(searchValue.toLowerCase())) {
            searchCustomerProducts.add(productInfo);
        } else if (currency != null && currency.toLowerCase().contains(searchValue.toLowerCase())) {
            searchCustomerProducts.add(productInfo);
        }
    }

    private void filterProductsByAccountNameOrNumber(String accountNameOrNumber) {
        String accNo = null;
        String accName = null;

        for (ProductInfo productInfo : listOfAllProducts) {
            accNo = productInfo.getNumber();
            accName = productInfo.getName();

            // A product matching on both number and name is still added only once, because of the
            // else-if.
            if (accNo != null && accNo.contains(accountNameOrNumber)) {
                searchCustomerProducts.add(productInfo);
            } else if (accName != null && (accName.toLowerCase().contains(accountNameOrNumber.toLowerCase()))) {
                searchCustomerProducts.add(productInfo);
            }
        }
    }

    /**
     * Filters products by currency
     * @param currencies list of currencies to use in the filter
     */
    private void filterProductsByCurrency(List<String> currencies) {
        // Results are grouped by the order of the selected currencies. For example, ["USD", "EUR"]
        // lists every USD product before any EUR one. A product has one currency, so it appears at
        // most once.
        for (String currency : currencies) {
            for (ProductInfo productInfo : listOfAllProducts) {
                if (currency.equals(productInfo.getCurrency())) {
                    searchCustomerProducts.add(productInfo);
                }
            }
        }
    }

    /**
     * Filters products by currency and number
     * @param currencies list of currencies to use in the filter
     * @param accountNameOrNumber value to search to be used in the account number or name
     */
    private void filterProductsByCurrencyAndAccountNumber(List<String> currencies, String accountNameOrNumber) {
        String accNo = null;
        String accName = null;

        for (String currency : currencies) {
            for (ProductInfo productInfo : listOfAllProducts) {
                // The name or number test runs only on products whose currency is selected, and it
                // uses the same case rules as filterProductsByAccountNameOrNumber.
                if (currency.equals(productInfo.getCurrency())) {
                    accNo = productInfo.getNumber();
                    accName = productInfo.getName();

                    if (accNo != null && accNo.contains(accountNameOrNumber)) {
                        searchCustomerProducts.add(productInfo);
                    } else if (accName != null && (accName.toLowerCase().contains(accountNameOrNumber.toLowerCase()))) {
                        searchCustomerProducts.add(productInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteConsentSuccess(GenericOutput genericOutput) {
        // The server's result flag selects between success and error text; both texts come from
        // the logic object created when the remove dialog opened.
        if (genericOutput.isResult()) {
            showDialogTopSuccessMessageNoTitle(removeAssociatedAccountLogic.getRemoveSuccessOrErrorMessage(true));
        } else {
            showDialogTopErrorMessageNoTitle(removeAssociatedAccountLogic.getRemoveSuccessOrErrorMessage(false));
        }
        // The dismiss listener is set before dismissing so it runs for this dismissal. The failure
        // path below dismisses without attaching it.
        associatedAccountsBottomSheetDialog.setBottomSheetOnDismissInterface(new BottomSheetDismissListener(this));
        associatedAccountsBottomSheetDialog.dismiss();
    }

    @Override
    public void onDeleteConsentFailed(String code, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(removeAssociatedAccountLogic.getRemoveSuccessOrErrorMessage(false));
        associatedAccountsBottomSheetDialog.dismiss();
    }

    /**
     * These static helpers let listener classes in other packages reach the fragment's private
     * actions.
     */
    public static void loadAssociatedAccounts(MyProductsFragment myProductsFragment) {
        myProductsFragment.getAssociatedAccounts();
    }

    public static void openCurrentAccountDetails(MyProductsFragment myProductsFragment, ProductInfo info, int index) {
        myProductsFragment.openCurrentAccountDetailsPage(info, index);
    }

    private void openCurrentAccountDetailsPage(ProductInfo productInfo, int index) {
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                ProductContainerPageArgs.ContainerType.Details,
                productInfo.getNumber(),
                ProductContainerPageArgs.ProductType.CURRENT_ACCOUNT, 0);
        goToPage(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
    }

    public static void openCreditCardDetails(MyProductsFragment myProductsFragment, ProductInfo info, int index) {
        myProductsFragment.openCreditCardDetailsPage(info, index);
    }

    private void openCreditCardDetailsPage(ProductInfo productInfo, int index) {
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                ProductContainerPageArgs.ContainerType.Details,
                productInfo.getNumber(),
                ProductContainerPageArgs.ProductType.CREDIT_CARD, 0);
        goToPage(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
    }

    public static void openLoanDetails(MyProductsFragment myProductsFragment, ProductInfo info, int index) {
        myProductsFragment.openLoanDetailsPage(info, index);
    }

    private void openLoanDetailsPage(ProductInfo productInfo, int index) {
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                ProductContainerPageArgs.ContainerType.Details,
                productInfo.getNumber(),
                ProductContainerPageArgs.ProductType.LOAN, 0);
        goToPage(ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
    }

    public static void openSameBankTransfer(MyProductsFragment myProductsFragment, ProductInfo info, int index) {
        myProductsFragment.openSameBankTransferPage(info, index);
    }

    private void openSameBankTransferPage(ProductInfo productInfo, int adapterPosition) {
        PageData pageData = new PageData(null, null, productInfo.getNumber(), null, null);
        goToPage(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, null, null, pageData);
    }

    public static void cancelCard(MyProductsFragment myProductsFragment, ProductInfo info, int index) {
        myProductsFragment.cancelCardPage(info, index);
    }

    private void cancelCardPage(ProductInfo productInfo, int index) {
        PageData pageData = new PageData(null, null, productInfo.getNumber(), null, null);
        goToPage(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG, null, null, pageData);
    }

    @Override
    public void onOtherOptionsClick(ProductInfo info) {
        // Shows the shortcut menu that was built for this product when it was loaded.
        new EbkBottomSheetDialog(info.getShortcutsList()).show(getChildFragmentManager(), null);
    }

    @Override
    public void onOtherOptionsClick(AssociatedAccount associatedAccount) {
        ArrayList<EbkBottomSheetDialog.BottomSheetItemObject> accountShortcuts = new ArrayList<>();
        accountShortcuts.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.details_title),
                position -> {
                    ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(
                            ProductContainerPageArgs.ContainerType.Details,
                            associatedAccount.getOpenBankingConsentAccount().getResourceId(),
                            ProductContainerPageArgs.ProductType.ASSOCIATED_ACCOUNTS, 0);
                    goToPage(ApplicationPageTag.ASSOCIATED_ACCOUNT_DETAILS_PAGE_TAG, productContainerPageArgs, ProductContainerPageArgs.class);
                }));
        // Remove opens a confirmation dialog rather than deleting at once.
        accountShortcuts.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.remove_dialog_negative_btn),
                position -> showRemoveAssociatedAccountDialog(associatedAccount)));

        // The dialog is kept in a field because the delete-consent callbacks dismiss it later, so
        // it must have been opened before a delete is sent.
        associatedAccountsBottomSheetDialog = new EbkBottomSheetDialog(accountShortcuts);
        associatedAccountsBottomSheetDialog.show(getChildFragmentManager(), null);
    }

    private void showRemoveAssociatedAccountDialog(AssociatedAccount associatedAccount) {
        // The logic object gets the chosen account and the whole loaded list. It supplies the
        // dialog texts, the consent ids to delete and, later, the result messages.
        removeAssociatedAccountLogic = new RemoveAssociatedAccountLogic(associatedAccount, associatedAccounts, getContext());

        final ButtonClickListener removeClickListener = () -> removeAssociatedAccount(associatedAccount);
        final ProductsClickHandler keepClickHandler = new ProductsClickHandler(this, 1);

        String title = getResources().getString(R.string.are_you_sure);
        AlertButtonObject removeAssociatedAccountBtn = new AlertButtonObject(removeAssociatedAccountLogic.getDialogButtonText(), removeClickListener);
        AlertButtonObject keepAssociatedAccountBtn = new AlertButtonObject(removeAssociatedAccountLogic.getKeepAccountsMessage(), keepClickHandler);

        showAlertWithTwoButtons(title, removeAssociatedAccountLogic.getRemoveInformativeMessage(),
                removeAssociatedAccountBtn, keepAssociatedAccountBtn,
                0, false);
    }

    private void removeAssociatedAccount(AssociatedAccount associatedAccount) {
        showLoading();
        // The consent ids come from the logic object rather than from the chosen account, together
        // with that account's source bank id and name.
        DeleteConsentInput deleteConsentInput = new DeleteConsentInput(COMPONENT_TAG,
                removeAssociatedAccountLogic.getConsentsId(), associatedAccount.getSourceBankId(), associatedAccount.getSourceBankName());
        deleteConsentPresenter.deleteConsent(deleteConsentInput);
    }

    private void dismissAssociatedAccountsBottomSheet() {
        associatedAccountsBottomSheetDialog.dismiss();
    }

    private void onAddAssociatedAccountClick(View view) {
        openAssociatedAccountsNewPage(view);
    }

    private void openAssociatedAccountsNewPage(View view) {
        // The PSD2 page receives the number of consents from the last successful load, which is 0
        // if none has completed.
        PSD2ManagerFragment.PSD2PageArgs psd2PageArgs = new PSD2ManagerFragment.PSD2PageArgs(openBankConsentDetailCounter);
        goToPage(ApplicationPageTag.ASSOCIATE_ACCOUNTS_NEW_PAGE_TAG, psd2PageArgs, PSD2ManagerFragment.PSD2PageArgs.class);
    }

    private void populateResponseCustomerProductsList(ArrayList<CustomerProduct> list) {
        // The list is replaced rather than appended to, so accounts from a previously selected
        // group do not remain.
        responseCustomerProducts = new ArrayList<>();
        for (CustomerProduct customerProduct : list) {
            validateAccessAndAddProductInfoToList(customerProduct);
        }
    }

    /**
     * Configures the listener of the search input
     */
    private void searchTextChangeListener() {
        // The debouncer watches the chooser's search box with a 500 ms delay and reports to a
        // ProductSearchListener created for this fragment.
        SearchDebouncer searchDebouncer = new SearchDebouncer(productChooserSearchEt);
        searchDebouncer.listener = new ProductSearchListener(this);
        searchDebouncer.debounceDelayMs = 500;
    }

    /**
     * Reacts to a change of the search text, unless the change came from clearing the search field
     */
    private void handleSearchTextChanged(String chars) {
        if (clearProductChooserFilter) {
            clearProductChooserFilter = false;
            return;
        }
        // Text typed before the first adapter exists is ignored.
        if (adapter == null) {
            return;
        }
        searchCustomerProducts = new ArrayList<>();
        // Empty text restores every loaded product; any other text filters by number, name or
        // currency.
        if (StringUtils2.isEmpty(chars)) {
            searchCustomerProducts.addAll(responseCustomerProducts);
            adapter.setCustomerProductsList(searchCustomerProducts);
        } else {
            defineWhatWithUse(chars);
        }
        adapter.notifyDataSetChanged();
        // The empty state appears only when products exist but none match; otherwise the list is
        // shown again.
        if (ListUtils.isEmpty(searchCustomerProducts) && !listOfAllProducts.isEmpty()) {
            enableStateView();
        } else {
            disableStateView();
        }
    }

    /**
     * Searches the products by number, name or currency
     */
    private void defineWhatWithUse(String chars) {
        filterWithStream(chars);
    }

    public static void reloadProducts(MyProductsFragment myProductsFragment) {
        myProductsFragment.reloadProductsAfterConsentDeleted();
    }

    /**
     * Reloads through the plain products request, with the same input as the first load.
     */
    private void reloadProductsAfterConsentDeleted() {
        getProducts();
    }

    public static void dismissAssociatedAccountsDialog(MyProductsFragment myProductsFragment) {
        myProductsFragment.dismissAssociatedAccountsBottomSheet();
    }

    public static void onAddAssociatedAccountClick(MyProductsFragment myProductsFragment, View view) {
        myProductsFragment.onAddAssociatedAccountClick(view);
    }

    public static void onSearchTextChanged(MyProductsFragment myProductsFragment, String chars) {
        myProductsFragment.handleSearchTextChanged(chars);
    }
}
