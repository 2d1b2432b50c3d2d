package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.exportData.ExportDataManagementPresenter;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.exportData.RequestGetAuditDataFiles;
import com.obledor.android.core.model.network.request.exportData.RequestSendExportDataToWorkflow;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

/**
 * Starts export-data requests: listing the audit data files of an export and sending chosen audit
 * data types to a workflow. Each method builds a request object from its input and merges headers.
 * It then wraps the model, request, input and a new callback in a service-call object and hands it
 * to NetworkService. Each of the three constructor overloads fills exactly one presenter field, so
 * an instance has one presenter set and the other two stay null.
 */
public final class ExportDataModel extends BaseModel {
    /**
     * Set only by the single-argument constructor.
     */
    public ExportDataManagementPresenter presenter;
    /**
     * Set only by the int overload.
     */
    public ExportDataManagementPresenter secondaryPresenter;
    /**
     * Set only by the Object overload.
     */
    public ExportDataManagementPresenter tertiaryPresenter;

    public interface AuditDataFilesListener {
        void onGetAuditDataFilesFailed(String str, ErrorObj errorObj);

        void onGetAuditDataFilesSuccess(retrofit2.Response<ResponseGetAuditDataFiles> responseWrapper);
    }

    public interface AuditTypesListener {
        void onGetAuditTypesFailed(String str, ErrorObj errorObj);

        void onGetAuditTypesSuccess(retrofit2.Response<ResponseAuditDataTypes> responseWrapper);
    }

    public interface SendDataToWorkflowListener {
        void onSendDataToWorkflowFailed(String str, ErrorObj errorObj);

        void onSendDataToWorkflowSuccess(retrofit2.Response<ResponseGenericTransfer> responseWrapper);
    }

    public ExportDataModel(ExportDataManagementPresenter exportDataManagementPresenter) {
        this.presenter = exportDataManagementPresenter;
    }

    // The extra parameter only selects this overload.
    public ExportDataModel(ExportDataManagementPresenter exportDataManagementPresenter, int i) {
        this.secondaryPresenter = exportDataManagementPresenter;
    }

    // The extra parameter only selects this overload.
    public ExportDataModel(ExportDataManagementPresenter exportDataManagementPresenter, Object obj) {
        this.tertiaryPresenter = exportDataManagementPresenter;
    }

    public final void getAuditDataFiles(GetAuditDataFilesInput getAuditDataFilesInput) {
        AuditDataFilesCallback auditDataFilesCallback = new AuditDataFilesCallback(this);
        // The id is also kept, unconverted, inside the request body.
        RequestGetAuditDataFiles requestGetAuditDataFiles = new RequestGetAuditDataFiles(getAuditDataFilesInput.getExtendedProperties(), getAuditDataFilesInput.getIdExportDataFile());
        // Unlike sendDataToWorkflow, this method takes no caller headers, and null stands in for
        // them when merging.
        HashMap mergeMaps = BaseModel.mergeMaps(null, getAuditDataFilesInput.getCustomExtraHeaders());
        // The file id becomes the path text given to GetAuditDataFilesCall. A null id gives an
        // empty string; otherwise String.valueOf is used, so an id of 42 gives "42".
        String str;
        if (getAuditDataFilesInput.getIdExportDataFile() == null) {
            str = "";
        } else {
            String valueOf = String.valueOf(getAuditDataFilesInput.getIdExportDataFile());
            str = valueOf;
        }
        NetworkService.getInstance().createWithCallback(mergeMaps, false, new GetAuditDataFilesCall(this, str, requestGetAuditDataFiles, getAuditDataFilesInput, auditDataFilesCallback));
    }

    /**
     * Caller headers are merged with the input's own headers. The request carries the extended
     * properties, the audit data type list and the all-data-types total.
     */
    public final void sendDataToWorkflow(HashMap hashMap, SendDataToWorkflowInput sendDataToWorkflowInput) {
        // A new WorkflowCallback is made for every send, bound to this model.
        WorkflowCallback sendDataToWorkflowCallback = new WorkflowCallback(this);
        RequestSendExportDataToWorkflow requestSendExportDataToWorkflow = new RequestSendExportDataToWorkflow(sendDataToWorkflowInput.getExtendedProperties(), sendDataToWorkflowInput.getAuditDataTypeList(), sendDataToWorkflowInput.getAllDataTypesTotal());
        HashMap mergeMaps = BaseModel.mergeMaps(hashMap, sendDataToWorkflowInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMaps, false, new GenericNetworkCall(this, requestSendExportDataToWorkflow, sendDataToWorkflowInput, sendDataToWorkflowCallback, 2));
    }
}
