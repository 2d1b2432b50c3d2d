/*
 * Drives the pending-operations workflow: approving or cancelling a selected batch of operations,
 * and opening, authorizing, scheduling or cancelling a single operation. Each request method
 * stores its ResponseManagerResult in a field and then calls the presenter. The presenter answers
 * through the PendingOperationsManagementView callbacks, which forward to that stored listener
 * when it is set. A later request of the same kind overwrites the listener, so only the latest
 * caller hears the answer. operationToExecute switches between single mode (non-null) and bulk
 * mode (null), which changes the transaction id, the SMS hash map and the request class. Bulk
 * requests take their ids from selectedOperationsUUID, which setSelectedOperations fills, so it
 * must run first.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.editdialog.EditTextDialogFragment;

import handlers.DevicesEmptyHandler;

import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;
import com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.google.android.material.tabs.TabLayout;

import results.CancelOperationResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

public class BulkOperationManagerFragment extends BaseTransactionManagerFragment implements PendingOperationsManagementView {

    /**
     * Key in the page's otherData map under which the tab index is kept.
     * callPendingOperationDetails writes it, and getSelectedTabPosition reads it back after the
     * details page.
     */
    public static final String SELECTED_TAB = "selectedTab";

    /**
     * Pending listeners, one per request kind, set by the request methods and read by the view
     * callbacks. executeAuthorizationResult is shared by executeOperationByDetails,
     * addToStoreAndForward and the authorization page.
     */
    private ResponseManagerResult<OperationAuthorizeDetailOutput> operationAuthorizeDetailsResult;
    private ResponseManagerResult<CancelOperationResult> cancelOperationResult;
    private ResponseManagerResult<GetPendingOperationsOutput> pendingOperationsListResult;
    private ResponseManagerResult<CountOutput> countOperationsResult;
    private ResponseManagerResult<BaseTransactionOutput> approveBulkTransactionResult;
    private ResponseManagerResult<GenericTransactionOutput> cancelBulkTransactionResult;
    private ResponseManagerResult<BaseTransactionOutput> executeAuthorizationResult;

    @InjectPresenter
    PendingOperationsManagementPresenter presenterPendingOperations;
    /**
     * Non-null only while a single operation is being opened or executed. getPendingOperations and
     * onBackPressed clear it to return to bulk mode.
     */
    private PendingOperationToExecute operationToExecute = null;
    private ToolbarFilterInterface toolbarFilterInterface;
    private TabLayout tabLayout;
    /**
     * Also sent as a flag: addToStoreAndForward passes whether the index is 0 into OperationInput.
     */
    private int selectedTabPosition = 0;
    /**
     * Text entered for the decision. It is copied into each ManageBulkInput and OperationInput
     * built later, so it must be set before those are built.
     */
    private String reason;
    /**
     * Derived from selectedOperations, and only rebuilt in setSelectedOperations.
     */
    private List<UUID> selectedOperationsUUID;
    /**
     * Shared with the workflow presenter as its transaction input. getResquestClass chooses the
     * request type by whether it is null.
     */
    private ManageBulkInput manageBulkInput;
    private List<Operation> selectedOperations;
    private PendingOperationsFilterFragment.FilteredValues filteredValues;

    public BulkOperationManagerFragment() {
    }

    @Override
    public void onGetOperationAuthorizeDetailSuccess(OperationAuthorizeDetailOutput output) {
        // With no listener registered yet, the answer is dropped; every forwarding callback below
        // follows this rule.
        if (operationAuthorizeDetailsResult != null)
            operationAuthorizeDetailsResult.onInterfaceResultSuccess(output);
    }

    @Override
    public void onGetOperationAuthorizeDetailFailed(String exceptionMessage, ErrorObj errorObj) {
        if (operationAuthorizeDetailsResult != null)
            operationAuthorizeDetailsResult.onInterfaceResultFailed(exceptionMessage, errorObj);
    }

    @Override
    public void onCancelOperationSuccess(ResponseGeneric response) {
        // The cancel listener receives null, not the response, so callers only learn that the
        // cancel succeeded.
        if (cancelOperationResult != null)
            cancelOperationResult.onInterfaceResultSuccess(null);
    }

    @Override
    public void onCancelOperationFailed(String exceptionMessage, ErrorObj errorObj) {
        if (cancelOperationResult != null)
            cancelOperationResult.onInterfaceResultFailed(exceptionMessage, errorObj);
    }

    @Override
    public void onGetPendingOperationsSuccess(GetPendingOperationsOutput output) {
        if (pendingOperationsListResult != null)
            pendingOperationsListResult.onInterfaceResultSuccess(output);
    }

    @Override
    public void onGetPendingOperationsFailed(String exceptionMessage, ErrorObj errorObj) {
        if (pendingOperationsListResult != null)
            pendingOperationsListResult.onInterfaceResultFailed(exceptionMessage, errorObj);
    }

    /**
     * Results for pending transaction types are not used here; both callbacks do nothing.
     */
    @Override
    public void onGetPendingTransactionTypesSuccess(PendingTransactionTypesOutput out) {

    }

    @Override
    public void onGetPendingTransactionTypesFailed(String exceptionMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetPendingOperationsCountSuccess(CountOutput output) {
        if (countOperationsResult != null) {
            countOperationsResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onGetPendingOperationsCountFailed(String exceptionMessage, ErrorObj errorObj) {
        if (countOperationsResult != null) {
            countOperationsResult.onInterfaceResultFailed(exceptionMessage, errorObj);
        }
    }

    @Override
    public void onApproveOperationsBulkSuccess(GenericTransactionOutput output) {
        // The output is stored even when no listener is registered, so the share options in
        // getFloatingButtonOptions can read its operation id.
        setTransactionOutput(output);
        if (approveBulkTransactionResult != null) {
            approveBulkTransactionResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onApproveOperationsBulkFailed(String exceptionMessage, ErrorObj errorObj) {
        if (approveBulkTransactionResult != null) {
            approveBulkTransactionResult.onInterfaceResultFailed(exceptionMessage, errorObj);
        }
    }

    @Override
    public void onCancelOperationsBulkSuccess(GenericTransactionOutput output) {
        if (cancelBulkTransactionResult != null) {
            cancelBulkTransactionResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onCancelOperationsBulkFailed(String exceptionMessage, ErrorObj errorObj) {
        if (cancelBulkTransactionResult != null) {
            cancelBulkTransactionResult.onInterfaceResultFailed(exceptionMessage, errorObj);
        }
    }

    @Override
    public void onExecuteAuthorizationSuccess(ExecuteAuthorizationOutput output) {
        // Here the output is stored only when a listener is registered.
        if (executeAuthorizationResult != null) {
            setTransactionOutput(output);
            executeAuthorizationResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onExecuteAuthorizationFailed(String exceptionMessage, ErrorObj errorObj) {
        if (executeAuthorizationResult != null) {
            executeAuthorizationResult.onInterfaceResultFailed(exceptionMessage, errorObj);
        }
    }

    public void getPendingOperations(GetOperationsInput input, ResponseManagerResult<GetPendingOperationsOutput> result) {
        // Listing operations leaves single mode. getTransactionId then falls back to its default,
        // and getHashMapForSmsToken uses the bulk input.
        operationToExecute = null;
        pendingOperationsListResult = result;
        presenterPendingOperations.getPendingOperations(input);
    }

    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput input, ResponseManagerResult<OperationAuthorizeDetailOutput> result) {
        // Shares operationAuthorizeDetailsResult with the one-argument overload; whichever ran
        // last receives the presenter's answer.
        operationAuthorizeDetailsResult = result;
        presenterPendingOperations.getOperationAuthorizeDetails(input);
    }

    /** Accessor the cancel listener calls: the details alert only closes. */
    static void onAlertButtonClicked() {
    }

    /**
     * Installs its own listener instead of taking one from the caller. The retry button calls this
     * overload again with the same input, which reinstalls the listener.
     */
    public void getOperationAuthorizeDetails(OperationAuthorizeDetailsInput input) {
        // Shows the loaded details in the generic details dialog; on failure offers a retry
        operationAuthorizeDetailsResult = new ResponseManagerResult<OperationAuthorizeDetailOutput>() {
            @Override
            public void onInterfaceResultSuccess(OperationAuthorizeDetailOutput output) {
                GenericTransactionDetailObject detailObject = new GenericTransactionDetailObject(output, getResources().getString(R.string.operation_summary_title), null, false, false, getClass());
                showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, detailObject, GenericTransactionDetailObject.class);
            }

            @Override
            public void onInterfaceResultFailed(String exceptionMessage, ErrorObj errorObj) {
                ButtonClickListener btnRetry = () -> getOperationAuthorizeDetails(input);
                ButtonClickListener btnCancel = new BulkManagerStaticClickListener();
                showAlertWithTwoButtons(null, exceptionMessage, new AlertButtonObject(getResources().getString(R.string.alert_retry_button), btnRetry), new AlertButtonObject(getResources().getString(R.string.alert_cancel_button), btnCancel), 1, true);
            }
        };
        presenterPendingOperations.getOperationAuthorizeDetails(input);
    }

    private void cancelOperation(CancelOperationInput operationInput, ResponseManagerResult<CancelOperationResult> result) {
        cancelOperationResult = result;
        presenterPendingOperations.cancelOperation(operationInput);
    }

    /**
     * Uses the credentialed request only when both the credential type and the token are non-null;
     * otherwise it sends the request without credentials. The answer comes back through
     * onExecuteAuthorization*.
     */
    public void executeOperationByDetails(OperationInput operationInput, ResponseManagerResult<BaseTransactionOutput> result) {
        // Remembered so that a later addToStoreAndForward sends the same reason.
        reason = operationInput.getReason();
        executeAuthorizationResult = result;
        if (operationInput.getCredentialType() != null && operationInput.getTokenValue() != null) {
            presenterPendingOperations.executeAuthorization(operationInput);
        } else {
            presenterPendingOperations.executeAuthorizationWithoutCredentials(operationInput);
        }
    }

    /**
     * Opens one operation in four steps. It enters single mode, saves the current tab into page
     * data, loads the transaction configuration, and then loads the authorization details. Once
     * the details arrive, it replaces the workflow container with the details page.
     */
    public void callPendingOperationDetails(Integer componentTag, Operation operation) {
        operationToExecute = new PendingOperationToExecute(operation);
        // When page data already has an otherData map, that map is reused and changed in place, so
        // its other keys are kept.
        HashMap pendingOperationsData = new HashMap<>();
        if (applicationPage.getPageData() != null && applicationPage.getPageData().getOtherData() != null) {
            pendingOperationsData = applicationPage.getPageData().getOtherData();
        }
        pendingOperationsData.put(SELECTED_TAB, selectedTabPosition);
        if (applicationPage.getPageData() != null) {
            applicationPage.getPageData().setOtherData(pendingOperationsData);
        } else {
            // Without page data, a new PageData is created that carries only this map.
            applicationPage.setPageData(new PageData(null, null, null, null, pendingOperationsData));
        }

        getTransactionConfiguration(new ResponseManagerResult<Object>() {
            @Override
            public void onInterfaceResultFailed(String exceptionMessage, ErrorObj errorObj) {
                showDialogTopErrorMessage(exceptionMessage);
            }

            @Override
            public void onInterfaceResultSuccess(Object output) {
                // A successful but null configuration means the operation was not found, and the
                // only button goes back to the root.
                if (output == null) {
                    ButtonClickListener btnExit = () -> navigateToRoot();
                    showAlertWithOneButton(null, getResources().getString(R.string.operation_not_found_message), new AlertButtonObject(getResources().getString(R.string.alert_ok), btnExit), 1, true);
                } else {
                    OperationAuthorizeDetailsInput input = new OperationAuthorizeDetailsInput(componentTag, null, operation.getOperationId());
                    getOperationAuthorizeDetails(input, new ResponseManagerResult<OperationAuthorizeDetailOutput>() {
                        @Override
                        public void onInterfaceResultSuccess(OperationAuthorizeDetailOutput output) {
                            // Builds the workflow object from the list row. The value goes through
                            // String.valueOf, and the detail rows are kept only when
                            // customer-visible and non-empty (see generateDetailsList).
                            TransactionWorkflowObject customObject = TransactionWorkflowObject.buildTransactionWorkflowObject(operation.getTransactionId(), String.valueOf(operation.getTransactionValue()), operation.getTransactionCurrency(),
                                    generateDetailsList(output.getOperationDetail()), operation.getTransactionDescription(),
                                    FavouriteOperationsHelper.getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                            customObject.setOperationId(operation.getOperationId());

                            // Kept on the holder so that getHashMapForSmsToken can later build the
                            // SMS map from this detail.
                            operationToExecute.setOperationDetail(output.getOperationDetail());
                            setTransactionWorkflowObject(customObject);

                            // Records page 1 and keeps the details fragment in the fragment stack.
                            // goToAuthorizationPage later hides this fragment, as the
                            // second-to-last entry, when it adds the authorization page.
                            pageIndex.add(1);
                            BulkOperationDetailsFragment transactionStep2Fragment = BulkOperationDetailsFragment.newInstance(operation, output);
                            fragments.add(transactionStep2Fragment);
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.workflow_container, transactionStep2Fragment, null);
                            transaction.commit();
                        }

                        @Override
                        public void onInterfaceResultFailed(String exceptionMessage, ErrorObj errorObj) {
                            ButtonClickListener btnRetry = () -> {
                                // Retry repeats the whole flow, including the configuration
                                // request and saving the tab.
                                callPendingOperationDetails(componentTag, operation);
                            };
                            ButtonClickListener btnExit = new IndexedFragmentClickListener(BulkOperationManagerFragment.this, 0);
                            showAlertWithTwoButtons(null, exceptionMessage, new AlertButtonObject(getResources().getString(R.string.alert_retry_button), btnRetry), new AlertButtonObject(getResources().getString(R.string.alert_ok), btnExit), 1, true);
                        }
                    });
                }
            }
        });
    }

    public void showTopSuccessMessage(String message) {
        showDialogTopSuccessMessage(message);
    }


    /**
     * The listener is stored before branching because both branches read cancelOperationResult
     * only later, when the user confirms. Boolean.TRUE.equals treats a null getCanAuthorize as
     * false, which leads to the plain confirmation alert.
     */
    public void cancelOperationAction(Integer componentTag, Operation operation, ResponseManagerResult<CancelOperationResult> result) {
        this.cancelOperationResult = result;
        if (Boolean.TRUE.equals(operation.getCanAuthorize())) {
            declineYourApproval(componentTag, operation);
        } else {
            cancelThirdParty(componentTag, operation);
        }
    }

    /** Accessor the alert listeners call: the confirmed third-party cancel. */
    public static void runCancelOperationLambda(BulkOperationManagerFragment fragment, Integer componentTag, Operation operation) {
        // Builds the same input as the confirm button in cancelThirdParty: the operation id and no
        // reason.
        fragment.cancelOperation(new CancelOperationInput(componentTag, null, operation.getOperationId(), null), fragment.cancelOperationResult);
    }

    private void cancelThirdParty(Integer componentTag, Operation operation) {
        // The lambda reads cancelOperationResult when the button is clicked, so it uses whatever
        // listener is stored at that moment.
        ButtonClickListener positive = () -> {
            CancelOperationInput operationInput = new CancelOperationInput(componentTag, null, operation.getOperationId(), null);
            cancelOperation(operationInput, cancelOperationResult);
        };
        String message = getResources().getString(R.string.pending_operation_decline_message);
        String positiveText = getResources().getString(R.string.pending_operation_approve_button);
        String negativeText = getResources().getString(R.string.pending_operation_cancel_button);
        String title = getResources().getString(R.string.pending_operation_decline_title);
        ButtonClickListener negative = new DevicesEmptyHandler(2, this);
        showAlertWithTwoButtons(title, message, new AlertButtonObject(positiveText, positive), new AlertButtonObject(negativeText, negative), 0, false);
    }

    /**
     * Asks for a reason in an edit-text dialog and sends it with the cancel request. Dismissing
     * the dialog sends nothing.
     */
    private void declineYourApproval(Integer componentTag, Operation operation) {
        EditTextDialogFragment fragment = EditTextDialogFragment.newInstance(EbkEditText.InputType.anyString,
                getResources().getString(R.string.pending_operation_decline_your_approval_title),
                getResources().getString(R.string.pending_operation_decline_message),
                getResources().getString(R.string.pending_operation_decline_reason_label), null,
                getResources().getString(R.string.pending_operation_decline_confirm_button_2),
                getResources().getString(R.string.pending_operation_cancel_button),
                new EditTextDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm(String reason) {
                        CancelOperationInput operationInput = new CancelOperationInput(componentTag, null, operation.getOperationId(), reason);
                        ResponseManagerResult<CancelOperationResult> result = cancelOperationResult;
                        cancelOperation(operationInput, result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        // Caps the typed reason at 250 characters; the Android LengthFilter drops anything beyond
        // that.
        fragment.filters = new InputFilter[]{new InputFilter.LengthFilter(250)};
        fragment.show(getChildFragmentManager(), "a");
    }

    public void countNewNotExecutedOperations(Integer hashCode, ResponseManagerResult<CountOutput> result) {
        // Counts operations in the three statuses from getNotExecutedOperationStatusIds: expired,
        // cancelled and pending-not-executed. The answer goes to onGetPendingOperationsCount*.
        GetOperationsInput getOperationsInput = new GetOperationsInput(hashCode, null, Boolean.FALSE, null, 1, null, null, getNotExecutedOperationStatusIds());
        countOperationsResult = result;
        presenterPendingOperations.getPendingOperationsCount(getOperationsInput);
    }

    public PendingOperationsFilterFragment.FilteredValues getFilteredValues() {
        return filteredValues;
    }

    public void setFiltersValues(PendingOperationsFilterFragment.FilteredValues values) {
        this.filteredValues = values;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void setTransactionInput(List<com.obledor.android.core.model.network.objects.generic.ContactDetailValue> contactDetailValues) {
        // The contact details argument is not used. The workflow input becomes the current bulk
        // input, which stays null until setSelectedOperations or a bulk action creates it.
        getTransactionWorkflowPresenter().setTransactionInput(manageBulkInput);
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        // A null bulk input means a single-operation request; any bulk input switches to the bulk
        // request type.
        if (manageBulkInput == null) {
            return RequestWithOperationId.class;
        } else {
            return RequestManageBulk.class;
        }
    }

    /**
     * Does nothing, so the result listener is never called; editCart below behaves the same.
     */
    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject object, ResponseManagerResult<BaseTransactionOutput> result) {
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject object, ResponseManagerResult<BaseTransactionOutput> result) {
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject object, Date executionDate, ResponseManagerResult<BaseTransactionOutput> result) {
        this.executeAuthorizationResult = result;
        // Expects callPendingOperationDetails to have set operationToExecute first; the static
        // getter reads the holder's field directly and throws NullPointerException on a null
        // holder.
        Operation operationDetail = PendingOperationToExecute.getOperation(operationToExecute);
        // The boolean is whether the first tab is selected, and reason is the text saved by
        // executeOperationByDetails or setReason.
        OperationInput operationInput = new OperationInput(operationDetail.getOperationId(), operationDetail.getTransactionId(), selectedTabPosition == 0, reason, null);
        operationInput.setComponentTag(componentTag);
        operationInput.setStoreAndForwardDate(executionDate);
        isAddOrEditCartTransaction = false;
        presenterPendingOperations.addToStoreAndForward(operationInput);
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String credentialValue, TransactionWorkflowObject object, ResponseManagerResult<BaseTransactionOutput> result) {
        // Rebuilds the bulk input from the current UUID list and reason, replacing the one made in
        // setSelectedOperations. The presenter answers through onApproveOperationsBulk*, which
        // also stores the output.
        this.approveBulkTransactionResult = result;
        setTransactionWorkflowObject(object);
        manageBulkInput = new ManageBulkInput(componentTag, null, null, credentialType, credentialValue, null, null, null, null, null, selectedOperationsUUID, reason);
        presenterPendingOperations.approveOperationsBulk(manageBulkInput);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject object, ResponseManagerResult<BaseTransactionOutput> result) {
        this.approveBulkTransactionResult = result;
        setTransactionWorkflowObject(object);
        // Same bulk input as the credentialed path, except that both credential arguments are
        // null.
        manageBulkInput = new ManageBulkInput(componentTag, null, null, null, null, null, null, null, null, null, selectedOperationsUUID, reason);
        presenterPendingOperations.approveOperationsBulkWithoutCredentials(manageBulkInput);
    }

    public void cancelBulkOperation(Integer componentTag, ResponseManagerResult<GenericTransactionOutput> result) {
        cancelBulkTransactionResult = result;
        // The bulk input is also set as the workflow input, so the hash-map builders see the
        // cancel request. The answer arrives through onCancelOperationsBulk*.
        manageBulkInput = new ManageBulkInput(componentTag, null, selectedOperationsUUID, reason);
        getTransactionWorkflowPresenter().setTransactionInput(manageBulkInput);
        presenterPendingOperations.cancelOperationsBulk(manageBulkInput);
    }

    /**
     * Order matters: goToAuthorizationPage instantiates pages.get(2), so
     * BaseTransactionStep3Fragment must stay third.
     */
    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(BulkOperationStep1Fragment.class);
        pages.add(BulkOperationStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    /**
     * Puts the authorization step on top of the current page. The submitted credentials are routed
     * into executeOperationByDetails, so the presenter's executeAuthorization answer reaches
     * result.
     */
    public void goToAuthorizationPage(ResponseManagerResult<BaseTransactionOutput> result, String reason) {
        hideKeyboard();
        pageIndex.add(2);
        try {
            BaseTransactionStep3Fragment authorizationFragment = (BaseTransactionStep3Fragment) pages.get(2).newInstance();
            // This first input carries no credentials, so the hash-map builders have an
            // OperationInput to read before the user submits.
            OperationInput input = new OperationInput(null, null, null, null, null, null, null, null, getTransactionWorkflowObject().getOperationId(), getTransactionWorkflowObject().getTransactionId(), false, reason);
            getTransactionWorkflowPresenter().setTransactionInput(input);
            authorizationFragment.setExecuteCredentialsManagerResult(result);
            authorizationFragment.setExecuteTransactionWithCredentials((componentTag, credentialType, credentialValue, workflowObject, credentialsResult) -> {
                // When the user submits, a fresh input is built with the entered credential type
                // and value, and it reuses the reason passed to this method.
                OperationInput operationInput = new OperationInput(componentTag, null, credentialType, credentialValue, null, null, null, null, workflowObject.getOperationId(), workflowObject.getTransactionId(), false, reason);
                setTransactionWorkflowObject(workflowObject);
                executeOperationByDetails(operationInput, result);
            });
            if (authorizationFragment.getApplicationPage() != null) {
                authorizationFragment.getApplicationPage().setPageData(applicationPage.getPageData());
            }
            fragments.add(authorizationFragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Hides the second-to-last fragment and adds the last one, so the list needs at least two
        // entries. For example, [step1, details, authorization] hides details and adds
        // authorization.
        ft.hide(fragments.get(fragments.size() - 2));
        ft.commit();
        FragmentTransaction addTransaction = getChildFragmentManager().beginTransaction();
        addTransaction.add(R.id.workflow_container, fragments.get(fragments.size() - 1), null);
        addTransaction.commit();
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        if (operationToExecute != null) {
            // Single mode builds the map from the transaction id and the detail stored by
            // callPendingOperationDetails.
            return presenterPendingOperations.getHashMapForSmsToken(getTransactionId(), PendingOperationToExecute.getOperationDetail(operationToExecute), null);
        } else {
            // Bulk mode casts the workflow input, so it must then be a ManageBulkInput.
            return presenterPendingOperations.buildApproveOperationsBulkSMSHashMap((ManageBulkInput) getTransactionWorkflowPresenter().getTransactionInput());
        }
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Only a bulk input produces authentication entries; any other input gets an empty map.
        if (getTransactionWorkflowPresenter().getTransactionInput() instanceof ManageBulkInput) {
            return presenterPendingOperations.buildHashMapForApproveOperationsBulkTransactionAuthentication((ManageBulkInput) getTransactionWorkflowPresenter().getTransactionInput());
        } else {
            return new HashMap<>();
        }
    }

    @Override
    public int getTransactionId() {
        // Falls back to 3023 when there is no single operation, as in bulk mode.
        int transactionId = 3023;
        if (operationToExecute != null && PendingOperationToExecute.getOperation(operationToExecute) != null) {
            transactionId = PendingOperationToExecute.getOperation(operationToExecute).getTransactionId();
        }
        return transactionId;
    }

    public void setReason(String reason) {
        this.reason = reason;
        // Keeps an existing bulk input in step; inputs built later read the field directly.
        if (manageBulkInput != null) {
            manageBulkInput.setReason(reason);
        }
    }

    public String getReason() {
        return reason;
    }

    public void setOperationToExecute(PendingOperationToExecute pendingOperationToExecute) {
        this.operationToExecute = pendingOperationToExecute;
    }

    public ToolbarFilterInterface getToolbarFilterInterface() {
        return toolbarFilterInterface;
    }

    public void setToolbarFilterInterface(ToolbarFilterInterface toolbarFilterInterface) {
        this.toolbarFilterInterface = toolbarFilterInterface;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public int getVisibleTab() {
        // Returns the field as it stands, without re-reading page data as getSelectedTabPosition
        // does.
        return selectedTabPosition;
    }
    public void setSelectedTabPosition(int position) {
        this.selectedTabPosition = position;
    }

    public int getSelectedTabPosition() {
        // Restores the tab saved by callPendingOperationDetails, overwriting the field. The cast
        // holds because the int was stored autoboxed as an Integer.
        if (applicationPage.getPageData() != null && applicationPage.getPageData().getOtherData() != null && applicationPage.getPageData().getOtherData().get(SELECTED_TAB) != null) {
            selectedTabPosition = (Integer) applicationPage.getPageData().getOtherData().get(SELECTED_TAB);
        }
        return selectedTabPosition;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> options = new ArrayList<>();
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        options.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        // Reads the operation id from the transaction output stored by the success callbacks; the
        // PDF, email and system share options all use it.
        String operatinId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(options,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operatinId,
                null, null,
                new EmailOperationObject(null, operatinId),
                null, null, null));
    }

    @Override
    public boolean onBackPressed() {
        // Back from the details page returns to the first page and leaves single mode. Returning
        // true tells the caller the press was handled.
        if (baseView instanceof BulkOperationDetailsFragment) {
            goToFirstPage();
            operationToExecute = null;
            return true;
        }
        return super.onBackPressed();
    }

    public ArrayList<Object> generateDetailsList(OperationDetail operationDetail) {
        ArrayList<Object> details = new ArrayList<>();
        for (ContactDetailValue value : operationDetail.getContactDetailValues()) {
            // A value is kept only when both the label and the value are non-empty and it is
            // customer-visible. For example, a label with an empty value is skipped.
            if (!TextUtils.isEmpty(value.getTransactionLabelDescription()) && !TextUtils.isEmpty(value.getLabelValue()) && value.getCustomerVisible()) {
                details.add(new ObjectDetailValue(value.getTransactionLabelDescription(), value.getLabelValue()));
            }
        }
        return details;
    }

    private void updateListOfSelectedOperationsUUID() {
        // A new list is built each time, so earlier selections never linger. UUID.fromString
        // throws IllegalArgumentException for an id that is not a UUID, and a null selection
        // throws NullPointerException.
        selectedOperationsUUID = new ArrayList<>();
        for (Operation operation : selectedOperations) {
            selectedOperationsUUID.add(UUID.fromString(operation.getOperationId()));
        }
    }

    @Override
    public void handleSearchSelect() {
        if (toolbarFilterInterface != null) {
            toolbarFilterInterface.openFilter();
        }
    }

    public List<Operation> getSelectedOperations() {
        return selectedOperations;
    }

    /**
     * Refreshes the UUID list and then updates or creates the bulk input. It finally hands that
     * input to the workflow presenter, so the SMS and authentication maps reflect the new
     * selection.
     */
    public void setSelectedOperations(List<Operation> selectedOperations) {
        this.selectedOperations = selectedOperations;
        updateListOfSelectedOperationsUUID();
        if (manageBulkInput != null) {
            manageBulkInput.setCollection(selectedOperationsUUID);
        } else {
            manageBulkInput = new ManageBulkInput(null, null, selectedOperationsUUID, reason);
        }
        getTransactionWorkflowPresenter().setTransactionInput(manageBulkInput);
    }

    public List<Integer> getPendingOperationStatusIds() {
        List<Integer> statusIds = new ArrayList<>();
        statusIds.add(Operation.OperationStatusType.PendingStatusType.id());
        return statusIds;
    }

    public List<Integer> getNotExecutedOperationStatusIds() {
        List<Integer> statusIds = new ArrayList<>();
        statusIds.add(Operation.OperationStatusType.ExpiredStatusType.id());
        statusIds.add(Operation.OperationStatusType.CancelledStatusType.id());
        statusIds.add(Operation.OperationStatusType.PendingNotExecuted.id());
        return statusIds;
    }

    /**
     * Holds the operation chosen from the list together with the detail that arrives later. The
     * static getters read the holder's fields directly and throw on a null holder.
     */
    public static class PendingOperationToExecute {
        private Operation operation;
        private OperationDetail operationDetail;

        public PendingOperationToExecute(Operation operation) {
            this.operation = operation;
        }

        public static Operation getOperation(PendingOperationToExecute pendingOperationToExecute) {
            return pendingOperationToExecute.operation;
        }

        public static OperationDetail getOperationDetail(PendingOperationToExecute pendingOperationToExecute) {
            return pendingOperationToExecute.operationDetail;
        }

        public void setOperationDetail(OperationDetail operationDetail) {
            this.operationDetail = operationDetail;
        }
    }
}
