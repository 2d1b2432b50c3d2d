/*
 * Runs the network and lookup steps of a transaction workflow and reports each result to the view.
 * The steps are transfer periodicities, operation details, matrix card challenge positions,
 * required authentication credentials, OTP sending, transaction id verification and configuration
 * lookup. Each network step first rejects a null input with error "5", then records the input's
 * componentTag and creates a model (or reuses one) with this presenter as listener. It shows
 * loading unless tasks are already pending for that tag, and then dispatches. The matching
 * listener callback hides loading under the same check and forwards to the view. The presenter
 * also holds screen-to-screen workflow state (input, output, operation, cart, favourite,
 * configuration, credentials) through plain getters and setters.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import app.network.callbacks.BiometricChallengeTask;
import app.network.callbacks.MatrixTokenCallback;
import app.network.callbacks.MessagesOrAuthTask;
import app.network.callbacks.ModelRequestDispatchCallback;
import app.network.callbacks.OperationsModel;
import app.network.callbacks.SendOtpTokenModel;
import app.network.callbacks.TransactionAuthenticationCallback;
import app.network.callbacks.TransactionConfigurationCallback;
import app.network.callbacks.TransferCategoriesModel;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class TransactionWorkflowPresenter<T extends TransactionWorkflowView> extends BasePresenter<T> implements TransferCategoriesModel.TransferPeriodicitiesListener
        , SendOtpTokenModel.TransactionIdListener
        , SendOtpTokenModel.TransactionAuthenticationListener
        , SendOtpTokenModel.MatrixTokenRequiredPositionsListener
        , SendOtpTokenModel.SendOtpTokenListener
        , OperationsModel.OperationDetailsListener {

    /**
     * Workflow state set by screens through the setters below. The presenter never fills this
     * itself.
     */
    private BaseTransactionOutput transactionOutput;
    private BaseTransactionInput transactionInput;
    private Operation operation;
    private CartTransactionItem cartTransactionItem;
    /**
     * Starts as an empty string rather than null, so getCartId returns a non-null value until a
     * caller sets null explicitly.
     */
    private String cartId = "";
    private FavouriteInput favourite;
    private TransactionConfigurationItem transactionConfiguration;
    /**
     * Filled by onTransactionAuthenticationServiceSuccess when the service returns a result, or
     * directly by its setter.
     */
    private List<TransactionCredential> transactionAuthenticationServiceCredentials;
    /**
     * Replaced by a new model on each OTP, matrix, authentication or id verification request. Only
     * the latest request's model is held.
     */
    private SendOtpTokenModel transactionModel;
    /**
     * Created lazily on the first operation details request and reused for every later one.
     */
    private OperationsModel operationModel;
    /**
     * Shared by all flows. Every callback checks pending tasks against the tag of the most
     * recently started request, not necessarily the one that is answering.
     */
    private Integer componentTag;

    /**
     * Clears the cached response kept under this service path, so the next configuration request
     * is not answered from cache.
     */
    public void cleanCacheAllTransactionConfiguration(){
        NetworkService.cleanResponseFromCache("private/allTransactionConfiguration");
    }

    public void cleanCachePeriodicityList(){
        NetworkService.cleanResponseFromCache("private/transfers/periodicities");
    }

    public void cleanCacheOperationDetails(){
        NetworkService.cleanResponseFromCache("private/operations/operationDetail");
    }

    public String getCartId() {
        return cartId;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public TransactionConfigurationItem getConfiguration() {
        return transactionConfiguration;
    }

    public FavouriteInput getFavourite() {
        return favourite;
    }

    /**
     * Asks for the matrix card positions the user must enter. The request is a challenge whose
     * authentication data carries only the matrix card credential type id, sent as a
     * BiometricChallengeTask with a MatrixTokenCallback on a fresh model.
     */
    public void getMatrixTokenRequiredPositions(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMatrixTokenRequiredPositionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // The tag is stored before the pending-task check so that both this check and the later
        // callback refer to the same component.
        componentTag = input.getComponentTag();

        transactionModel = new SendOtpTokenModel(this, this);

        // Loading is shown only when nothing is already pending for this tag, so concurrent
        // requests from one component share a single indicator.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        SendOtpTokenModel model = transactionModel;
        MatrixTokenCallback matrixTokenCallback = new MatrixTokenCallback(model);
        RequestChallenge challenge = new RequestChallenge(input.getExtendedProperties(), null,
                new AuthenticationData(null, null, CredentialType.MATRIX_CARD.getTypeId(), null, null, null));
        // Only the input's custom extra headers are merged into the request headers.
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, false, new BiometricChallengeTask(model, challenge, input, matrixTokenCallback));
    }

    public Operation getOperation() {
        return operation;
    }

    public void getOperationDetails(OperationDetailsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetOperationDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        // The same OperationsModel serves every operation details request made through this
        // presenter.
        if (operationModel == null) {
            operationModel = new OperationsModel(this);
        }

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        operationModel.getOperationDetails(input);
    }

    /**
     * Asks the service which credentials the transaction needs. The transaction id is sent as
     * text, together with the transaction-level flag and the input's authentication map. A
     * TransactionAuthenticationCallback on a fresh model returns the answer to
     * onTransactionAuthenticationServiceSuccess or onTransactionAuthenticationServiceFailed.
     */
    public void getTransactionAuthenticationService(TransactionAuthenticationServiceInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onTransactionAuthenticationServiceFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        transactionModel = new SendOtpTokenModel(this, 0);

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        SendOtpTokenModel model = transactionModel;
        model.authenticationCallback = new TransactionAuthenticationCallback(model);
        RequestTransactionAuthenticationService request = new RequestTransactionAuthenticationService(input.getExtendedProperties(),
                input.isTransactionLevel(), String.valueOf(input.getTransactionId()),
                input.getHashMapForTransactionAuthentication());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, false, new MessagesOrAuthTask(model, request, input, 1));
    }

    public List<TransactionCredential> getTransactionAuthenticationServiceCredentials() {
        return transactionAuthenticationServiceCredentials;
    }

    /**
     * Resolves the configuration synchronously from the session's cached list, without any network
     * call, loading indicator or componentTag. A missing list and a missing match both fail with
     * code "8" and the generic server error message. Both go through
     * onTransactionConfigurationFailed, so the view sees the same failure callback as for a
     * service error.
     */
    public void getTransactionConfiguration(TransactionConfigurationInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onTransactionConfigurationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        List<TransactionConfigurationItem> transactionConfigurationItems = SessionInformation.getSingleton().getTransactionConfigurationItems();
        if(transactionConfigurationItems == null){
            ErrorObj errorObj = new ErrorObj("8",
                    null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            onTransactionConfigurationFailed(errorObj.getMessage(), errorObj);
            return;
        }

        TransactionConfigurationItem itemFound = null;
        // The first item whose contact transaction id matches the input's id wins. Any later items
        // with the same id are ignored.
        for (TransactionConfigurationItem item:transactionConfigurationItems) {
            if(input.getTransactionId() == item.getContactTransactionID()){
                itemFound = item;
                break;
            }
        }

        if(itemFound != null) {
            // Routed through onTransactionConfigurationSuccess so the item is stored before the
            // view hears of it.
            onTransactionConfigurationSuccess(itemFound);
        } else {
            ErrorObj errorObj = new ErrorObj("8",
                    null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            onTransactionConfigurationFailed(errorObj.getMessage(), errorObj);
        }
    }

    public BaseTransactionInput getTransactionInput() {
        return transactionInput;
    }

    public BaseTransactionOutput getTransactionOutput() {
        return transactionOutput;
    }

    public void getTransferPeriodicities(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetTransferPeriodicitiesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        // A new model is built for each periodicities request and is not kept in a field.
        TransferCategoriesModel transferCategoriesModel = new TransferCategoriesModel(this);

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        transferCategoriesModel.getTransferPeriodicities(input);
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errorObj) {
        // Loading is hidden only once no tasks remain pending for the current tag. While other
        // requests from the same component are in flight, the indicator stays up.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetOperationDetailsFailed(message, errorObj);
    }

    @Override
    public void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A missing response is passed on as null. Otherwise the body, which may itself be null,
        // goes to the view.
        if (response != null) {
            getViewState().onGetOperationDetailsSuccess(response.body());
        }else{
            getViewState().onGetOperationDetailsSuccess(null);
        }
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetTransferPeriodicitiesFailed(message, errorObj);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(Response<ResponseGenericParameter> body) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The body is forwarded unchecked, so the view may receive null.
        getViewState().onGetTransferPeriodicitiesSuccess(body.body());
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onMatrixTokenRequiredPositionsFailed(message, errorObj);
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(Response<ResponseChallenge> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The challenge result is text of positions joined by hyphens. For example "3-7-12" splits
        // into the list ["3", "7", "12"], which the view uses as the positions to ask for.
        if (response != null) {
            ResponseChallenge responseChallenge = response.body();
            if (responseChallenge != null) {
                // The list is copied into an ArrayList because Arrays.asList gives a fixed-size
                // view that the view code could not add to or remove from.
                ArrayList<String> positions = new ArrayList<>(Arrays.asList(responseChallenge.getResult().getResult().split("-")));
                getViewState().onMatrixTokenRequiredPositionsSuccess(positions);
            }
        }else{
            getViewState().onMatrixTokenRequiredPositionsSuccess(null);
        }
    }

    @Override
    public void onSendOtpTokenFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSendOtpTokenFailed(message, errorObj);
    }

    @Override
    public void onSendOtpTokenSuccess(Response<ResponseSendOtpToken> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            getViewState().onSendOtpTokenSuccess(response.body());
        }else{
            getViewState().onSendOtpTokenSuccess(null);
        }
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onTransactionAuthenticationServiceFailed(message, errorObj);
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(Response<ResponseTransactionAuthenticationService> body) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        ResponseTransactionAuthenticationService authenticationService = body.body();

        // Credentials are replaced only when the service returned a result. Otherwise the
        // previously stored list is kept.
        if (authenticationService != null && authenticationService.getResult() != null) {
            transactionAuthenticationServiceCredentials = body.body().getResult().getRequestedCredentials();
        }

        // The output is built even when the body is null, so
        // TransactionAuthenticationServiceOutput receives whatever the response held.
        getViewState().onTransactionAuthenticationServiceSuccess(new TransactionAuthenticationServiceOutput(body.body()));
    }

    @Override
    public void onTransactionConfigurationFailed(String message, ErrorObj errorObj) {
        // No loading is hidden here, matching getTransactionConfiguration, which never shows it.
        getViewState().onTransactionConfigurationFailed(message, errorObj);
    }

    /**
     * Storing the item first means getConfiguration already returns it while the view's success
     * callback runs.
     */
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem item) {
        setConfiguration(item);
        getViewState().onTransactionConfigurationSuccess(item);
    }

    /**
     * Reports that the checked transaction id is available, after loading is hidden under the
     * usual pending-task check.
     */
    @Override
    public void onTransactionIdAvailable() {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onTransactionIdAvailable();
    }

    @Override
    public void onTransactionIdNotAvailable() {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onTransactionIdNotAvailable();
    }

    /**
     * Sends an OTP token through a fresh two-listener model. The result arrives at
     * onSendOtpTokenSuccess or onSendOtpTokenFailed.
     */
    public void sendOtpToken(SendOtpTokenInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendOtpTokenFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        transactionModel = new SendOtpTokenModel(this, this);

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        transactionModel.sendOtpToken(input);
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    /**
     * Also called by onTransactionConfigurationSuccess, so a configuration lookup overwrites any
     * value set here.
     */
    public void setConfiguration(TransactionConfigurationItem transactionConfiguration) {
        this.transactionConfiguration = transactionConfiguration;
    }

    public void setFavourite(FavouriteInput favourite) {
        this.favourite = favourite;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setTransactionAuthenticationServiceCredentials(List<TransactionCredential> transactionAuthenticationServiceCredentials) {
        this.transactionAuthenticationServiceCredentials = transactionAuthenticationServiceCredentials;
    }

    public void setTransactionInput(BaseTransactionInput transactionInput) {
        this.transactionInput = transactionInput;
    }

    public void setTransactionOutput(BaseTransactionOutput transactionOutput) {
        this.transactionOutput = transactionOutput;
    }

    /**
     * Checks a transaction id with the service. The id is placed on the model's public field and a
     * TransactionConfigurationCallback is attached before dispatch. The request carries only the
     * extended properties, and this call passes true to createWithCallback where the other
     * requests pass false. The outcome reaches onTransactionIdAvailable or
     * onTransactionIdNotAvailable, or the view's failure callback when the input is null.
     */
    public void verifyTransactionIdOperation(TransactionConfigurationInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onTransactionIdValidationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        transactionModel = new SendOtpTokenModel(this);

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        SendOtpTokenModel model = transactionModel;
        // The id and the callback must be set on the model before the task is created, since the
        // dispatch callback is built from this model.
        model.transactionId = input.getTransactionId();
        model.configurationCallback = new TransactionConfigurationCallback(model);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, true, new ModelRequestDispatchCallback(model, request, input, 1));
    }
}
