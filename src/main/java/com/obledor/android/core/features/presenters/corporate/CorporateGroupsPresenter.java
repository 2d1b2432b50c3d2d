/*
 * Loads corporate custom groups and the accounts of one group for a CorporateGroupsView. Each
 * public method validates its input, stores the component tag, shows loading when nothing is
 * pending for that tag, and sends a request through NetworkService with a dispatcher and callback
 * wrapping a CorporateGroupsModel; the model answers through this presenter's listener methods.
 * getCorporateGroupAccountsByIdGroup also stores filter settings in fields, and
 * onGetCorporateGroupAccountsSuccess applies them later, so those fields hold the latest request's
 * values when results arrive. Account results pass through visibility, status, currency and access
 * filters in that order before reaching the view.
 */
package com.obledor.android.core.features.presenters.corporate;

import app.network.callbacks.CorporateCustomGroupsCallback;
import app.network.callbacks.CorporateGroupAccountsCallback;
import app.network.callbacks.CorporateGroupsModel;
import app.network.callbacks.GroupAccountsDispatcher;
import app.network.callbacks.OperationDetailsDispatcher;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccountFilter;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.corporate.RequestCorporateGroupAccounts;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.obledor.android.core.CoreApplicationClass;

import com.obledor.android.core.utils.collections.CollectionUtils;

import java.util.ArrayList;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CorporateGroupsPresenter<T extends CorporateGroupsView> extends BasePresenter<T> implements
        CorporateGroupsModel.CorporateCustomGroupsListener, CorporateGroupsModel.CorporateGroupAccountsListener {

    /**
     * Status whitelist; null or empty means no status filtering.
     */
    private ArrayList<Integer> productStatus;

    /**
     * Only Boolean.TRUE turns on visibility filtering; null or false leaves the list unchanged.
     */
    private Boolean isProductVisible;

    /**
     * Currency whitelist; null or empty disables currency filtering.
     */
    private ArrayList<String> currencies;

    /**
     * Defaults to 0, which hasAccessToAccount treats as any operation; it is overwritten only when
     * an input carries a non-null transaction id, so otherwise it keeps the previous request's
     * value.
     */
    private int transactionId = 0;

    private int componentTag;

    /**
     * Returns the same list when filtering is off or the list is empty; otherwise returns a new
     * list holding only products whose getVisible is true.
     */
    private ArrayList<CustomerProduct> filterVisibility(ArrayList<CustomerProduct> customerProducts) {
        if (isProductVisible == null || isProductVisible == false ||
                CollectionUtils.isEmpty(customerProducts)) {
            return customerProducts;
        }
        ArrayList<CustomerProduct> newCustomerProducts = new ArrayList<>();
        for (CustomerProduct customerProduct : customerProducts) {
            if (customerProduct.getVisible()) {
                newCustomerProducts.add(customerProduct);
            }
        }
        return newCustomerProducts;


    }

    private ArrayList<CustomerProduct> filterStatus(ArrayList<CustomerProduct> customerProducts) {
        // When a whitelist exists, products with a null status are dropped; e.g. whitelist [1, 3]
        // with statuses 1, null, 2, 3 keeps the first and last products.
        if (CollectionUtils.isEmpty(productStatus)) {
            return customerProducts;
        }
        ArrayList<CustomerProduct> newCustomerProducts = new ArrayList<>();

        for (CustomerProduct customerProduct : customerProducts) {
            if (customerProduct.getStatus() != null) {
                if (productStatus.contains(customerProduct.getStatus())) {
                    newCustomerProducts.add(customerProduct);
                }
            }
        }

        return newCustomerProducts;
    }

    private ArrayList<CustomerProduct> filterCurrencies(ArrayList<CustomerProduct> customerProducts) {
        // Same rule as status: a null currency is dropped when a whitelist is set; e.g. ["USD"]
        // keeps only USD products.
        if (CollectionUtils.isEmpty(currencies)) {
            return customerProducts;
        }
        ArrayList<CustomerProduct> newCustomerProducts = new ArrayList<>();

        for (CustomerProduct customerProduct : customerProducts) {
            if (customerProduct.getCurrency() != null) {
                if (currencies.contains(customerProduct.getCurrency())) {
                    newCustomerProducts.add(customerProduct);
                }
            }
        }

        return newCustomerProducts;
    }

    /**
     * Removes items from the list it is given, not from a copy; the caller passes a freshly copied
     * list.
     */
    private ArrayList<CustomerProduct> filterAccessAccounts(ArrayList<CustomerProduct> customerProducts) {

        if (CollectionUtils.isEmpty(customerProducts)) {
            return customerProducts;
        }

        // Walks backwards so removing an element does not shift products that are still to be
        // checked.
        for (int i = customerProducts.size() - 1; i >= 0; i--) {
            CustomerProduct customerProduct = customerProducts.get(i);
            if ((!hasAccessToAccount(customerProduct.getNumber(), transactionId))) {
                // Only products of type 18 are removed for lacking access; products of any other
                // type stay even without access.
                if (customerProduct.getType() == 18) {
                    customerProducts.remove(customerProduct);
                }
            }

        }

        return customerProducts;

    }

    /**
     * Decides access from the session's login accounts: no login-account data means no access, and
     * a number absent from the list falls back to getAllowNewAccounts.
     */
    private boolean hasAccessToAccount(String accountNumber, int operation) {
        if (ConfigData.getLoginAccounts() == null) {
            return false;
        }

        boolean accountInSession = false;

        if (ConfigData.getLoginAccounts().getAccounts() != null) {
            // iterate over a copy of the session accounts
            for (LoginAccount account : new ArrayList<>(ConfigData.getLoginAccounts().getAccounts())) {
                // accountNumber must be non-null, since equals is called on it.
                if (accountNumber.equals(account.getAccountNumber())) {
                    accountInSession = true;
                    // For a matching account: excluded → false; no filters or an empty filter list
                    // → true; otherwise some filter must both match the operation (or operation is
                    // 0) and allow execution. E.g. with operation 7 and filters {op 3, can}, {op
                    // 7, cannot}, no filter qualifies; with operation 0, the first filter grants
                    // access.
                    if (!account.getIncluded()) {
                        return false;
                    } else if (account.getAccountFilters() == null) {
                        return true;
                    } else if (account.getAccountFilters().getLoginAccountFilterList() == null) {
                        return true;
                    } else if (account.getAccountFilters().getLoginAccountFilterList().size() == 0) {
                        return true;
                    } else {
                        for (LoginAccountFilter filter : account.getAccountFilters().getLoginAccountFilterList()) {
                            if ((operation == 0 || filter.getOperationId().intValue() == operation) && filter.getCanExecute()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached either after no account matched, or after matches whose filters all failed; only
        // the first case consults getAllowNewAccounts.
        if (!accountInSession) {
            return ConfigData.getLoginAccounts().getAllowNewAccounts();
        }
        return false;
    }

    private void invalidPresenterInputErrorOnGetCorporateCustomGroups() {
        // The view receives the generic server-error text as its message, while the ErrorObj
        // carries the invalid-input text.
        ErrorObj apiError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetCorporateCustomGroupsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), apiError);
    }

    /**
     * Leaves the account filter fields untouched; they are used only by the group-accounts flow.
     */
    public void getCorporateCustomGroups(BaseInput baseInput) {

        if (baseInput == null) {
            invalidPresenterInputErrorOnGetCorporateCustomGroups();
            return;
        }
        componentTag = baseInput.getComponentTag();

        CorporateGroupsModel model = new CorporateGroupsModel(this);

        if (!BaseModel.existPendingTasks(baseInput.getComponentTag())) {
            getViewState().showLoading();
        }

        CorporateCustomGroupsCallback callback = new CorporateCustomGroupsCallback(model);
        RequestEmpty requestApi = new RequestEmpty(baseInput.getExtendedProperties());

        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders()), false, new OperationDetailsDispatcher(model, requestApi, baseInput, callback, 0));
    }


    private void invalidPresenterInputErrorOnGetCorporateGroupAccounts() {
        ErrorObj apiError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetCorporateGroupAccountsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), apiError);
    }

    public void getCorporateGroupAccountsByIdGroup(final CorporateGroupAccountsInput baseInput) {
        // A null input and a missing group id are rejected the same way, before any field is
        // changed.
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetCorporateGroupAccounts();
            return;
        }

        if (baseInput.getIdGroup() == null) {
            invalidPresenterInputErrorOnGetCorporateGroupAccounts();
            return;
        }
        componentTag = baseInput.getComponentTag();
        // These fields are read later in onGetCorporateGroupAccountsSuccess, so a newer request
        // replaces the filters applied to an older request's answer.
        productStatus = baseInput.getProductStatus();
        isProductVisible = baseInput.getProductVisible();
        if (baseInput.getTransactionId() != null) {
            transactionId = baseInput.getTransactionId();
        }
        currencies = baseInput.getCurrencies();
        CorporateGroupsModel model = new CorporateGroupsModel(this, 0);

        if (!BaseModel.existPendingTasks(baseInput.getComponentTag())) {
            getViewState().showLoading();
        }

        CorporateGroupAccountsCallback callback = new CorporateGroupAccountsCallback(model);
        RequestCorporateGroupAccounts requestApi = new RequestCorporateGroupAccounts(baseInput.getExtendedProperties(), baseInput.getIdGroup());

        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders()), false,  new GroupAccountsDispatcher(model, requestApi, baseInput, callback, 0));
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String error, ErrorObj apiError) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCorporateCustomGroupsFailed(error, apiError);
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(Response<ResponseCorporateCustomGroups> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null body or null result reaches the view as a success carrying null.
        if (response.body() != null && response.body().getResult() != null) {
            // Keeps only groups whose getVisible is true; totalRows is copied from the server
            // unchanged, not recounted after this filtering.
            ArrayList<CorporateCustomGroup> filterGroups = new ArrayList<>();
            for (CorporateCustomGroup group : response.body().getResult().getCorporateCustomGroupList()) {
                if(group.getVisible()){
                    filterGroups.add(group);
                }
            }
            CorporateCustomGroupsOutput corporateCustomGroupsOutput = new CorporateCustomGroupsOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), filterGroups, response.body().getResult().getTotalRows());


            getViewState().onGetCorporateCustomGroupsSuccess(corporateCustomGroupsOutput);

        } else {
            getViewState().onGetCorporateCustomGroupsSuccess(null);
        }
    }


    @Override
    public void onGetCorporateGroupAccountsFailed(String error, ErrorObj apiError) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCorporateGroupAccountsFailed(error, apiError);
    }


    @Override
    public void onGetCorporateGroupAccountsSuccess(Response<ResponseCorporateGroupAccounts> response) {
        // Hides loading only when no task for the stored tag is pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response.body() != null && response.body().getResult() != null) {
            ArrayList<CustomerProduct> customerProducts = response.body().getResult().getLstAccounts();
            // A null account list becomes empty, so the filters below always receive a list.
            if (customerProducts == null) {
                customerProducts = new ArrayList<>();
            }
            // Each step is wrapped in a new ArrayList, so the last filter, which removes in place,
            // works on a copy and never touches the list held by the response. E.g. products A
            // (hidden), B (status 2, USD), C (status 1, EUR) with visibility on, status [1, 2] and
            // currencies ["USD"] leave only B, before the access check.
            customerProducts = new ArrayList<>(filterVisibility(customerProducts));
            customerProducts = new ArrayList<>(filterStatus(customerProducts));
            customerProducts = new ArrayList<>(filterCurrencies(customerProducts));
            customerProducts = new ArrayList<>(filterAccessAccounts(customerProducts));


            CorporateGroupAccountsOutput corporateGroupAccountsOutput = new CorporateGroupAccountsOutput(response.body().getError(),
                    response.body().getStatus(), response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    customerProducts,
                    response.body().getResult().getIdGroup(),
                    response.body().getResult().getName(),
                    response.body().getResult().getOrder());

            getViewState().onGetCorporateGroupAccountsSuccess(corporateGroupAccountsOutput);

        } else {
            getViewState().onGetCorporateGroupAccountsSuccess(null);
        }
    }

    /**
     * Static check on the session's selected profile: true only when its source id is non-null and
     * equals the VIRTUAL_ENTITY source id; it uses no presenter state.
     */
    public static boolean isCorporateGroupUser() {

        return SessionInformation.getSingleton().getUserProfileSelected().getSourceId() != null && SessionInformation
                .getSingleton()
                .getUserProfileSelected()
                .getSourceId().intValue() == UserProfile.CustomerSource.VIRTUAL_ENTITY.getSourceId();
    }
}
