/*
 * Drives an export-data screen through four requests to a Moxy view: listing audit types, sending
 * data to a workflow, listing all audit data files, and fetching a single file. Each request has a
 * success and a failure callback, and every failure takes a message and an ErrorObj. All eight
 * methods run once under the interface-level strategy.
 */
package com.obledor.android.core.features.views.exportData;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ExportDataManagementView, as ExportDataManagementView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ExportDataManagementView extends BaseView {

    void onGetAuditTypesSuccess(AuditDataTypesOutput auditDataTypesOutput);

    void onGetAuditTypesFailed(String errorMessage, ErrorObj error);

    void onSendDataToWorkflowSuccess(BaseTransactionOutput baseOutput);

    void onSendDataToWorkflowFailed(String errorMessage, ErrorObj error);

    void onGetAllAuditDataFilesSuccess(AuditDataFilesOutput auditDataFilesOutput);

    void onGetAllAuditDataFilesFailed(String errorMessage, ErrorObj error);

    /**
     * Single-file success passes an AuditDataFile object directly, whereas the list call wraps
     * files in AuditDataFilesOutput.
     */
    void onGetAuditDataFileSuccess(AuditDataFile auditDataFile);

    void onGetAuditDataFileFailed(String errorMessage, ErrorObj error);
}
