/*
 * Runs the export-data requests for a view: loading audit data types, fetching all audit data
 * files or a single one, and sending export data to a workflow as a cart add, a cart edit,
 * store-and-forward, with credentials or without them. Each request method checks its input,
 * stores the component tag, shows the loading indicator when no task with that tag is pending, and
 * then either queues a request through NetworkService itself (audit types) or hands off to a new
 * ExportDataModel. The results come back through the listener methods, which hide the indicator
 * and call the matching view method. The workflow sends differ only in the extra headers they
 * build. componentTag and wasCalledGetAll are overwritten by each call, so every callback reads
 * the values left by the latest request.
 */
package com.obledor.android.core.features.presenters.exportData;

import app.network.callbacks.AuditTypesCallback;
import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.ExportDataModel;
import app.network.callbacks.ProductAbortRequest;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.exportData.ExportDataManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ExportDataManagementPresenter<T extends ExportDataManagementView> extends BasePresenter<T> implements ExportDataModel.AuditTypesListener, ExportDataModel.SendDataToWorkflowListener, ExportDataModel.AuditDataFilesListener {

    private static final String TAG = ExportDataManagementPresenter.class.getSimpleName();
    public static final int TRANSACTION_ID = 2096;
    /**
     * Set to true by getAllAuditDataFiles and to false by getAuditDataFile. Both requests share
     * one pair of model callbacks, and this flag decides which view method receives the result.
     */
    private Boolean wasCalledGetAll = false;
    /**
     * Tag to differentiate the execution task
     */
    private Integer componentTag;
    public HashMap<String, String> buildHashMapForTransactionAuthentication(SendDataToWorkflowInput data) {
        return new HashMap<>();
    }
    /**
     * These three helpers report a null input to the failure callback for their own flow, each
     * with error code "5" and the invalid-input string as both tag and message.
     */
    private void invalidPresenterInputErrorOnGetAuditDataTypes() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAuditTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
    }
    private void invalidPresenterInputErrorOnSendExportDataToWorkflow() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onSendDataToWorkflowFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
    }
    private void invalidPresenterInputErrorOnGetAllAuditDataFiles() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetAllAuditDataFilesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
    }

    public void addToCart(SendDataToWorkflowInput data) {
        if (data == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = data.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Cart add sends ITSAPP-CART with the value "2". editCart sends the same header and value
        // and adds the cart id.
        HashMap<String, String> workflowExtraHeaders = new HashMap<>();
        workflowExtraHeaders.put("ITSAPP-CART", "2");
        model.sendDataToWorkflow(workflowExtraHeaders, data);
    }

    public void addToStoreAndForward(SendDataToWorkflowInput data) {
        if (data == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = data.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Store-and-forward adds the operation id every time. The date header is added only when a
        // date is set, and DateUtils.getDateStringToServer formats it.
        HashMap<String, String> workflowExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        workflowExtraHeaders.put("ITSAPP-OPERID", data.getOperationId());
        if (data.getStoreAndForwardDate() != null) {
            workflowExtraHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(data.getStoreAndForwardDate()));
        }
        model.sendDataToWorkflow(workflowExtraHeaders, data);
    }

    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<>();
    }

    public void editCart(SendDataToWorkflowInput data) {
        if (data == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = data.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Same cart header as addToCart, plus ITSAPP-CARTID naming the cart being edited.
        HashMap<String, String> workflowExtraHeaders = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        workflowExtraHeaders.put("ITSAPP-CARTID", data.getEditCartId());
        model.sendDataToWorkflow(workflowExtraHeaders, data);
    }

    public void getAllAuditDataFiles(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetAllAuditDataFiles();
            return;
        }
        // Set before the request starts, because the shared callbacks read it to send the result
        // to the all-files view methods.
        wasCalledGetAll = true;
        componentTag = input.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, null);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Turns the plain BaseInput into a GetAuditDataFilesInput with the same tag and extended
        // properties, and null as the last argument.
        model.getAuditDataFiles(new GetAuditDataFilesInput(input.getComponentTag(), input.getExtendedProperties(), null));
    }

    public void getAuditDataFile(GetAuditDataFilesInput input) {
        // The single-file flow has no helper. It reports a null input straight to
        // onGetAuditDataFileFailed.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAuditDataFileFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        wasCalledGetAll = false;
        componentTag = input.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, null);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getAuditDataFiles(input);
    }

    @Override
    public void onGetAuditDataFilesFailed(String tag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Sends the failure to whichever audit-file request was made last.
        if (wasCalledGetAll) {
            getViewState().onGetAllAuditDataFilesFailed(tag, error);
        } else {
            getViewState().onGetAuditDataFileFailed(tag, error);
        }
    }

    @Override
    public void onGetAuditDataFilesSuccess(Response<ResponseGetAuditDataFiles> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ResponseGetAuditDataFiles responseGetAuditDataFiles = response.body();
        // Body, result and file list must all be present. Otherwise each flow still gets a success
        // callback with null.
        if (responseGetAuditDataFiles != null && responseGetAuditDataFiles.getResult() != null && responseGetAuditDataFiles.getResult().getAuditDataFileList() != null) {
            if (wasCalledGetAll) {
                getViewState().onGetAllAuditDataFilesSuccess(new AuditDataFilesOutput(responseGetAuditDataFiles));
            } else {
                // The single-file request passes on only the first entry. For example, a list of
                // three files gives the view element 0, and an empty list gives it null.
                List<AuditDataFile> auditDataFilesList = responseGetAuditDataFiles.getResult().getAuditDataFileList();
                if (auditDataFilesList.isEmpty()) {
                    getViewState().onGetAuditDataFileSuccess(null);
                } else {
                    getViewState().onGetAuditDataFileSuccess(auditDataFilesList.get(0));
                }
            }
        } else {
            if (wasCalledGetAll) {
                getViewState().onGetAllAuditDataFilesSuccess(null);
            } else {
                getViewState().onGetAuditDataFileSuccess(null);
            }
        }
    }

    public void getAuditDataTypes(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetAuditDataTypes();
            return;
        }
        componentTag = input.getComponentTag();
        ExportDataModel model = new ExportDataModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Audit types do not use an ExportDataModel request method. The presenter builds the
        // AuditTypesCallback and an empty request itself, and queues them through NetworkService
        // inside a ProductAbortRequest.
        AuditTypesCallback callback = new AuditTypesCallback(model);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ProductAbortRequest(model, request, input, callback, 1));
    }

    @Override
    public void onGetAuditTypesFailed(String tag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetAuditTypesFailed(tag, error);
    }

    @Override
    public void onGetAuditTypesSuccess(Response<ResponseAuditDataTypes> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing body or result is reported as a success with null output.
        if (response.body() != null && response.body().getResult() != null) {
            getViewState().onGetAuditTypesSuccess(new AuditDataTypesOutput(response.body()));
        } else {
            getViewState().onGetAuditTypesSuccess(null);
        }
    }

    @Override
    public void onSendDataToWorkflowFailed(String tag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendDataToWorkflowFailed(tag, error);
    }

    @Override
    public void onSendDataToWorkflowSuccess(Response<ResponseGenericTransfer> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only the body is checked here, and a non-null body is wrapped in a
        // BaseTransactionOutput.
        if (response.body() != null) {
            getViewState().onSendDataToWorkflowSuccess(new BaseTransactionOutput(response.body()));
        } else {
            getViewState().onSendDataToWorkflowSuccess(null);
        }
    }

    public void sendExportDataToWorkflow(SendDataToWorkflowInput data) {
        if (data == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = data.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> workflowExtraHeaders = new HashMap<>();

        // The credential flow sends the credential type as the access-code-type header. It also
        // sends the token after FetchSecretTask.encryptPasswordInteractionID has processed it,
        // with surrounding whitespace trimmed.
        workflowExtraHeaders.put("OBLEDOR-ACCESSCODETYPE", data.getCredentialType());
        workflowExtraHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(data.getTokenValue()).trim());
        // The favourite id header is added only when the id is non-null and non-empty. The flow
        // without credentials applies the same rule.
        if (data.getFavoriteId() != null && !data.getFavoriteId().isEmpty()) {
            workflowExtraHeaders.put("ITSAPP-FAVID", data.getFavoriteId());
        }
        model.sendDataToWorkflow(workflowExtraHeaders, data);
    }

    public void sendExportDataToWorkflowWithoutCredentials(SendDataToWorkflowInput data) {
        if (data == null) {
            invalidPresenterInputErrorOnSendExportDataToWorkflow();
            return;
        }
        componentTag = data.getComponentTag();
        ExportDataModel model = new ExportDataModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // With no favourite id the model is given a null header map, not an empty one. The other
        // send methods always pass a map.
        HashMap<String, String> workflowExtraHeaders = null;
        if (data.getFavoriteId() != null && !data.getFavoriteId().isEmpty()) {
            workflowExtraHeaders = new HashMap<>();
            workflowExtraHeaders.put("ITSAPP-FAVID", data.getFavoriteId());
        }
        model.sendDataToWorkflow(workflowExtraHeaders, data);
    }

}
