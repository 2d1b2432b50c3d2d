/*
 * Gathers two pieces of dashboard data, the customer's product list and their pending product
 * processes, and reports to the view once both are known. getDashboardState issues both requests
 * through models built in the constructor. Each model callback records a State for its request and
 * calls resolveState, which builds the widgets when both states hold a result and re-issues any
 * request whose state is SERVICE_FAILED. buildWidgets then tells the view whether products and
 * pending processes exist, passing the stored process list or an empty one. Date, currency and
 * number patterns are loaded after the requests are issued.
 */
package com.obledor.android.core.features.presenters.dashboard;

import app.network.callbacks.ProductPendingProcessesModel;
import app.network.callbacks.ProductsModel;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.dashboard.DashboardSetupView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DashboardSetupPresenter<T extends DashboardSetupView> extends BasePresenter<T>
        implements ProductsModel.ProductsListener, ProductPendingProcessesModel.ProductPendingProcessListener {

    private ProductsModel productsModel;
    private ProductPendingProcessesModel productPendingProcessModel;

    /**
     * Set only when a pending-process response has a non-empty list and not cleared on later empty
     * results, which is why buildWidgets passes it only when the state is NON_EMPTY_RESULT.
     */
    private ProductPendingProcessesListOutput pendingProcesses;
    private ProductPendingProcessesInput productPendingProcessesInput;
    /**
     * Null means getProducts builds a default all-product-types input from the component tag.
     */
    private ProductsInput productsInput;

    /**
     * Each state moves from REQUESTING to EMPTY_RESULT, NON_EMPTY_RESULT or SERVICE_FAILED. Both
     * start as REQUESTING so resolveState has a non-null value to switch on.
     */
    private State productsState;
    private State processesState;
    private Integer componentTag;

    public DashboardSetupPresenter() {
        productsModel = new ProductsModel(this);
        productPendingProcessModel = new ProductPendingProcessesModel(this);

        productsState = processesState = State.REQUESTING;
    }

    public void getDashboardState(ProductPendingProcessesInput processInput) {
        if (processInput == null) {
            getViewState().onDashboardSetupFailed();
            return;
        }
        productPendingProcessesInput = processInput;
        // Resets any product input left from a two-argument call, so the default product input is
        // used.
        productsInput = null;
        componentTag = processInput.getComponentTag();

        getProducts();
        getPendingProcesses();
        // Builds right away only if both callbacks have already stored a result. Otherwise the
        // callbacks call resolveState again when they arrive.
        resolveState();

        ConfigData.getDatePatterns().loadPatterns();
        ConfigData.getCurrencyPatterns().loadPatterns();
        ConfigData.getNumberPatterns().loadPatterns();
    }

    public void getDashboardState(ProductPendingProcessesInput processInput, ProductsInput productsInput) {
        if (processInput == null || productsInput == null) {
            getViewState().onDashboardSetupFailed();
            return;
        }
        this.productPendingProcessesInput = processInput;
        this.productsInput = productsInput;
        componentTag = processInput.getComponentTag();

        getProducts();
        getPendingProcesses();
        resolveState();

        ConfigData.getDatePatterns().loadPatterns();
        ConfigData.getCurrencyPatterns().loadPatterns();
        ConfigData.getNumberPatterns().loadPatterns();
    }

    private void buildWidgets() {

        // Returns unless both states are EMPTY_RESULT or NON_EMPTY_RESULT, so REQUESTING or
        // SERVICE_FAILED on either side postpones the build.
        if (!(State.EMPTY_RESULT.equals(productsState) || State.NON_EMPTY_RESULT.equals(productsState)) ||
                !(State.EMPTY_RESULT.equals(processesState) || State.NON_EMPTY_RESULT.equals(processesState)))
            return;

        /*-- remove circular progress bar once all the widgets will be built --*/
        boolean userHasProducts = State.NON_EMPTY_RESULT.equals(productsState);
        boolean hasPendingProcesses = State.NON_EMPTY_RESULT.equals(processesState);

        if (!BaseModel.existPendingTasks(componentTag) && !BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onDashboardSetupSuccess(userHasProducts,
                hasPendingProcesses, hasPendingProcesses ? pendingProcesses : new ProductPendingProcessesListOutput());
    }

    private void getPendingProcesses() {
        // Marked REQUESTING before the call so resolveState does not issue the same retry again
        // until the new result arrives.
        processesState = State.REQUESTING;
        productPendingProcessModel.getProductPendingProcesses(productPendingProcessesInput, productPendingProcessesInput.getCustomExtraHeaders());
    }

    private void getProducts() {
        productsState = State.REQUESTING;

        ProductsInput input = productsInput;
        if (input == null) {
            // Example: a one-argument getDashboardState call with component tag 7 requests
            // ALL_TYPES_OF_PRODUCTS for tag 7.
            input = new ProductsInput(componentTag, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null);
        }

        productsModel.getProducts(false, input);
    }

    private void resolveState() {
        switch (productsState) {
            case EMPTY_RESULT:
            case NON_EMPTY_RESULT:
                if (processesState == State.EMPTY_RESULT || processesState == State.NON_EMPTY_RESULT) {
                    buildWidgets();
                }
                break;
            // A failed products request is re-issued only when some later callback runs
            // resolveState, since the failure paths set SERVICE_FAILED without calling it.
            case SERVICE_FAILED:
                getProducts();
                break;
        }

        switch (processesState) {
            // SERVICE_FAILED here comes only from a success response with no result, because a
            // process failure is recorded as EMPTY_RESULT.
            case SERVICE_FAILED:
                /*--- pending processes can be empty or not ---*/
                getPendingProcesses();
                break;
        }
    }

    /*--- ProductsModel request callback ---*/
    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The view is told the setup failed, but the state stays SERVICE_FAILED so the next
        // resolveState run retries the products request.
        productsState = State.SERVICE_FAILED;
        getViewState().onDashboardSetupFailed();
    }

    @Override
    public void onGetProductsSuccess(Response<ResponseCustomerProducts> response) {
        if (response.body() != null && response.body().getResult() != null) {
            /*-- check whether user has financial products or not --*/
            ResponseCustomerProducts.ResponseCustomerProductsResult responseResult = response.body().getResult();

            // The session flag is set from the list before the state is decided, and is true when
            // at least one product came back.
            SessionInformation.getSingleton().setUserHasProducts(!responseResult.getListCustomerProducts().isEmpty());

            if (responseResult.getListCustomerProducts().isEmpty()) {
                productsState = State.EMPTY_RESULT;
            } else {
                productsState = State.NON_EMPTY_RESULT;
            }

            resolveState();
        } else {
            productsState = State.SERVICE_FAILED;
            getViewState().onDashboardSetupFailed();
        }
    }

    /*--- ProductPendingProcessesModel request callback ---*/
    @Override
    public void onProductPendingProcessFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A failed process request counts as having no pending processes, so the dashboard can
        // still build from the products result.
        processesState = State.EMPTY_RESULT;
        resolveState();
    }

    @Override
    public void onProductPendingProcessSuccess(ResponseProductPendingProcess response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response.getPendingProcessesResult() != null) {
            // A null or empty list both count as EMPTY_RESULT.
            if (response.getPendingProcessesResult().getProductPendingProcessList() == null ||
                    response.getPendingProcessesResult().getProductPendingProcessList().isEmpty()) {
                processesState = State.EMPTY_RESULT;
            } else {
                processesState = State.NON_EMPTY_RESULT;
                pendingProcesses = new ProductPendingProcessesListOutput(response);
            }

            resolveState();
        } else {
            processesState = State.SERVICE_FAILED;
            getViewState().onDashboardSetupFailed();
        }
    }

    public enum State {
        REQUESTING,
        EMPTY_RESULT,
        NON_EMPTY_RESULT,
        SERVICE_FAILED
    }
}
