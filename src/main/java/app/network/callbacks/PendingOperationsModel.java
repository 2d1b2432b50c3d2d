/*
 * Requests pending-operation data and actions (transaction types, cancelling one operation and
 * bulk management) and holds the presenters that this package's callbacks forward results to. Each
 * constructor fills exactly one presenter field and leaves the others null. The type of the second
 * argument, not its value, picks the field, so one model only serves callbacks that read that
 * field. Each request method builds a result callback over this model and a request from the
 * input, merges the caller's headers with the input's, and registers a task with NetworkService.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.ResponseTransactionTypes;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;

import retrofit2.Response;

import java.util.HashMap;

public final class PendingOperationsModel extends BaseModel {

    /**
     * Assigned only by the PendingTransactionTypesListener constructor, which casts the listener,
     * so the object passed in must also be a BasePresenter.
     */
    public BasePresenter basePresenter;
    /**
     * Each presenter field is assigned by one constructor, matched by its second parameter: Object
     * for transaction types, int for count, none for operations, BundleOptionsFactory for bulk
     * approval, ConfigurationHandler for cancel, CancelBulkCallback for authorize and
     * AccountOpeningDocumentsHelper for authorize detail.
     */
    public PendingOperationsManagementPresenter transactionTypesPresenter;
    public PendingOperationsManagementPresenter operationsCountPresenter;
    public PendingOperationsManagementPresenter operationsPresenter;
    public PendingOperationsManagementPresenter approveBulkPresenter;
    /**
     * CancelOperationCallback reads this field, so a model used with it must come from the
     * ConfigurationHandler constructor, or the field stays null.
     */
    public PendingOperationsManagementPresenter cancelPresenter;
    public PendingOperationsManagementPresenter authorizeDetailPresenter;
    public PendingOperationsManagementPresenter authorizePresenter;

    /**
     * As in the other two-argument constructors, the second argument is ignored; only its type
     * tells the overloads apart.
     */
    public PendingOperationsModel(PendingOperationsManagementPresenter transactionTypesPresenter, Object e) {
        this.transactionTypesPresenter = transactionTypesPresenter;
    }

    public PendingOperationsModel(PendingOperationsManagementPresenter operationsCountPresenter, int empty) {
        this.operationsCountPresenter = operationsCountPresenter;
    }

    public PendingOperationsModel(PendingOperationsManagementPresenter operationsPresenter) {
        super();
        this.operationsPresenter = operationsPresenter;
    }

    public PendingOperationsModel(PendingOperationsManagementPresenter approveBulkPresenter, BundleOptionsFactory factory) {
        this.approveBulkPresenter = approveBulkPresenter;
    }

    public PendingOperationsModel(PendingOperationsManagementPresenter cancelPresenter, ConfigurationHandler localConfig) {
        this.cancelPresenter = cancelPresenter;
    }

    public PendingOperationsModel(PendingOperationsManagementPresenter authorizePresenter, CancelBulkCallback cancelBulkCallback) {
        this.authorizePresenter = authorizePresenter;

    }

    public PendingOperationsModel(PendingOperationsManagementPresenter authorizeDetailPresenter, AccountOpeningDocumentsHelper helper) {
        this.authorizeDetailPresenter = authorizeDetailPresenter;
    }

    /**
     * The listener is cast to BasePresenter here, so a listener that is not a BasePresenter fails
     * with a ClassCastException at construction, before any request is made.
     */
    public PendingOperationsModel(PendingTransactionTypesListener listener) {
        super();
        basePresenter = (BasePresenter) listener;
    }

    /**
     * Fetches pending transaction types. A new TransactionTypesCallback receives the result on
     * every call, and TransactionTypesServiceCallback issues the request once the service exists.
     */
    public void getPendingTransactionTypes(HashMap<String, String> extraHeaders, BaseInput input) {
        TransactionTypesCallback callback = new TransactionTypesCallback(this);
        // The request carries only the input's extended properties, because this query needs no
        // other fields.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> headers = mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new TransactionTypesServiceCallback(this, request, input, callback));
    }

    public void cancelOperation(HashMap<String, String> extraHeaders, OperationInput input) {

        // Cancelling one operation reports through an ExecuteAuthorizationCallback over this
        // model, and the request goes through a ModelRequestTask.
        ExecuteAuthorizationCallback callback = new ExecuteAuthorizationCallback(this);
        // The operation id picks the single operation to cancel, and the reason travels with it in
        // the same request.
        RequestWithOperationId request = new RequestWithOperationId(input.getExtendedProperties(), input.getOperationId(), input.getReason());
        HashMap<String, String> headers = mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new ModelRequestTask(this, request, input, callback, 0));
    }

    public void manageBulk(HashMap<String, String> extraHeaders, ManageBulkInput input) {
        // Bulk management reports through an ApproveOperationsBulkCallback, so this model is
        // expected to be the one built with the BundleOptionsFactory constructor if that callback
        // reads approveBulkPresenter.
        ApproveOperationsBulkCallback callback = new ApproveOperationsBulkCallback(this);
        // The input's whole collection of operations and one shared reason go into a single
        // request, so every operation in the batch is sent with the same reason.
        RequestManageBulk requestManageBulk = new RequestManageBulk(input.getExtendedProperties(), input.getCollection(), input.getReason());
        HashMap<String, String> headers = mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new BulkAndBiometricDispatcher(this, requestManageBulk, input, callback, 0));
    }

    /**
     * Each listener pair follows the same shape: a success method taking the typed Response and a
     * failure method taking the request URL and ErrorObj.
     */
    public interface PendingTransactionTypesListener {

        void onGetPendingTransactionTypesSuccess(Response<ResponseTransactionTypes> response);

        void onGetPendingTransactionTypesFailed(String url, ErrorObj error);
    }

    public interface PendingOperationsCountListener {

        void onGetPendingOperationsCountSuccess(Response<ResponseGetOperationsCount> response);

        void onGetPendingOperationsCountFailed(String url, ErrorObj error);
    }

    public interface PendingOperationsListener {

        void onGetPendingOperationsSuccess(Response<ResponseGetOperations> response);

        void onGetPendingOperationsFailed(String url, ErrorObj error);
    }

    public interface ApproveOperationsBulkListener {

        void onApproveOperationsBulkSuccess(Response<ResponseGeneric> response);

        void onApproveOperationsBulkFailed(String url, ErrorObj error);
    }

    public interface CancelOperationsBulkListener {

        void onCancelOperationsBulkSuccess(Response<ResponseGeneric> response);

        void onCancelOperationsBulkFailed(String url, ErrorObj error);
    }

    public interface CancelOperationListener {

        void onCancelOperationSuccess(Response<ResponseGeneric> response);

        void onCancelOperationFailed(String url, ErrorObj error);
    }

    public interface ExecuteAuthorizationListener {

        void onExecuteAuthorizationSuccess(Response<ResponseExecuteAuthorization> response);

        void onExecuteAuthorizationFailed(String url, ErrorObj error);
    }

    public interface OperationAuthorizeDetailListener {

        void onGetOperationAuthorizeDetailSuccess(Response<ResponseOperationAuthorizeDetail> response);

        void onGetOperationAuthorizeDetailFailed(String url, ErrorObj error);
    }
}
