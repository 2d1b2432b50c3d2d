/*
 * Presenter for the pending-operations screens. Each public request method checks its input for
 * null, records the input's component tag, shows loading when needed, and then either builds a
 * request and hands it to NetworkService or calls a PendingOperationsModel method directly.
 * Results arrive through the listener methods this class implements, which turn them into output
 * objects for the Moxy view state. Every request method overwrites the shared componentTag field,
 * and every callback reads that field to decide whether to hide loading, so with overlapping
 * requests the last tag set is the one tested. It also offers helpers that pick contact-detail
 * labels for SMS tokens, test an operation's status and turn parameter lists into maps.
 */
package com.obledor.android.core.features.presenters.operation.pendingOperations;


import app.network.callbacks.AccountOpeningDocumentsHelper;
import app.network.callbacks.BundleOptionsFactory;
import app.network.callbacks.CancelBulkCallback;
import app.network.callbacks.CancelChangeTotpDispatcher;
import app.network.callbacks.CancelOperationCallback;
import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.ConfigurationHandler;
import app.network.callbacks.GetOperationsCountCallback;
import app.network.callbacks.GetOperationsRequest;
import app.network.callbacks.ManageBulkTask;
import app.network.callbacks.OperationAuthorizeDetailCallback;
import app.network.callbacks.OperationAuthorizeDetailRequest;
import app.network.callbacks.PendingOperationsCallback;
import app.network.callbacks.PendingOperationsCountCallback;
import app.network.callbacks.PendingOperationsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.ResponseTransactionTypes;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PendingOperationsManagementPresenter<T extends PendingOperationsManagementView> extends BasePresenter<T>
        implements PendingOperationsModel.PendingOperationsListener, PendingOperationsModel.OperationAuthorizeDetailListener, PendingOperationsModel.CancelOperationListener, PendingOperationsModel.ExecuteAuthorizationListener, PendingOperationsModel.PendingOperationsCountListener, PendingOperationsModel.ApproveOperationsBulkListener, PendingOperationsModel.CancelOperationsBulkListener, PendingOperationsModel.PendingTransactionTypesListener {


    /**
     * Tag of the most recent request. Every public request method overwrites it and every callback
     * reads it. Loading is hidden only when BaseModel.existPendingTasks returns false for this
     * value, so two components issuing requests in parallel share one tag.
     */
    private int componentTag;
    /**
     * Operation detail from the last authorize-detail response with a body, assigned only in
     * onGetOperationAuthorizeDetailSuccess. The parameter of the same name in
     * getHashMapForSmsToken shadows it.
     */
    private OperationDetail operationDetail;

    public static final int BULK_APPROVAL_TRANSACTION_ID = 3023;

    /**
     * Reports a rejected bulk-cancel input. The view gets the generic server error text as its
     * message, while the ErrorObj carries code "5" and the invalid-input text. The isValid helpers
     * below use the invalid-input text for both instead.
     */
    private void invalidPresenterInputErrorOnCancelOperationsBulk() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onCancelOperationsBulkFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Same as the cancel variant but routed to onApproveOperationsBulkFailed. Both approve methods
     * use it for a null input or a null collection.
     */
    private void invalidPresenterInputErrorOnApproveOperationsBulk() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onApproveOperationsBulkFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Null check shared by executeAuthorization, executeAuthorizationWithoutCredentials and
     * addToStoreAndForward. Every rejection, including a store-and-forward one, is reported
     * through onExecuteAuthorizationFailed. It returns true for any non-null input, since fields
     * inside the input are not examined.
     */
    private boolean isValidOperationInput(OperationInput executeAuthorizationInput) {
        if (executeAuthorizationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onExecuteAuthorizationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false and reports through onCancelOperationFailed only when the input is null. The
     * operation id and reason are not checked here.
     */
    private boolean isValidCancelOperationInput(CancelOperationInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCancelOperationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Null guard for authorize-detail requests. A null input goes to
     * onGetOperationAuthorizeDetailFailed with code "5" and the invalid-input text as both message
     * and error text.
     */
    private boolean isValidGetOperationAuthorizeDetailsInput(OperationAuthorizeDetailsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetOperationAuthorizeDetailFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shared by getPendingOperations and getPendingOperationsCount. A null input to the count
     * request is therefore reported through onGetPendingOperationsFailed, not through the count
     * failure method.
     */
    private boolean isValidGetOperationsInput(GetOperationsInput getOperationsInput) {
        if (getOperationsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPendingOperationsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports a null BaseInput for getPendingTransactionTypes through that request's own failure
     * method, with the invalid-input text as both message and ErrorObj text.
     */
    private void invalidPresenterInputErrorOnGetPendingTransactionTypes() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetPendingTransactionTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Requests a page of pending operations. The flow is: validate, record the tag, show loading
     * if nothing is pending for it, wrap a new model in a PendingOperationsCallback, copy every
     * filter, date range, paging and ordering field of the input into RequestGetOperations, then
     * dispatch.
     */
    public void getPendingOperations(GetOperationsInput getOperationsInput) {

        if (!isValidGetOperationsInput(getOperationsInput)) {
            return;
        }

        componentTag = getOperationsInput.getComponentTag();
        // Only a request that finds no pending task for its tag calls showLoading. The callbacks
        // apply the same test before calling hideLoading, so the two calls pair up per tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The cast to the raw presenter type fixes at compile time which PendingOperationsModel
        // constructor overload is used.
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel((PendingOperationsManagementPresenter) this);
        PendingOperationsCallback callback = new PendingOperationsCallback(pendingOperationsModel);
        // Arguments must follow the RequestGetOperations constructor order exactly.
        // getPendingOperationsCount builds an identical request, so a field added here has to be
        // added there too to keep both queries filtering the same way.
        RequestGetOperations request = new RequestGetOperations(getOperationsInput.getExtendedProperties(),
                getOperationsInput.getCustomerId(),
                getOperationsInput.getChannelIds(),
                getOperationsInput.getTransactionIds(),
                getOperationsInput.getAccountFilters(),
                getOperationsInput.getStatusIds(),
                getOperationsInput.getMinTransactionValue(),
                getOperationsInput.getMaxTransactionValue(),
                getOperationsInput.getExternalId(),
                getOperationsInput.getOwnOperation(),
                getOperationsInput.getExtendedPropertyId(),
                getOperationsInput.getExtendedPropertyValue(),
                getOperationsInput.getBeginDate(),
                getOperationsInput.getEndDate(),
                getOperationsInput.getAllAccountsSelect(),
                getOperationsInput.getBeginExecutionDate(),
                getOperationsInput.getEndExecutionDate(),
                getOperationsInput.getOperationCreatorIds(),
                getOperationsInput.getCurrencies(),
                getOperationsInput.getBeginExpirationDate(),
                getOperationsInput.getEndExpirationDate(),
                getOperationsInput.getBeneficiaryAccount(),
                getOperationsInput.getPageSize(),
                getOperationsInput.getPageNumber(),
                getOperationsInput.getOrderBy(),
                getOperationsInput.getOrderDescending()
        );
        // The declared type PendingOperationsCallback selects the overload that wraps the request
        // in a GetOperationsRequest task.
        createRequestDispatcher(getOperationsInput, request, pendingOperationsModel, callback);

    }

    /**
     * Builds the same filtered request as getPendingOperations but for the operations count. Only
     * the callback type differs, and that type picks a different dispatcher overload.
     */
    public void getPendingOperationsCount(GetOperationsInput getOperationsInput) {

        if (!isValidGetOperationsInput(getOperationsInput)) {
            return;
        }

        componentTag = getOperationsInput.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Casting null to BundleOptionsFactory selects one specific two-argument constructor. A
        // bare null would not compile if several overloads took a reference type in that position.
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel(this, (BundleOptionsFactory) null);
        PendingOperationsCountCallback callback = new PendingOperationsCountCallback(pendingOperationsModel);
        RequestGetOperations request = new RequestGetOperations(getOperationsInput.getExtendedProperties(),
                getOperationsInput.getCustomerId(),
                getOperationsInput.getChannelIds(),
                getOperationsInput.getTransactionIds(),
                getOperationsInput.getAccountFilters(),
                getOperationsInput.getStatusIds(),
                getOperationsInput.getMinTransactionValue(),
                getOperationsInput.getMaxTransactionValue(),
                getOperationsInput.getExternalId(),
                getOperationsInput.getOwnOperation(),
                getOperationsInput.getExtendedPropertyId(),
                getOperationsInput.getExtendedPropertyValue(),
                getOperationsInput.getBeginDate(),
                getOperationsInput.getEndDate(),
                getOperationsInput.getAllAccountsSelect(),
                getOperationsInput.getBeginExecutionDate(),
                getOperationsInput.getEndExecutionDate(),
                getOperationsInput.getOperationCreatorIds(),
                getOperationsInput.getCurrencies(),
                getOperationsInput.getBeginExpirationDate(),
                getOperationsInput.getEndExpirationDate(),
                getOperationsInput.getBeneficiaryAccount(),
                getOperationsInput.getPageSize(),
                getOperationsInput.getPageNumber(),
                getOperationsInput.getOrderBy(),
                getOperationsInput.getOrderDescending()
        );

        // The declared type PendingOperationsCountCallback routes this call to the overload that
        // builds a GetOperationsCountCallback task.
        createRequestDispatcher(getOperationsInput, request, pendingOperationsModel, callback);
    }

    /**
     * The createRequestDispatcher overloads differ only in the task they build. Each one merges
     * the input's custom headers over a null base with BaseModel.mergeMaps. Each then passes the
     * merged map and its task to NetworkService.createWithCallback, always with false as the
     * second argument.
     */
    private void createRequestDispatcher(GetOperationsInput getOperationsInput, RequestGetOperations request, PendingOperationsModel pendingOperationsModel, PendingOperationsCountCallback callback) {
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, getOperationsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new GetOperationsCountCallback(pendingOperationsModel, request, getOperationsInput, callback));
    }

    private void createRequestDispatcher(GetOperationsInput getOperationsInput, RequestGetOperations request, PendingOperationsModel pendingOperationsModel, PendingOperationsCallback callback) {
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, getOperationsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new GetOperationsRequest(pendingOperationsModel, request, getOperationsInput, callback));
    }

    private void createRequestDispatcher(OperationAuthorizeDetailsInput operationAuthorizeDetailsInput, RequestWithOperationId request, PendingOperationsModel pendingOperationsModel, OperationAuthorizeDetailCallback callback) {
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, operationAuthorizeDetailsInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new OperationAuthorizeDetailRequest(pendingOperationsModel, request, operationAuthorizeDetailsInput, callback, 0));
    }

    /**
     * This variant builds a CancelChangeTotpDispatcher task. Its parameter order puts the model
     * before the request, unlike the other overloads, so call sites must match it.
     */
    private void createRequestDispatcher(CancelOperationInput cancelOperationInput, PendingOperationsModel pendingOperationsModel, RequestWithOperationId request, CancelOperationCallback callback) {
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, cancelOperationInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new CancelChangeTotpDispatcher(pendingOperationsModel, request, cancelOperationInput, callback, 0));
    }

    /**
     * Requests the authorization detail of one operation by id, sent as a RequestWithOperationId
     * with the input's extended properties. When the response has a body, the returned operation
     * detail is stored in the operationDetail field before the view is notified.
     */
    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput operationAuthorizeDetailsInput) {
        if (!isValidGetOperationAuthorizeDetailsInput(operationAuthorizeDetailsInput)) {
            return;
        }
        componentTag = operationAuthorizeDetailsInput.getComponentTag();

        // The int literal selects the int-taking PendingOperationsModel constructor overload.
        PendingOperationsModel pendingOperationsModel = new PendingOperationsModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        OperationAuthorizeDetailCallback callback = new OperationAuthorizeDetailCallback(pendingOperationsModel);
        RequestWithOperationId request = new RequestWithOperationId(operationAuthorizeDetailsInput.getExtendedProperties(),
                operationAuthorizeDetailsInput.getOperationId());

        createRequestDispatcher(operationAuthorizeDetailsInput, request, pendingOperationsModel, callback);
    }

    /**
     * Sends an operation for store-and-forward. Unlike the dispatcher methods, it builds its own
     * header map rather than merging the input's custom headers, then passes that map and the
     * input to the model's cancelOperation. A null input is reported through
     * onExecuteAuthorizationFailed.
     */
    public void addToStoreAndForward(OperationInput operationInput) {
        if (isValidOperationInput(operationInput)) {
            // Set the component tag for this operation
            componentTag = operationInput.getComponentTag();
            PendingOperationsModel cancelModel = new PendingOperationsModel(this, (Object) null);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // Starts the header map with the store-and-forward flag set to the string "true". More
            // headers are put into it afterwards, so the map returned by createSingleEntryMap must
            // be modifiable.
            HashMap<String, String> customExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", Boolean.TRUE.toString());

            // The operation id is sent as a header as well. HashMap accepts a null id, so a null
            // id is stored as a null value rather than failing here.
            customExtraHeaders.put("ITSAPP-OPERID", operationInput.getOperationId());

            // The date header is added only when a store-and-forward date is set, formatted by
            // DateUtils.getDateStringToServer. Without a date, the map holds only the flag and
            // operation-id headers.
            if (operationInput.getStoreAndForwardDate() != null) {
                customExtraHeaders.put("ITSAPP-SFDATE",
                        DateUtils.getDateStringToServer(operationInput.getStoreAndForwardDate()));
            }

            // Nothing in this method reads getCustomExtraHeaders. The model receives only the map
            // built above together with the whole input.
            cancelModel.cancelOperation(customExtraHeaders, operationInput);
        }
    }

    /**
     * Cancels a single operation. The id and reason go into the three-argument
     * RequestWithOperationId, unlike the two-argument form used for details, and the request is
     * sent through the CancelChangeTotpDispatcher overload.
     */
    public void cancelOperation(CancelOperationInput cancelOperationInput) {
        if (isValidCancelOperationInput(cancelOperationInput)) {
            // Set the component tag for this operation
            componentTag = cancelOperationInput.getComponentTag();

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            PendingOperationsModel cancelModel = new PendingOperationsModel(this, (ConfigurationHandler) null);
            CancelOperationCallback callback = new CancelOperationCallback(cancelModel);
            RequestWithOperationId request = new RequestWithOperationId(cancelOperationInput.getExtendedProperties(),
                    cancelOperationInput.getOperationId(),
                    cancelOperationInput.getReason());

            createRequestDispatcher(cancelOperationInput, cancelModel, request, callback);
        }
    }

    /**
     * Cancels or rejects several operations in one request. A null input and a null collection are
     * both rejected before componentTag is touched, so the field keeps its previous value in those
     * cases. An empty collection passes both checks and is sent as is.
     */
    public void cancelOperationsBulk(ManageBulkInput manageBulkInput) {
        if (manageBulkInput == null) {
            invalidPresenterInputErrorOnCancelOperationsBulk();
            return;
        }
        if (manageBulkInput.getCollection() == null) {
            invalidPresenterInputErrorOnCancelOperationsBulk();
            return;
        }

        componentTag = manageBulkInput.getComponentTag();

        PendingOperationsModel cancelAndRejectModel = new PendingOperationsModel(this, (CancelBulkCallback) null);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        CancelBulkCallback callback = new CancelBulkCallback(cancelAndRejectModel);
        // One reason applies to the whole collection. The input's custom headers are merged, and
        // the ManageBulkTask is dispatched directly here rather than through a
        // createRequestDispatcher overload.
        RequestManageBulk request = new RequestManageBulk(manageBulkInput.getExtendedProperties(),
                manageBulkInput.getCollection(),
                manageBulkInput.getReason());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, manageBulkInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ManageBulkTask(cancelAndRejectModel, request, manageBulkInput, callback));
    }

    /**
     * Approves a bulk collection without a credential. After the same null checks as
     * approveOperationsBulk, it calls manageBulk with null headers, so no access-code-type or
     * token header is attached.
     */
    public void approveOperationsBulkWithoutCredentials(ManageBulkInput manageBulkInput) {
        if (manageBulkInput == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }
        if (manageBulkInput.getCollection() == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }

        componentTag = manageBulkInput.getComponentTag();

        PendingOperationsModel cancelAndRejectModel = new PendingOperationsModel(this, (AccountOpeningDocumentsHelper) null);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        cancelAndRejectModel.manageBulk(null, manageBulkInput);
    }

    /**
     * Approves a bulk collection with a credential. The credential type and the token become two
     * request headers. The token is passed through FetchSecretTask.encryptPasswordInteractionID
     * and trimmed of surrounding whitespace before it is put.
     */
    public void approveOperationsBulk(ManageBulkInput manageBulkInput) {
        if (manageBulkInput == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }
        if (manageBulkInput.getCollection() == null) {
            invalidPresenterInputErrorOnApproveOperationsBulk();
            return;
        }

        componentTag = manageBulkInput.getComponentTag();

        PendingOperationsModel cancelAndRejectModel = new PendingOperationsModel(this, (AccountOpeningDocumentsHelper) null);
        // Reads the tag from the input again. It equals the value just stored in componentTag, so
        // this check behaves like the others.
        if (!BaseModel.existPendingTasks(manageBulkInput.getComponentTag())) {
            getViewState().showLoading();
        }

        // Double-brace initialisation creates an anonymous HashMap subclass that captures
        // manageBulkInput. Java allows the capture only because the parameter is effectively
        // final, so reassigning it in this method would not compile.
        HashMap<String, String> extraHeaders = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", manageBulkInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(manageBulkInput.getTokenValue()).trim());
        }};

        cancelAndRejectModel.manageBulk(extraHeaders, manageBulkInput);
    }

    public HashMap<String, String> buildHashMapForApproveOperationsBulkTransactionAuthentication(ManageBulkInput manageBulkInput) {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    public HashMap<String, String> buildApproveOperationsBulkSMSHashMap(ManageBulkInput manageBulkInput) {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    /**
     * This method returns a hashmap containing the parameter's contact detail
     * label and their respective values.
     */
    public HashMap<String, String> getHashMapForSmsToken(int transactionId, OperationDetail operationDetail, String[] requiredContactDetails) {
        // Keys are contact-detail ids as strings, and values are the matching label values. A
        // wanted id with no matching contact value is left out of the map rather than mapped to
        // null.
        HashMap<String, String> mapOfRequiredContactDetails = new HashMap<>();

        String[] selectedRequiredContactDetails;
        // A caller-supplied id list replaces the built-in per-transaction table. An empty array,
        // unlike null, skips the table and yields an empty map.
        if (requiredContactDetails == null) {

            // Contact detail ids required for each transaction type
            switch (transactionId) {
                // Each case lists contact-detail ids in lookup order. For example, transactionId
                // 4, 5 or 6 gives {"2","5","6"}, the same list the default case uses.
                case 3:
                    selectedRequiredContactDetails = new String[]{"16", "2", "3", "6"};
                    break;
                case 4:
                case 5:
                case 6:
                    selectedRequiredContactDetails = new String[]{"2", "5", "6"};
                    break;
                case 21:
                case 354:
                    selectedRequiredContactDetails = new String[]{"1", "2", "3"};
                    break;
                case 29:
                    selectedRequiredContactDetails = new String[]{"1", "2"};
                    break;
                case 137:
                    selectedRequiredContactDetails = new String[]{"12", "7", "9", "10"};
                    break;
                case 144:
                    selectedRequiredContactDetails = new String[]{"7", "3", "1", "4"};
                    break;
                case 163:
                    selectedRequiredContactDetails = new String[]{"4", "12", "7", "9", "10"};
                    break;
                case 168:
                    selectedRequiredContactDetails = new String[]{"12", "6", "9", "10"};
                    break;
                case 172:
                    selectedRequiredContactDetails = new String[]{"1"};
                    break;
                case 248:
                    selectedRequiredContactDetails = new String[]{"2", "3", "4", "6", "9"};
                    break;
                case 279:
                    selectedRequiredContactDetails = new String[]{"3", "2"};
                    break;
                case 974:
                    selectedRequiredContactDetails = new String[]{"4", "14", "7", "9", "10"};
                    break;
                // When no list is supplied, these two transaction ids need no contact details, so
                // the returned map is always empty for them.
                case 2096:
                case 3004:
                    selectedRequiredContactDetails = new String[]{};
                    break;
                case 3002:
                    selectedRequiredContactDetails = new String[]{"1", "2", "5", "6"};
                    break;
                // Any transaction id not listed above falls back to ids "2", "5" and "6".
                default:
                    selectedRequiredContactDetails = new String[]{"2", "5", "6"};
            }
        } else {
            selectedRequiredContactDetails = requiredContactDetails;
        }

        // Each wanted id is compared with every contact value's numeric id after String.valueOf,
        // so wanted "2" matches a value whose id is 2. If two values share an id, the later one's
        // label overwrites the earlier. operationDetail and its contact-detail list must be
        // non-null because both are dereferenced.
        for (String contactDetail : selectedRequiredContactDetails) {
            for (ContactDetailValue contactDetailValue : operationDetail.getContactDetailValues()) {
                if (contactDetail.equals(String.valueOf(contactDetailValue.getContactDetailValueId()))) {
                    mapOfRequiredContactDetails.put(contactDetail, contactDetailValue.getLabelValue());
                }
            }
        }

        return mapOfRequiredContactDetails;
    }

    /**
     * Authorizes an operation with a credential. The access-code type and the token, passed
     * through FetchSecretTask.encryptPasswordInteractionID and trimmed, become headers. The
     * model's cancelOperation then receives them together with the input.
     */
    public void executeAuthorization(OperationInput executeAuthorizationInput) {

        if (isValidOperationInput(executeAuthorizationInput)) {
            // Set the component tag for this operation
            componentTag = executeAuthorizationInput.getComponentTag();
            PendingOperationsModel cancelModel = new PendingOperationsModel(this, (Object) null);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> extraHeaders = new HashMap<String, String>() {{
                put("OBLEDOR-ACCESSCODETYPE", executeAuthorizationInput.getCredentialType());
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(executeAuthorizationInput.getTokenValue()).trim());
            }};

            cancelModel.cancelOperation(extraHeaders, executeAuthorizationInput);
        }
    }

    /**
     * Same path as executeAuthorization but with null headers, so no credential is attached.
     */
    public void executeAuthorizationWithoutCredentials(OperationInput executeAuthorizationInput) {
        if (isValidOperationInput(executeAuthorizationInput)) {

            // Set the component tag for this operation
            componentTag = executeAuthorizationInput.getComponentTag();
            PendingOperationsModel cancelModel = new PendingOperationsModel(this, (Object) null);
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            cancelModel.cancelOperation(null, executeAuthorizationInput);
        }
    }

    /**
     * Requests the pending transaction types. Only a null check applies, and the model method is
     * called directly with null headers instead of through NetworkService.
     */
    public void getPendingTransactionTypes(BaseInput baseInput) {
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetPendingTransactionTypes();
            return;
        }

        componentTag = baseInput.getComponentTag();
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Casting this to PendingTransactionTypesListener selects that listener's constructor
        // overload among those the presenter's several interfaces could match.
        new PendingOperationsModel((PendingOperationsModel.PendingTransactionTypesListener) this).getPendingTransactionTypes(null, baseInput);
    }

    /**
     * Returns whether the operation status is neither cancelled nor expired.
     */
    public boolean isThirdPartyAuthorizations(Operation operation) {

        // The cancelled and expired ids are read from the OperationStatusType enum on each call.
        // The operation and its status id must be non-null because equals is called on the status
        // id. For example, a status equal to the cancelled id returns false, and any other status
        // returns true.
        int statusCanceled = Operation.OperationStatusType.CancelledStatusType.id();
        int statusExpired = Operation.OperationStatusType.ExpiredStatusType.id();

        return !operation.getOperationStatusId().equals(statusCanceled) &&
                !operation.getOperationStatusId().equals(statusExpired);
    }

    /**
     * @return an hashMap containing the parameter and their customer value associated
     */
    public HashMap<String, String> buildParametersList(ArrayList<Object> datas) {

        // The list is reinterpreted as ObjectDetailValue elements through an unchecked double
        // cast. An element of another type throws ClassCastException during the loop, and a null
        // list throws before the loop starts. Keys are each element's text, so a duplicate text
        // keeps the last value.
        HashMap<String, String> data = new HashMap<>();
        for (ObjectDetailValue param : (ArrayList<ObjectDetailValue>) (Object) datas) {
            data.put(param.getText(), param.getValue());
        }

        return data;
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     */
    @Override
    public void onGetPendingOperationsSuccess(Response<ResponseGetOperations> response) {
        // Every callback first hides loading only when existPendingTasks returns false for
        // componentTag, then forwards the result to the view. Loading therefore stays visible
        // while another task with the same tag is still reported.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded as a null output instead of being treated as a failure.
        if (response != null) {
            getViewState().onGetPendingOperationsSuccess(new GetPendingOperationsOutput(response.body()));
        } else {
            getViewState().onGetPendingOperationsSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     */
    @Override
    public void onGetPendingOperationsFailed(String message, ErrorObj errorObj) {
        // Failure callbacks pass the message and ErrorObj to the view unchanged after the same
        // loading check.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPendingOperationsFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     */
    @Override
    public void onGetPendingOperationsCountSuccess(Response<ResponseGetOperationsCount> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // This callback checks the body rather than the response, so the response itself must be
        // non-null. An empty body reaches the view as a null CountOutput.
        if (response.body() != null) {
            getViewState().onGetPendingOperationsCountSuccess(new CountOutput(response.body()));
        } else {
            getViewState().onGetPendingOperationsCountSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     */
    @Override
    public void onGetPendingOperationsCountFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPendingOperationsCountFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     *
     * @param response the response
     */
    @Override
    public void onGetOperationAuthorizeDetailSuccess(Response<ResponseOperationAuthorizeDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // When a body is present, its result must be non-null, because the operation detail is
        // read from it into the field. The output is still built from the body even when that body
        // is null.
        if (response != null) {
            if (response.body() != null) {
                operationDetail = response.body().getResult().getOperationDetail();
            }
            getViewState().onGetOperationAuthorizeDetailSuccess(new OperationAuthorizeDetailOutput(response.body()));
        } else {
            getViewState().onGetOperationAuthorizeDetailSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     */
    @Override
    public void onGetOperationAuthorizeDetailFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOperationAuthorizeDetailFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     *
     * @param response the response
     */
    @Override
    public void onCancelOperationSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The ResponseGeneric body goes to the view as is, without an output wrapper, unlike
            // the other success callbacks.
            getViewState().onCancelOperationSuccess(response.body());
        } else {
            getViewState().onCancelOperationSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     */
    @Override
    public void onCancelOperationFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelOperationFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     */
    @Override
    public void onApproveOperationsBulkSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // For a non-null response, the body must be non-null, because its result is read to
            // build the GenericTransactionOutput.
            getViewState().onApproveOperationsBulkSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
        } else {
            getViewState().onApproveOperationsBulkSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     *
     * @param message The message to show
     * @param errorObj      The error object
     */
    @Override
    public void onApproveOperationsBulkFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onApproveOperationsBulkFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     */
    @Override
    public void onCancelOperationsBulkSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // As in the approve callback, a non-null response needs a non-null body, because
            // getResult is called on it.
            getViewState().onCancelOperationsBulkSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
        } else {
            getViewState().onCancelOperationsBulkSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     *
     * @param message The message to show
     * @param errorObj      The error object
     */
    @Override
    public void onCancelOperationsBulkFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCancelOperationsBulkFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     */
    @Override
    public void onExecuteAuthorizationSuccess(Response<ResponseExecuteAuthorization> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // A null body is wrapped as is in ExecuteAuthorizationOutput. Only a null response
            // skips the wrapper.
            getViewState().onExecuteAuthorizationSuccess(new ExecuteAuthorizationOutput(response.body()));
        } else {
            getViewState().onExecuteAuthorizationSuccess(null);
        }
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     *
     * @param message  The message to show
     * @param errorObj The error object
     */
    @Override
    public void onExecuteAuthorizationFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onExecuteAuthorizationFailed(message, errorObj);
    }

    /**
     * Ends {@link T} loading view state & notify in case of success
     *
     * @param response the response
     */
    @Override
    public void onGetPendingTransactionTypesSuccess(Response<ResponseTransactionTypes> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // This callback has no null check, so the response must be non-null, and a null body is
        // wrapped as is in PendingTransactionTypesOutput.
        getViewState().onGetPendingTransactionTypesSuccess(new PendingTransactionTypesOutput(response.body()));
    }

    /**
     * Ends {@link T} loading view state & notify in case of failure
     *
     * @param message  The message to show
     * @param errorObj The error object
     */
    @Override
    public void onGetPendingTransactionTypesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPendingTransactionTypesFailed(message, errorObj);
    }

}
