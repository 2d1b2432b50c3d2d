/*
 * Coordinates a two-step pending-operations flow and acts as the view that receives the
 * presenter's results. Step fragments call request methods such as getPendingOperations, which
 * store the caller's ResponseManagerResult in a per-request field and then ask the presenter. The
 * matching success or failure callback later forwards to that stored result, if one is set. The
 * fragment also holds selection state (operation, position and details) that the steps set and
 * read. It forwards loading and back handling to whichever step was registered as baseView.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations;

import app.alert.AlertButtonObject;
import app.network.callbacks.AliasCredentialsAction;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;
import com.obledor.android.ebankitdemo.Private.accountOpening.MatrixClickHandler;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.google.android.material.tabs.TabLayout;

import results.CancelOperationResult;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OwnPendingOperationsManagerFragment extends BaseWorkflowControllerFragment implements PendingOperationsManagementView {

    /**
     * Set by a step through setSelectedOperation; getTransactionId, isThirdPartyAuthorization,
     * reuseOperation and both cancel paths read it.
     */
    private Operation selectedOperation;
    private Integer selectedPosition;
    /**
     * Details fetched for the selected operation and stored by a step through
     * setSelectedOperationDetails; nothing here clears them when the selection changes.
     */
    private OperationAuthorizeDetailOutput selectedOperationResult;

    private TabLayout tabLayout;
    /**
     * The step currently shown; loading calls and step-2 back handling depend on it, and the
     * loading calls do nothing while it is null.
     */
    protected BaseView baseView;

    /**
     * Optional; handleSearchSelect opens the filter only after a step has set one.
     */
    private ToolbarFilterInterface toolbarFilterInterface;

    @InjectPresenter
    PendingOperationsManagementPresenter pendingOperationsPresenter;

    /**
     * Filled lazily by its getter on first request, then returned as the same list every time.
     */
    private final List<Integer> defaultThirdPartyStatusIds = new ArrayList<>();

    private final List<Integer> defaultNotExecutedStatusIds = new ArrayList<>();

    /**
     * Each request stores its caller's callback here and replaces any earlier one, so if two
     * requests of the same kind overlap, only the latest caller hears back.
     */
    private ResponseManagerResult<GetPendingOperationsOutput> pendingOperationsResult;
    private ResponseManagerResult<CountOutput> countOperationsResult;
    private ResponseManagerResult<CancelOperationResult> cancelOperationResult;
    private ResponseManagerResult<OperationAuthorizeDetailOutput> operationAuthorizeDetailsResult;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private TransactionWorkflowObject transactionWorkflowObject;

    /**
     * Stores the callback before calling the presenter, so the cancel outcome, which arrives
     * through onCancelOperationSuccess or onCancelOperationFailed, reaches it.
     */
    public void cancelOperation(CancelOperationInput cancelOperationInput, ResponseManagerResult<CancelOperationResult> cancelOperationResult) {
        this.cancelOperationResult = cancelOperationResult;
        pendingOperationsPresenter.cancelOperation(cancelOperationInput);
    }

    /**
     * Asks for confirmation before cancelling. If no operation is selected, no dialog appears and
     * the result callback is not called by this method. The position and result are handed to the
     * positive button's action.
     */
    public void cancelOperation(Integer matrixPosition, ResponseManagerResult<CancelOperationResult> cancelOperationResult) {

        if (selectedOperation != null) {
            AliasCredentialsAction positiveBtnAction = new AliasCredentialsAction(this, matrixPosition, cancelOperationResult);
            MatrixClickHandler negativeBtnAction = new MatrixClickHandler(this, 1);
            showAlertWithTwoButtons(
                    getResources().getString(R.string.pending_operation_decline_title),
                    getResources().getString(R.string.pending_operation_decline_message),
                    new AlertButtonObject(getResources().getString(R.string.pending_operation_approve_button), positiveBtnAction),
                    new AlertButtonObject(getResources().getString(R.string.pending_operation_cancel_button), negativeBtnAction), 0, false);
        }
    }

    /**
     * Uses the same pattern for the count request; it is answered through
     * onGetPendingOperationsCountSuccess or onGetPendingOperationsCountFailed.
     */
    public void countNewPendingOperations(GetOperationsInput getOperationsInput, ResponseManagerResult<CountOutput> result) {
        this.countOperationsResult = result;
        pendingOperationsPresenter.getPendingOperationsCount(getOperationsInput);
    }

    /**
     * The first call adds the pending, expired and cancelled status ids; later calls return the
     * same list, so a caller that changes it changes what every later caller gets.
     */
    public List<Integer> getDefaultNotExecutedStatusIds() {
        if (defaultNotExecutedStatusIds.isEmpty()) {
            defaultNotExecutedStatusIds.add(Operation.OperationStatusType.PendingNotExecuted.id());
            defaultNotExecutedStatusIds.add(Operation.OperationStatusType.ExpiredStatusType.id());
            defaultNotExecutedStatusIds.add(Operation.OperationStatusType.CancelledStatusType.id());
        }
        return defaultNotExecutedStatusIds;
    }

    /**
     * Uses the same lazy fill with a single id, the pending status.
     */
    public List<Integer> getDefaultThirdPartyStatusIds() {
        if (defaultThirdPartyStatusIds.isEmpty()) {
            defaultThirdPartyStatusIds.add(Operation.OperationStatusType.PendingStatusType.id());
        }
        return defaultThirdPartyStatusIds;
    }

    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput operationAuthorizeDetailsInput, ResponseManagerResult<OperationAuthorizeDetailOutput> result) {
        this.operationAuthorizeDetailsResult = result;
        pendingOperationsPresenter.getOperationAuthorizeDetails(operationAuthorizeDetailsInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(OwnPendingOperationsStep1Fragment.class);
        pages.add(OwnPendingOperationsStep2Fragment.class);
        return pages;
    }

    public void getPendingOperations(GetOperationsInput getOperationsInput, ResponseManagerResult<GetPendingOperationsOutput> result) {
        this.pendingOperationsResult = result;
        pendingOperationsPresenter.getPendingOperations(getOperationsInput);
    }

    public Operation getSelectedOperation() {
        return selectedOperation;
    }

    public OperationAuthorizeDetailOutput getSelectedOperationResult() {
        return selectedOperationResult;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ToolbarFilterInterface getToolbarFilterInterface() {
        return toolbarFilterInterface;
    }

    /**
     * Precondition: an operation must already be selected.
     */
    public int getTransactionId() {
        return selectedOperation.getTransactionId();
    }

    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return transactionWorkflowObject;
    }

    @Override
    public void handleSearchSelect() {
        if (toolbarFilterInterface != null) {
            toolbarFilterInterface.openFilter();
        }
    }

    @Override
    public void hideLoading() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    public boolean isThirdPartyAuthorization() {
        return pendingOperationsPresenter.isThirdPartyAuthorizations(getSelectedOperation());
    }

    @Override
    public void onApproveOperationsBulkFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onApproveOperationsBulkSuccess(GenericTransactionOutput response) {

    }

    @Override
    public boolean onBackPressed() {
        if (baseView instanceof OwnPendingOperationsStep2Fragment) {
            previousPage();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onCancelOperationFailed(String error, ErrorObj errorObj) {
        if (cancelOperationResult != null) {
            cancelOperationResult.onInterfaceResultFailed(error, errorObj);
        }
    }

    @Override
    public void onCancelOperationSuccess(ResponseGeneric responseGeneric) {
        if (cancelOperationResult != null) {
            cancelOperationResult.onInterfaceResultSuccess(null);
        }
    }

    @Override
    public void onCancelOperationsBulkFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onCancelOperationsBulkSuccess(GenericTransactionOutput response) {

    }

    @Override
    public void onExecuteAuthorizationFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onExecuteAuthorizationSuccess(ExecuteAuthorizationOutput response) {

    }

    @Override
    public void onGetOperationAuthorizeDetailFailed(String error, ErrorObj errorObj) {
        if (operationAuthorizeDetailsResult != null) {
            operationAuthorizeDetailsResult.onInterfaceResultFailed(error, errorObj);
        }
    }

    @Override
    public void onGetOperationAuthorizeDetailSuccess(OperationAuthorizeDetailOutput response) {
        if (operationAuthorizeDetailsResult != null) {
            operationAuthorizeDetailsResult.onInterfaceResultSuccess(response);
        }
    }

    @Override
    public void onGetPendingOperationsCountFailed(String error, ErrorObj errorObj) {
        if (countOperationsResult != null) {
            countOperationsResult.onInterfaceResultFailed(error, errorObj);
        }
    }

    @Override
    public void onGetPendingOperationsCountSuccess(CountOutput response) {
        if (countOperationsResult != null) {
            countOperationsResult.onInterfaceResultSuccess(response);
        }
    }

    @Override
    public void onGetPendingOperationsFailed(String error, ErrorObj errorObj) {
        if (pendingOperationsResult != null) {
            pendingOperationsResult.onInterfaceResultFailed(error, errorObj);
        }
    }

    @Override
    public void onGetPendingOperationsSuccess(GetPendingOperationsOutput response) {
        if (pendingOperationsResult != null) {
            pendingOperationsResult.onInterfaceResultSuccess(response);
        }
    }

    @Override
    public void onGetPendingTransactionTypesFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onGetPendingTransactionTypesSuccess(PendingTransactionTypesOutput response) {

    }

    public void reuseOperation() {
        // Maps the selected operation's transaction id to a page tag, then opens that page with
        // the operation wrapped in PageData.
        goToPage(getApplicationPageManager().getApplicationPageTagFromTransactionId(getTransactionId()), null, null, new PageData(getSelectedOperation()));
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setSelectedOperation(Operation selectedOperation) {
        this.selectedOperation = selectedOperation;
    }

    public void setSelectedOperationDetails(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        this.selectedOperationResult = operationAuthorizeDetailOutput;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setToolbarFilterInterface(ToolbarFilterInterface toolbarFilterInterface) {
        this.toolbarFilterInterface = toolbarFilterInterface;
    }

    public void setTransactionWorkflowObject(TransactionWorkflowObject transactionWorkflowObject) {
        this.transactionWorkflowObject = transactionWorkflowObject;
    }

    @Override
    public void showLoading() {
        if(baseView != null){
            baseView.showLoading();
        }
    }

    public void showTopSuccessMessage(String message) {
        showDialogTopSuccessMessage(message);
    }

    /**
     * Builds the cancel input from the given index and the selected operation's id, leaving the
     * other two fields null. It then goes through the same path as a direct cancel, so the result
     * reaches the stored callback.
     */
    private void cancelSelectedOperation(Integer maxIndex, ResponseManagerResult<CancelOperationResult> cancelOperationResult) {
        CancelOperationInput cancelOperationInput = new CancelOperationInput(maxIndex, null, selectedOperation.getOperationId(), null);
        cancelOperation(cancelOperationInput, cancelOperationResult);
    }

    // Called by the confirm action of the cancel dialog
    public static void handleCancelOperationClick(OwnPendingOperationsManagerFragment fragment, Integer maxIndex, ResponseManagerResult<CancelOperationResult> cancelOperationResult) {
        fragment.cancelSelectedOperation(maxIndex,cancelOperationResult);
    }
}
