/*
 * Runs the export-data flow. It owns the list of pages for the transaction pager and is the view
 * for ExportDataManagementPresenter, turning the presenter's success and failure callbacks into
 * calls on the ResponseManagerResult handlers that child pages pass in. Each request method stores
 * its handler in a field before it asks the presenter, so a callback reaches only the handler from
 * the latest request of that kind, and a second request made before the first one answers replaces
 * the handler. Sending the export takes the SendDataToWorkflowInput held by the transaction
 * workflow presenter, stamps it with the transaction id and, on the credential path, the
 * credential, and hands it to the presenter.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData;

import com.obledor.android.core.features.presenters.exportData.ExportDataManagementPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.exportData.ExportDataManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.exportData.RequestSendExportDataToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.personalData.exportData.list.ExportDataEmptyFilesListFragment;
import com.obledor.android.ebankitdemo.Private.personalData.exportData.list.ExportDataFilesListFragment;
import com.obledor.android.ebankitdemo.Private.personalData.exportData.request.ExportDataRequestStep1Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ExportDataManagerFragment extends BaseTransactionManagerFragment implements ExportDataManagementView {

    /**
     * Tag put into every input this fragment builds. It is the class's identity hashCode, so it is
     * shared by all instances within one process.
     */
    public static int COMPONENT_TAG = ExportDataManagerFragment.class.hashCode();

    @InjectPresenter
    ExportDataManagementPresenter exportDataManagementPresenter;

    /**
     * One handler per kind of request. Each is set by its request method and read by the matching
     * presenter callbacks, which do nothing while it is null.
     */
    private ResponseManagerResult<List<AuditDataFile>> getAllAuditDataFilesManagerResult;
    private ResponseManagerResult<List<AuditDataType>> getXMLAuditDataTypesManagerResult;
    private ResponseManagerResult<String> downloadFileManagerResult;
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionManagerResult;

    /**
     * Stores the handler, then asks for the single file with this id. The reply arrives through
     * onGetAuditDataFileSuccess or onGetAuditDataFileFailed.
     */
    public void downloadFile(final ResponseManagerResult<String> downloadFileManagerResult, final Integer auditDataId) {
        this.downloadFileManagerResult = downloadFileManagerResult;
        GetAuditDataFilesInput input = new GetAuditDataFilesInput(COMPONENT_TAG, null, auditDataId);
        exportDataManagementPresenter.getAuditDataFile(input);
    }

    /**
     * Stores the handler, then asks for every file. The list arrives through
     * onGetAllAuditDataFilesSuccess.
     */
    public void getAllAuditDataFiles(final ResponseManagerResult<List<AuditDataFile>> getAllAuditDataFilesManagerResult) {
        this.getAllAuditDataFilesManagerResult = getAllAuditDataFilesManagerResult;
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null, null);
        exportDataManagementPresenter.getAllAuditDataFiles(baseInput);
    }

    /**
     * Stores the handler, then asks for the available data types. The answer arrives through
     * onGetAuditTypesSuccess or onGetAuditTypesFailed.
     */
    public void getXMLAuditDataTypes(final ResponseManagerResult<List<AuditDataType>> getXMLAuditDataTypesManagerResult) {
        this.getXMLAuditDataTypesManagerResult = getXMLAuditDataTypesManagerResult;
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null, null);
        exportDataManagementPresenter.getAuditDataTypes(baseInput);
    }

    /**
     * The export button on both list pages calls this to move the pager on to the request steps.
     */
    public void startTransaction() {
        nextPage();
    }

    /**
     * Replaces the first page with the empty-list page and returns to it. For example, [List,
     * Step1, Step2, Step3, Step4] becomes [Empty, Step1, Step2, Step3, Step4], so the request
     * steps keep their positions. The list page is removed only while it is still at index 0.
     */
    public void gotoEmptyListFragment() {
        if (pages.get(0).equals(ExportDataFilesListFragment.class)) {
            pages.remove(0);
        }
        pages.add(0, ExportDataEmptyFilesListFragment.class);
        goToFirstPage();
    }

    @Override
    public void onGetAuditDataFileSuccess(AuditDataFile auditDataFile) {
        if (downloadFileManagerResult != null) {
            // A reply without the file, such as one with no result, counts as a failed download.
            if (auditDataFile == null) {
                downloadFileManagerResult.onInterfaceResultFailed(null, null);
                return;
            }
            // Only the content is passed on; the list page already holds the file's name and type.
            downloadFileManagerResult.onInterfaceResultSuccess(auditDataFile.getFileContent());
        }
    }

    @Override
    public void onGetAuditDataFileFailed(String message, ErrorObj error) {
        if (downloadFileManagerResult != null) {
            downloadFileManagerResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetAllAuditDataFilesSuccess(AuditDataFilesOutput auditDataFilesOutput) {
        if (getAllAuditDataFilesManagerResult != null) {
            // A reply without the list, such as one with no result, counts as a failed load.
            if (auditDataFilesOutput == null) {
                getAllAuditDataFilesManagerResult.onInterfaceResultFailed(null, null);
                return;
            }
            getAllAuditDataFilesManagerResult.onInterfaceResultSuccess(auditDataFilesOutput.getAuditDataFilesList());
        }
    }

    @Override
    public void onGetAllAuditDataFilesFailed(String message, ErrorObj error) {
        if (getAllAuditDataFilesManagerResult != null) {
            getAllAuditDataFilesManagerResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetAuditTypesSuccess(AuditDataTypesOutput auditDataTypesOutput) {
        if (getXMLAuditDataTypesManagerResult != null) {
            getXMLAuditDataTypesManagerResult.onInterfaceResultSuccess(auditDataTypesOutput.getAuditDataTypeList());
        }
    }

    @Override
    public void onGetAuditTypesFailed(String message, ErrorObj error) {
        if (getXMLAuditDataTypesManagerResult != null) {
            getXMLAuditDataTypesManagerResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onSendDataToWorkflowSuccess(BaseTransactionOutput output) {
        // The output is stored on the base class before the handler is told, even when no handler
        // is set.
        setTransactionOutput(output);
        if (executeTransactionManagerResult != null) {
            executeTransactionManagerResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onSendDataToWorkflowFailed(String message, ErrorObj error) {
        // A failed send reaches only the handler from the latest execute call.
        if (executeTransactionManagerResult != null) {
            executeTransactionManagerResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public int getTransactionId() {
        // Fixed transaction id for this flow.
        return 2096;
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestSendExportDataToWorkflow.class;
    }

    /**
     * Order matters. Index 0 is the list page, which gotoEmptyListFragment checks for and
     * replaces, and the request steps follow it in this order.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        ArrayList<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(ExportDataFilesListFragment.class);
        pages.add(ExportDataRequestStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        return null;
    }

    /**
     * This flow does not support store-and-forward, cart or cart editing. These three methods
     * return without touching the handler, so it is never answered.
     */
    @Override
    public void addToStoreAndForward(Integer transactionId, TransactionWorkflowObject twObj, Date effectiveDate, ResponseManagerResult<BaseTransactionOutput> responseObject) {

    }

    @Override
    public void addToCart(Integer transactionId, TransactionWorkflowObject twObj, ResponseManagerResult<BaseTransactionOutput> responseObject) {

    }

    @Override
    public void editCart(Integer transactionId, TransactionWorkflowObject twObj, ResponseManagerResult<BaseTransactionOutput> responseObject) {

    }

    @Override
    public void executeTransactionWithoutCredentials(Integer transactionId, TransactionWorkflowObject twObj, ResponseManagerResult<BaseTransactionOutput> responseObject) {
        this.executeTransactionManagerResult = responseObject;
        // The workflow presenter must already hold a SendDataToWorkflowInput; any other type fails
        // this cast with ClassCastException.
        SendDataToWorkflowInput sendDataToWorkflowInput = (SendDataToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The component tag is set to the transaction id passed in, not to COMPONENT_TAG.
        sendDataToWorkflowInput.setComponentTag(transactionId);
        exportDataManagementPresenter.sendExportDataToWorkflowWithoutCredentials(sendDataToWorkflowInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer transactionId, String credentialChoice, String credentialValue, TransactionWorkflowObject twObj, ResponseManagerResult<BaseTransactionOutput> responseObject) {
        this.executeTransactionManagerResult = responseObject;
        SendDataToWorkflowInput sendDataToWorkflowInput = (SendDataToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        // This is the credential-free path plus the chosen credential type and the entered value,
        // sent through sendExportDataToWorkflow instead.
        sendDataToWorkflowInput.setComponentTag(transactionId);
        sendDataToWorkflowInput.setCredentialType(credentialChoice);
        sendDataToWorkflowInput.setTokenValue(credentialValue);
        exportDataManagementPresenter.sendExportDataToWorkflow(sendDataToWorkflowInput);
    }

    /**
     * Builds the authentication parameters from the same workflow input that the execute methods
     * send.
     */
    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        SendDataToWorkflowInput sendDataToWorkflowInput = (SendDataToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        return exportDataManagementPresenter.buildHashMapForTransactionAuthentication(sendDataToWorkflowInput);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return exportDataManagementPresenter.getHashMapForSmsToken();
    }

    /**
     * Contact details are not used by this flow, so this call has no effect.
     */
    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {

    }
}
