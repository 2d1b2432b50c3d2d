/*
 * Loads the data a cheque-request screen needs (branches, cheque types, related customers) and
 * sends the cheque request, either directly or for store and forward. Each entry point checks its
 * input, records its component tag in componentTag, shows loading, and starts a model or network
 * callback built with this presenter as listener. The model reports back through the listener
 * methods at the bottom. These hide loading and pass the result to the Moxy view state. Loading is
 * shown or hidden only when BaseModel.existPendingTasks reports nothing pending for the tag of the
 * latest call.
 */
package com.obledor.android.core.features.presenters.cheques.requestCheques;

import app.network.callbacks.BranchesModel;
import app.network.callbacks.ChequeTypesModel;
import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.IntegratedPositionOrCustomersTask;
import app.network.callbacks.RelatedCustomersModel;
import app.network.callbacks.RequestChequesModel;
import app.network.callbacks.RequestChequesRequestCallback;
import app.network.callbacks.ChequeTypesRequestCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * Implements the four model listener interfaces so that each model, built with this as its
 * argument, reports success or failure straight back here.
 */
@InjectViewState
public class RequestChequesPresenter<T extends RequestChequesView> extends BasePresenter<T> implements
        ChequeTypesModel.ChequeTypesListener, RelatedCustomersModel.RelatedCustomersView2,
        BranchesModel.BranchesListener, RequestChequesModel.RequestChequesListener {
    public static final int TRANSACTION_ID = 279;

    /**
     * Overwritten by every entry point and read by every callback, so the pending-task check
     * always uses the tag of the most recent call, even for a response started by an earlier call.
     */
    private Integer componentTag;

    /**
     * Sends the same RequestRequestCheques body as makeRequestCheques, but with store-and-forward
     * headers instead of credential and favorite headers. A null input is answered at once through
     * onRequestChequesFailed and starts nothing.
     */
    public void addToStoreAndForward(RequestChequesInput input) {
        if (input == null){
            getViewState().onRequestChequesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }

        componentTag = input.getComponentTag();
        RequestChequesModel requestChequesModel = new RequestChequesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The map starts with ITSAPP-SF set to true, and the operation id is always added. If
        // getOperationId returns null, the header value is null.
        HashMap<String, String> tempExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-SF","true");
        tempExtraHeaders.put("ITSAPP-OPERID", input.getOperationId());
        // The date header is optional: with no store-and-forward date, only the flag and operation
        // id go out. The java.util.Date is turned into a Joda DateTime through its millisecond
        // value before being formatted for the server.
        if (input.getStoreAndForwardDate() != null){
            tempExtraHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(new DateTime(input.getStoreAndForwardDate().getTime())));
        }

        RequestRequestCheques item = new RequestRequestCheques(input);
        // Headers built here are merged with the caller's custom extra headers by
        // BaseModel.mergeMaps before the request is queued.
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(tempExtraHeaders, input.getCustomExtraHeaders());
        // Uses the same callback class as makeRequestCheques, so the outcome arrives at
        // onRequestChequesSuccess or onRequestChequesFailed either way.
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new RequestChequesRequestCallback(requestChequesModel, item, input));
    }

    /**
     * Builds a new map of six request fields each call. getQuantity must be non-null, because
     * toString is called on it; the other values are copied as they are, nulls included.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(RequestChequesInput requestChequeObj){
        HashMap<String, String> extraProperties = new HashMap<>();
        extraProperties.put("AccountNumber",  requestChequeObj.getAccountNumber());
        extraProperties.put("AccountCurrency", requestChequeObj.getAccountCurrency());
        extraProperties.put("DeliveryBranch", requestChequeObj.getDeliveryBranch());
        extraProperties.put("CheckbookTypeId", requestChequeObj.getCheckbookTypeId());
        extraProperties.put("Quantity", requestChequeObj.getQuantity().toString());
        extraProperties.put("Name", requestChequeObj.getName());
        return extraProperties;
    }

    /**
     * Each clean method passes one fixed relative path to NetworkService.cleanResponseFromCache.
     * This one uses the branches path, which has no private prefix, unlike the other two.
     */
    public void cleanCacheBranches() {
        NetworkService.cleanResponseFromCache("public/branches");
    }

    public void cleanCacheChequeTypes() {
        NetworkService.cleanResponseFromCache("private/cheques/chequeTypes");
    }

    public void cleanCacheRelatedCustomers() {
        NetworkService.cleanResponseFromCache("private/customer/relatedCustomers");
    }

    /**
     * Unlike the other loaders, this builds no request or headers here and hands the whole input
     * to BranchesModel.loadBranches.
     */
    public void getBranches(BaseInput input) {
        if (input == null){
            getViewState().onBranchesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }

        componentTag = input.getComponentTag();
        BranchesModel branchesModel = new BranchesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        branchesModel.loadBranches(input);
    }

    public void getChequeTypes(BaseInput input) {
        if (input == null){
            getViewState().onGetChequeTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }

        componentTag = input.getComponentTag();
        ChequeTypesModel chequeTypesModel = new ChequeTypesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // The body carries only the input's extended properties. mergeMaps gets null as its first
        // map, so the only extra headers are the caller's custom ones.
        RequestEmpty item = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, true, new ChequeTypesRequestCallback(chequeTypesModel, item, input));
    }

    /**
     * Puts tag and token into a new map under two fixed numeric string keys. Nothing in this class
     * calls it.
     */
    public HashMap<String, String> getHashMapForSmsToken(String tag, String token){
        HashMap<String, String> extraProperties = new HashMap<>();
        extraProperties.put("3", tag);
        extraProperties.put("5", token);
        return extraProperties;
    }

    public void getRelatedCustomers(BaseInput input) {
        if (input == null){
            getViewState().onGetRelatedCustomersFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }

        componentTag = input.getComponentTag();
        RelatedCustomersModel relatedCustomersModel = new RelatedCustomersModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        RequestEmpty item = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The related-customers call goes through IntegratedPositionOrCustomersTask, with the
        // constant 1 as its last argument, and reports to RelatedCustomersModel.
        NetworkService.getInstance().createWithCallback(extraHeaders, true, new IntegratedPositionOrCustomersTask(relatedCustomersModel, item, input, 1));
    }

    /**
     * Sends the cheque request at once. Headers are added only when the matching input fields are
     * set, and the body is built from the whole input.
     */
    public void makeRequestCheques(RequestChequesInput input) {
        if (input == null){
            getViewState().onRequestChequesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }

        componentTag = input.getComponentTag();
        RequestChequesModel requestChequesModel = new RequestChequesModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        HashMap<String, String> tempExtraHeaders = new HashMap<>();
        // Both token headers are set together and only when the credential type is non-empty and a
        // token value exists. With a credential type but a null token, neither is sent.
        if (input.getCredentialType() != null && !input.getCredentialType().isEmpty()) {
            if (input.getTokenValue() != null) {
                tempExtraHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
                // The token is passed through FetchSecretTask.encryptPasswordInteractionID, and
                // the result is trimmed before it is used as a header value.
                tempExtraHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
            }
        }

        // A null or empty favorite id adds no header.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            tempExtraHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        RequestRequestCheques item = new RequestRequestCheques(input);
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(tempExtraHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new RequestChequesRequestCallback(requestChequesModel, item, input));
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        // Every callback follows the same order: hide loading if nothing is pending for
        // componentTag, then forward to the view. If another task for that tag is still running,
        // the spinner stays up until that task's own callback finds none left.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onBranchesFailed(message, error);
    }

    @Override
    public void onBranchesSuccess(Response<ResponseBranches> responseBranches) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Retrofit Response is passed on as a null body rather than dropped, so the view
        // must handle null on success.
        if (responseBranches != null)
            getViewState().onBranchesSuccess(responseBranches.body());
        else
            getViewState().onBranchesSuccess(null);
    }

    @Override
    public void onGetChequeTypesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetChequeTypesFailed(message, error);
    }

    @Override
    public void onGetChequeTypesSuccess(Response<ResponseChequeTypes> responseChequeTypes) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseChequeTypes != null)
            getViewState().onGetChequeTypesSuccess(responseChequeTypes.body());
        else
            getViewState().onGetChequeTypesSuccess(null);
    }

    @Override
    public void onGetRelatedCustomersFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetRelatedCustomersFailed(message, error);
    }

    @Override
    public void onGetRelatedCustomersSuccess(Response<ResponseRelatedCustomers> responseRelatedCustomers) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseRelatedCustomers != null)
            getViewState().onGetRelatedCustomersSuccess(responseRelatedCustomers.body());
        else
            getViewState().onGetRelatedCustomersSuccess(null);
    }

    @Override
    public void onRequestChequesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onRequestChequesFailed(message, error);
    }

    @Override
    public void onRequestChequesSuccess(Response<ResponseRequestCheques> responseRequestCheques) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // The only success path that wraps the body, here in RequestChequesOutput, before it
        // reaches the view. A null response still gives the view null, not an empty output.
        if (responseRequestCheques != null)
            getViewState().onRequestChequesSuccess(new RequestChequesOutput(responseRequestCheques.body()));
        else
            getViewState().onRequestChequesSuccess(null);
    }
}
