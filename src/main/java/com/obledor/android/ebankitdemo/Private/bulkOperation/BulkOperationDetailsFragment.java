/*
 * Shows one bulk operation's details inside a BulkOperationManagerFragment parent and lets the
 * user approve or decline it. newInstance stores the operation and its authorization detail as
 * serializable arguments, and onCreate reads them back and captures the parent. Approve, decline,
 * the back handler and onResume all work through that parent, so the fragment has to be hosted by
 * it. Approval collects text in a dialog, fetches the transaction authentication service, and then
 * either executes the operation directly or opens an authorization page. Both paths store the
 * result on the parent and move it to its last page, while decline cancels through the parent and
 * returns to its first page.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.editdialog.EditTextDialogFragment;
import app.ui.helpers.DebouncedClickListener;
import results.CancelOperationResult;

import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;

public class BulkOperationDetailsFragment extends PendingOperationDetailsFragment {

    private static final String OPERATION_OBJ = "operationObject";
    private static final String OPERATION_AUTHORIZE_DETAIL_OBJ = "operationAuthorizeDetailObject";
    private BulkOperationManagerFragment bulkOperationManagerFragment;
    private Operation operation;
    private OperationAuthorizeDetailOutput operationAuthorizeDetailOutput;

    /**
     * The no-argument constructor is needed so the framework can recreate the fragment. All state
     * comes from the arguments set by newInstance.
     */
    public BulkOperationDetailsFragment() {
        //empty constructor
    }

    /**
     * Both objects are put in the arguments bundle under fixed keys, which onCreate reads back.
     * This means they are available again when the fragment is recreated from its arguments.
     */
    public static BulkOperationDetailsFragment newInstance(Operation operation, OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        Bundle args = new Bundle();
        args.putSerializable(OPERATION_OBJ, operation);
        args.putSerializable(OPERATION_AUTHORIZE_DETAIL_OBJ, operationAuthorizeDetailOutput);
        BulkOperationDetailsFragment fragment = new BulkOperationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static bridge so a click listener holding only the fragment can reset the parent to its
     * first page.
     */
    public static void goToFirstPageOnClick(BulkOperationDetailsFragment fragment, View view) {
        fragment.handleGoToFirstPage(view);
    }

    private void handleGoToFirstPage(View view) {
        // Moves the parent back to its first page, then clears the parent's operation to execute
        // by setting it to null.
        bulkOperationManagerFragment.goToFirstPage();
        bulkOperationManagerFragment.setOperationToExecute(null);
    }

    /**
     * Static accessors expose the parent and the loaded operation to helper classes that hold only
     * a fragment reference. Both return null if onCreate has not set them.
     */
    public static BulkOperationManagerFragment getBulkOperationManagerFragment(BulkOperationDetailsFragment fragment) {
        return fragment.bulkOperationManagerFragment;
    }

    public static Operation getOperationOf(BulkOperationDetailsFragment fragment) {
        return fragment.operation;
    }

    /**
     * Approve
     */
    @Override
    public void approveOperation() {
        // The text the user confirms in this dialog becomes the authentication value sent with the
        // operation. Cancelling closes the dialog without any request.
        EditTextDialogFragment editTextDialogFragment =
                EditTextDialogFragment.newInstance(
                        EbkEditText.InputType.anyString,
                        getResources().getString(R.string.pending_operation_decline_title_2),
                        getResources().getString(R.string.pending_operation_decline_message_2),
                        getResources().getString(R.string.pending_operation_decline_reason_label),
                        null,
                        getResources().getString(R.string.pending_operation_decline_confirm_button),
                        getResources().getString(R.string.pending_operation_decline_cancel_button),
                        new EditTextDialogFragment.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                //Do nothing because user clicked the cancel button
                            }

                            @Override
                            public void onConfirm(String authenticationValue) {
                                // The authentication service is fetched first because the next
                                // step depends on whether the workflow presenter then reports any
                                // credentials to supply.
                                bulkOperationManagerFragment.getTransactionAuthenticationService(BaseTransactionStep2Fragment.COMPONENT_TAG, new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {
                                    @Override
                                    public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput result) {

                                        // When no credentials are required, the operation runs
                                        // right away. Its input is built from the operation id,
                                        // the transaction id, false, the typed text and null.
                                        if (bulkOperationManagerFragment.getTransactionWorkflowPresenter().getTransactionAuthenticationServiceCredentials().isEmpty()) {
                                            OperationInput operationInput = new OperationInput(operation.getOperationId(),
                                                    operation.getTransactionId(), false, authenticationValue, null);
                                            // The input uses the same component tag as the
                                            // authentication service call above.
                                            operationInput.setComponentTag(BaseTransactionStep2Fragment.COMPONENT_TAG);
                                            // On success, the result is stored on the parent
                                            // before it moves to its last page. On failure, the
                                            // detailed error text is shown at the top and the page
                                            // stays as it is.
                                            bulkOperationManagerFragment.executeOperationByDetails(operationInput, new ResponseManagerResult<BaseTransactionOutput>() {
                                                @Override
                                                public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                                                    bulkOperationManagerFragment.setTransactionOutput(result);
                                                    bulkOperationManagerFragment.goToLastPage();
                                                }

                                                @Override
                                                public void onInterfaceResultFailed(String detailedError, ErrorObj error) {
                                                    showDialogTopErrorMessage(detailedError);
                                                }
                                            });
                                        } else {
                                            // Credentials are required on this path. The
                                            // authorization page is opened only when the service
                                            // allows execution and at least one requested access
                                            // code type is available. Otherwise a generic error
                                            // alert is shown.
                                            if (result.isAllowExecution() && isAnyAccessCodeTypeAvailable(result.getRequestedCredentials())) {
                                                // The typed text is passed along to the
                                                // authorization page. Its success and failure
                                                // handling matches the direct execution path above.
                                                bulkOperationManagerFragment.goToAuthorizationPage(new ResponseManagerResult<BaseTransactionOutput>() {
                                                    @Override
                                                    public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                                                        bulkOperationManagerFragment.setTransactionOutput(result);
                                                        bulkOperationManagerFragment.goToLastPage();
                                                    }

                                                    @Override
                                                    public void onInterfaceResultFailed(String detailedError, ErrorObj error) {
                                                        showDialogTopErrorMessage(detailedError);
                                                    }
                                                }, authenticationValue);
                                            } else {
                                                // Pressing OK on the generic error alert sends the
                                                // user to the root rather than leaving them on this
                                                // details page.
                                                ButtonClickListener bundle = () -> navigateToRoot();
                                                AlertButtonObject alertButtonObject = new AlertButtonObject(getResources().getString(R.string.alert_ok), bundle);

                                                showAlertWithOneButton(null, getResources().getString(R.string.generic_error_message), alertButtonObject, 1, true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onInterfaceResultFailed(String detailedError, ErrorObj error) {
                                        // If fetching the authentication service fails, its
                                        // detailed error is shown and nothing is executed.
                                        showDialogTopErrorMessage(detailedError);
                                    }
                                });
                            }
                        }
                );
                // Limits the dialog text to 250 characters. The filter is assigned before show is
                // called.
                editTextDialogFragment.filters = new InputFilter[]{
                        new InputFilter.LengthFilter(250)
                };

        editTextDialogFragment.show(getChildFragmentManager(), "a");
    }

    /**
     * Decline
     */
    @Override
    public void declineOperation() {
        // Cancels through the parent using the step-2 component tag. On success, the parent shows
        // a top success message and returns to its first page. On failure, a fixed bulk-operation
        // error string is shown instead of the server's detailed text.
        bulkOperationManagerFragment.cancelOperationAction(BaseTransactionStep2Fragment.COMPONENT_TAG, operation, new ResponseManagerResult<CancelOperationResult>() {
            @Override
            public void onInterfaceResultSuccess(CancelOperationResult result) {
                bulkOperationManagerFragment.showTopSuccessMessage(getResources().getString(R.string.pending_operation_declined_message));
                bulkOperationManagerFragment.goToFirstPage();
            }

            @Override
            public void onInterfaceResultFailed(String detailedError, ErrorObj error) {
                showDialogTopErrorMessage(getString(R.string.bulk_operation_details_error_message));
            }
        });
    }

    @Override
    public Operation getOperation() {
        return operation;
    }

    @Override
    public OperationAuthorizeDetailOutput getOperationDetailResult() {
        return operationAuthorizeDetailOutput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent is kept only when it is a BulkOperationManagerFragment. Otherwise the field
        // stays null, and later calls through it, starting with onResume, throw
        // NullPointerException.
        if (getParentFragment() instanceof BulkOperationManagerFragment) {
            bulkOperationManagerFragment = (BulkOperationManagerFragment) getParentFragment();
        }

        // Without arguments, both the operation and the authorization detail remain null.
        if (getArguments() != null) {
            operation = (Operation) getArguments().getSerializable(OPERATION_OBJ);
            operationAuthorizeDetailOutput = (OperationAuthorizeDetailOutput) getArguments().getSerializable(OPERATION_AUTHORIZE_DETAIL_OBJ);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, the parent's toolbar gets the operation summary title and an empty menu
        // list. The parent's navigation icon is then bound to this fragment through a debounced
        // WrappedFragmentCallback. Only after these settings are applied is the toolbar menu
        // refreshed, so the refresh sees them.
        bulkOperationManagerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getString(R.string.operation_summary_title));
        bulkOperationManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        bulkOperationManagerFragment.setCustomBaseNavigationIconClickListener(
                new DebouncedClickListener(new WrappedFragmentCallback(this))
        );
        updateToolbarMenuForExistingFragment();
    }
}
