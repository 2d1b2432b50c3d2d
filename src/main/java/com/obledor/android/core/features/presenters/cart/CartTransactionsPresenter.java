/*
 * Drives the cart screens by turning view requests for the cart list, one transaction's details,
 * deleting a transaction and the cart counter into network calls, and turning the results back
 * into view callbacks. Each request method checks its input, records the caller's component tag,
 * builds a model that points back at this presenter, then hands a request, merged headers and a
 * callback to NetworkService. The model calls the listener methods further down. Those methods
 * hide the loading indicator once no tasks remain for the tag and forward the body, or null, to
 * the view. A successful delete also drops the cached counter response.
 */
package com.obledor.android.core.features.presenters.cart;

import app.network.callbacks.CartCounterCallback;
import app.network.callbacks.CartCounterModel;
import app.network.callbacks.CartCounterRequestTask;
import app.network.callbacks.CartFavoriteEmailOperationTask;
import app.network.callbacks.CartTransactionDetailCallback;
import app.network.callbacks.CartTransactionModel;
import app.network.callbacks.CartTransactionsCallback;
import app.network.callbacks.CartTransactionsModel;
import app.network.callbacks.CampaignOrCartCallback;
import app.network.callbacks.DeleteCartCallback;
import app.network.callbacks.SecureVerificationCartTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cart.CartTransactionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cart.CartTransactionDetailsInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.request.cart.RequestCartTransactionDetail;
import com.obledor.android.core.model.network.request.cart.RequestUserCart;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Acts as the listener for all four models it creates, so every network outcome comes back here
 * before it reaches the view state.
 */
@InjectViewState
public class CartTransactionsPresenter<T extends CartTransactionsView> extends BasePresenter<T>
        implements CartTransactionsModel.CartTransactionDetailsView, CartTransactionsModel.CartTransactionsView2, CartCounterModel.CartCounterListener, CartTransactionModel.DeleteCartTransactionListener {

    private static final String TAG = "CartTransactionsPresenter";

    /**
     * Tag of the most recent request. Each request method overwrites it, and every completion
     * callback checks pending tasks against this latest value rather than the tag of the request
     * that finished.
     */
    private Integer componentTag;


    /**
     * The details request is built from the transaction id, so a non-null input with a null id is
     * rejected in the same way as a null input.
     */
    private boolean cartTransactionDetailsIsValid(CartTransactionDetailsInput cartTransactionDetailsInput){
        return cartTransactionDetailsInput != null
                && cartTransactionDetailsInput.getCartTransactionId() != null;
    }

    public void cleanCacheCartCounter(){
        // Removes the stored response kept under the counter endpoint path, so counter data cached
        // before a delete is not kept.
        NetworkService.cleanResponseFromCache("private/cart/counter");
    }

    public void deleteCartTransaction(CartTransactionsPresenterDeleteInput deleteInput){

        // A null input fails straight to the view without touching componentTag or the loading
        // indicator, so this path needs no hideLoading.
        if(deleteInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteCartTransactionFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        this.componentTag = deleteInput.getComponentTag();

        CartTransactionModel cartTransactionModel = new CartTransactionModel(this);

        // Loading is shown only when no task is pending under this tag. The matching hideLoading
        // in the callbacks also waits until no tasks remain, so overlapping requests share one
        // indicator.
        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().showLoading();

        DeleteCartCallback deleteCartCallback = new DeleteCartCallback(cartTransactionModel);
        RequestCartProcess request = new RequestCartProcess(deleteInput.getExtendedProperties(), deleteInput.getCartTransaction());
        // Starts from no base headers, so only the caller's custom extra headers are sent.
        HashMap<String, String> map = BaseModel.mergeMaps(null, deleteInput.getCustomExtraHeaders());
        // The task carries the model, request, original input and callback. The model later
        // reports back through onDeleteCartTransactionSuccess or onDeleteCartTransactionFailed.
        NetworkService.getInstance().createWithCallback(map, false, new SecureVerificationCartTask(cartTransactionModel, request, deleteInput, deleteCartCallback, 1));

    }

    public void getCartCounter(BaseInput cartCounterInput){

        if(cartCounterInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCartCounterFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);

            return;

        }

        // Unlike the other requests, the counter request neither shows nor hides loading, and its
        // callbacks forward straight to the view.
        this.componentTag = cartCounterInput.getComponentTag();

        CartCounterModel model = new CartCounterModel(this);

        CartCounterCallback cartCounterCallback = new CartCounterCallback(model);

        RequestEmpty request = new RequestEmpty(cartCounterInput.getExtendedProperties());
        HashMap<String, String> map = BaseModel.mergeMaps(null, cartCounterInput.getCustomExtraHeaders());

        // Only this call passes true as the second argument to createWithCallback; the other three
        // requests pass false.
        NetworkService.getInstance().createWithCallback(map, true, new CartCounterRequestTask(model, request, cartCounterInput, cartCounterCallback));
    }

    public void getCartTransactionDetails(CartTransactionDetailsInput cartTransactionDetailsInput){

        // Invalid input is reported through the details-failure callback.
        if(!cartTransactionDetailsIsValid(cartTransactionDetailsInput)) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCartTransactionDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        this.componentTag = cartTransactionDetailsInput.getComponentTag();

        // Built with an extra 0 argument, unlike the single-argument constructor used for the list
        // request, and serves as the listener for the details callback.
        CartTransactionsModel cartTransactionsModel = new CartTransactionsModel(this, 0);

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().showLoading();

        CartTransactionDetailCallback cartTransactionDetailCallback = new CartTransactionDetailCallback(cartTransactionsModel);
        // Only the transaction id goes into this request object; the input itself travels
        // separately in the task below.
        RequestCartTransactionDetail request = new RequestCartTransactionDetail(cartTransactionDetailsInput.getCartTransactionId());
        HashMap<String, String> map = BaseModel.mergeMaps(null, cartTransactionDetailsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, false, new CampaignOrCartCallback(cartTransactionsModel, request, cartTransactionDetailsInput, cartTransactionDetailCallback, 1));

    }

    public void getCartTransactions(CartTransactionsPresenterGetCartInput cartTransactionsInput){

        if(cartTransactionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCartTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        this.componentTag = cartTransactionsInput.getComponentTag();

        CartTransactionsModel cartTransactionsModel = new CartTransactionsModel(this);

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().showLoading();

        CartTransactionsCallback cartTransactionsCallback = new CartTransactionsCallback(cartTransactionsModel);
        // All paging, filtering and ordering values are copied from the input unchanged. No
        // defaults are applied here, so null values pass through to the request as they are.
        RequestUserCart request = new RequestUserCart(cartTransactionsInput.getExtendedProperties(), cartTransactionsInput.getFrom(), cartTransactionsInput.getUntil(),
                cartTransactionsInput.getTransactionType(), cartTransactionsInput.getChannel(), cartTransactionsInput.getAccount(),
                cartTransactionsInput.getPageSize(), cartTransactionsInput.getPageNumber(), cartTransactionsInput.getOrderBy(), cartTransactionsInput.getOrderDescending());
        HashMap<String, String> map = BaseModel.mergeMaps(null, cartTransactionsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, false, new CartFavoriteEmailOperationTask(cartTransactionsModel, request, cartTransactionsInput, cartTransactionsCallback, 1));

    }

    // DeleteCartTransactionListener implementation
    @Override
    public void onDeleteCartTransactionFailed(String title, ErrorObj error) {

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        getViewState().onDeleteCartTransactionFailed(title, error);

    }

    @Override
    public void onDeleteCartTransactionSuccess(Response<ResponseCartProcess> result) {

        // The counter cache is cleared first, even when result is null, because a delete changes
        // what the counter endpoint would report.
        cleanCacheCartCounter();

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        // A null Response is forwarded as a null body rather than dropped, so the view gets
        // exactly one success call either way and must handle null.
        if(result != null){
            getViewState().onDeleteCartTransactionSuccess(result.body());
        }else{
            getViewState().onDeleteCartTransactionSuccess(null);
        }

    }

    // CartCounterListener implementation
    @Override
    public void onGetCartCounterFailed(String title, ErrorObj error) {
        // No hideLoading here, because getCartCounter never calls showLoading.
        getViewState().onGetCartCounterFailed(title, error);
    }

    @Override
    public void onGetCartCounterSuccess(Response<ResponseCartCounter> result) {

        if(result != null){
            getViewState().onGetCartCounterSuccess(result.body());
        }else{
            getViewState().onGetCartCounterSuccess(null);
        }

    }

    // CartTransactionDetailsView implementation
    @Override
    public void onGetCartTransactionDetailsFailed(String title, ErrorObj error) {

        // Failures hide loading under the same pending-task rule as successes, so the indicator
        // cannot stay up after the last task errors out.
        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        getViewState().onGetCartTransactionDetailsFailed(title, error);

    }

    @Override
    public void onGetCartTransactionDetailsSuccess(Response<ResponseCartTransactionDetail> result) {

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        if(result != null){
            // Only this success path wraps the body in an output object. The list, delete and
            // counter paths pass the raw response body.
            getViewState().onGetCartTransactionDetailsSuccess(new CartTransactionDetailsOutput(result.body()));
        }else{
            getViewState().onGetCartTransactionDetailsSuccess(null);
        }

    }

    //CartTransactionsListener implementation
    @Override
    public void onGetCartTransactionsFailed(String title, ErrorObj error) {

        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        getViewState().onGetCartTransactionsFailed(title, error);

    }

    @Override
    public void onGetCartTransactionsSuccess(Response<ResponseCartTransactions> result) {

        // Loading is hidden before the view receives data, so a view that starts another request
        // inside its success callback gets a fresh showLoading.
        if(!BaseModel.existPendingTasks(this.componentTag))
            getViewState().hideLoading();

        if(result != null){
            getViewState().onGetCartTransactionsSuccess(result.body());
        }else{
            getViewState().onGetCartTransactionsSuccess(null);
        }

    }

}
