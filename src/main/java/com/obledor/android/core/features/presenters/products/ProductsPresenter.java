/*
 * Loads the customer's products through ProductsModel and narrows the response before it reaches
 * the view. getProducts copies the filter criteria from the input into fields, shows loading, and
 * starts the request. The model replies through onGetProductsSuccess or onGetProductsFailed, and
 * both read those fields. On success, products are filtered by status, then currency, then
 * visibility. After that, products of type 18 whose account number fails hasAccessToAccount for
 * the stored transaction id are dropped. The criteria live in fields, so a second getProducts call
 * before the first reply changes the filters applied to that reply.
 */
package com.obledor.android.core.features.presenters.products;

import app.network.callbacks.ProductsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.objects.login.LoginAccountFilter;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.core.utils.collections.IPredicate;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ProductsPresenter<T extends ProductsView> extends BasePresenter<T> implements ProductsModel.ProductsListener {

    private static final String TAG = "ProductsPresenter";

    /**
     * Component tag from the last input; the callbacks use it to decide whether to hide loading.
     */
    private Integer componentTag;
    /**
     * When true, filterByVisibility keeps only products whose getVisible is true.
     */
    private Boolean isProductVisible;
    /**
     * Allowed product statuses; null or empty means no status filter.
     */
    private ArrayList<Integer> productStatus;
    /**
     * Allowed currency codes; null or empty means no currency filter.
     */
    private ArrayList<String> currencies;
    /**
     * Operation id passed to hasAccessToAccount; 0 lets any operation filter of an account match.
     */
    private int transactionId = 0;

    public void getProducts(ProductsInput productsInput) {
        if (productsInput != null) {

            this.componentTag = productsInput.getComponentTag();
            this.isProductVisible = productsInput.getProductVisible();
            this.productStatus = productsInput.getProductStatus();
            // A null transaction id resets the value to 0.
            if (productsInput.getTransactionId() != null)
                this.transactionId = productsInput.getTransactionId();
            else
                this.transactionId = 0;
            this.currencies = productsInput.getCurrencies();

            ProductsModel productsModel = new ProductsModel(ProductsPresenter.this);
            // Loading is shown only when no task for this component tag is pending, and the
            // callbacks apply the same test before hiding it.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The reply arrives through this presenter's ProductsListener methods, because the
            // model was built with this presenter.
            productsModel.getProducts(true, productsInput);

        } else {
            // Null input fails at once with error code "5" and makes no request; loading was never
            // shown in this case.
            ErrorObj ex = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetProductsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), ex);
        }
    }

    public void cleanCacheProducts() {
        // Drops the cached response stored under the customer products path.
        NetworkService.cleanResponseFromCache("private/customer/getCustomerProducts");
    }

    @Override
    public void onGetProductsSuccess(Response<ResponseCustomerProducts> object) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A reply with no body is passed on as null, without filtering.
        if (object.body() != null) {
            ResponseCustomerProducts response = object.body();
            ArrayList<CustomerProduct> products = object.body().getResult().getListCustomerProducts();
            // Each filter returns either a new list or the same list when its criterion is unset.
            // The result is written back into the response before filterAccounts, because
            // filterAccounts reads the list from the response.
            products = filterByStatus(products);
            products = filterByCurrencies(products);
            products = filterByVisibility(products);

            response.getResult().setListCustomerProducts(products);
            response = filterAccounts(response);

            getViewState().onGetProductsSuccess(response);
        } else {
            getViewState().onGetProductsSuccess(null);
        }
    }


    @Override
    public void onGetProductsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetProductsFailed(message, errorObj);
    }

    private ResponseCustomerProducts filterAccounts(ResponseCustomerProducts response) {
        ArrayList<CustomerProduct> products = response.getResult().getListCustomerProducts();
        // Walks backwards so that removing an element does not shift the indices still to be
        // visited.
        for (int i = products.size() - 1; i >= 0; i--) {
            CustomerProduct transactionProduct = products.get(i);
            if (!hasAccessToAccount(transactionProduct.getNumber(), transactionId)) {
                // only products of type 18 are removed when the account is not accessible
                if (transactionProduct.getType() == 18)
                    products.remove(transactionProduct);
            }
        }
        response.getResult().setListCustomerProducts(new ArrayList<>(products));
        return response;
    }

    /**
     * The account is matched by number in ConfigData's login accounts. An excluded account is
     * denied. An account with no filters, a null filter list or an empty filter list is allowed.
     * Otherwise it is allowed only if a filter for this operation (or any filter when operationId
     * is 0) can execute. Example: filters {op 7 cannot execute, op 9 can}. Id 9 gives true. Id 5
     * gives false. Id 0 reaches op 9 and gives true. An account that is not listed falls back to
     * getAllowNewAccounts.
     */
    public static boolean hasAccessToAccount(String accountNumber, int operationId) {
        if (ConfigData.getLoginAccounts() == null) {
            return false;
        }

        boolean accountFound = false;
        if (ConfigData.getLoginAccounts().getAccounts() != null) {
            // Iterates over a copy of the configured accounts.
            List<LoginAccount> loginAccountsList = new ArrayList<>(ConfigData.getLoginAccounts().getAccounts());
            for (LoginAccount loginAccount : loginAccountsList) {
                if (accountNumber.equals(loginAccount.getAccountNumber())) {

                    if (!loginAccount.getIncluded()) {
                        return false;
                    }

                    if (loginAccount.getAccountFilters() == null) {
                        return true;
                    } else if (loginAccount.getAccountFilters().getLoginAccountFilterList() == null) {
                        return true;
                    } else if (loginAccount.getAccountFilters().getLoginAccountFilterList().size() == 0) {
                        return true;
                    } else {
                        for (LoginAccountFilter loginAccountFilter : loginAccount.getAccountFilters().getLoginAccountFilterList()) {
                            if (operationId == 0 || loginAccountFilter.getOperationId() == operationId) {
                                if (loginAccountFilter.getCanExecute())
                                    return true;
                            }
                        }
                        // Records that a matching account existed but no filter allowed the
                        // operation, so the final return is false even when new accounts are
                        // allowed.
                        accountFound = true;
                    }
                }
            }
        }

        // accounts missing from the login configuration depend on whether new accounts are allowed
        return !accountFound && ConfigData.getLoginAccounts().getAllowNewAccounts();
    }

    /**
     * Keeps products whose status is in productStatus; with no criterion, the same list is
     * returned.
     */
    private ArrayList<CustomerProduct> filterByStatus(ArrayList<CustomerProduct> products) {
        if (productStatus != null && !productStatus.isEmpty()) {
            Collection collection = CollectionUtils.filter(products, new IPredicate<CustomerProduct>() {
                @Override
                public boolean apply(CustomerProduct product) {
                    return productStatus.contains(product.getStatus());
                }
            });
            return new ArrayList<>(collection);
        } else {
            return products;
        }
    }

    /**
     * Keeps products whose currency is in currencies; with no criterion, the same list is
     * returned.
     */
    private ArrayList<CustomerProduct> filterByCurrencies(ArrayList<CustomerProduct> products) {
        if (currencies != null && !currencies.isEmpty()) {
            Collection collection = CollectionUtils.filter(products, new IPredicate<CustomerProduct>() {
                @Override
                public boolean apply(CustomerProduct product) {
                    return currencies.contains(product.getCurrency());
                }
            });
            return new ArrayList<>(collection);
        } else {
            return products;
        }
    }

    /**
     * The criterion is unboxed here, so it is read as true or false.
     */
    private ArrayList<CustomerProduct> filterByVisibility(ArrayList<CustomerProduct> products) {
        if (isProductVisible) {
            Collection collection = CollectionUtils.filter(products, new IPredicate<CustomerProduct>() {
                @Override
                public boolean apply(CustomerProduct product) {
                    return product.getVisible();
                }
            });
            return new ArrayList<>(collection);
        } else {
            return products;
        }
    }
}
