/*
 * Once NetworkService supplies the API, builds the audit-data-files call from the prepared file-id
 * text and the request. It runs the call through ExportDataModel under the input's component tag,
 * and AuditDataFilesCallback receives the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.exportData.RequestGetAuditDataFiles;

public final class GetAuditDataFilesCall
        implements
            NetworkService.ServiceCallback {

    public final AuditDataFilesCallback callback;
    public final GetAuditDataFilesInput input;
    public final ExportDataModel model;
    public final RequestGetAuditDataFiles request;
    /**
     * The caller has already turned the id into text, which is empty when the input had no file
     * id. It is passed as the first argument of getAuditDataFiles, ahead of the request body.
     */
    public final String auditFileId;

    public GetAuditDataFilesCall(ExportDataModel exportDataModel, String str,
            RequestGetAuditDataFiles requestGetAuditDataFiles,
            GetAuditDataFilesInput getAuditDataFilesInput,
            AuditDataFilesCallback auditDataFilesCallback) {
        this.model = exportDataModel;
        this.auditFileId = str;
        this.request = requestGetAuditDataFiles;
        this.input = getAuditDataFilesInput;
        this.callback = auditDataFilesCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        ExportDataModel exportDataModel = this.model;
        // Throws NullPointerException here if no model was given.
        exportDataModel.getClass();
        exportDataModel.executeTask(this.input.getComponentTag().intValue(), apiService.getAuditDataFiles(this.auditFileId, this.request), this.callback);
    }
}
