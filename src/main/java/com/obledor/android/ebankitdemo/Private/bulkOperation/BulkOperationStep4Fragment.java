/*
 * Shows the final step of the bulk flow: the outcome of the bulk operation. It has a header chosen
 * from the progress status of the manager's transaction workflow presenter, the operation list
 * with processing status, a done button and a campaign banner. onCreate copies the manager's
 * selected operations as step 2 does. onCreateView fills the count and list, then createStep4UI
 * picks the header. onResume resets the toolbar: tabs and navigation icon are hidden and the
 * manager's default navigation listener is restored.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.adapters.bulkOperations.OperationsBulkListViewAdapter;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;
import decoration.ContactItemDecoration;

import java.util.ArrayList;

public class BulkOperationStep4Fragment extends BaseTransactionStep4Fragment implements OperationsBulkListViewAdapter.OperationsBulkListViewItemActions {
    private View rootView;
    private BulkOperationManagerFragment managerFragment;
    /**
     * A copy of the manager's selected operations taken in onCreate; the count label and the list
     * both read it.
     */
    private ArrayList<Operation> bulkApprovalList;

    private void fillListView() {
        // Uses the adapter's processing-status mode, unlike the expiry-date mode of step 2.
        OperationsBulkListViewAdapter adapter = new OperationsBulkListViewAdapter(bulkApprovalList, this, OperationsBulkListViewAdapter.AdapterType.withProcessingStatus);

        RecyclerView recyclerView = rootView.findViewById(R.id.transfer_operations_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The decoration needs an Activity context, so it is added only while attached; the same
        // dimension pads both top and bottom.
        if (getActivity() != null) {
            recyclerView.addItemDecoration(new ContactItemDecoration(getActivity(),
                    getResources().getDimensionPixelSize(R.dimen.components_recyclerView_decorator_list_modern_padding_top_bottom),
                    getResources().getDimensionPixelSize(R.dimen.components_recyclerView_decorator_list_modern_padding_top_bottom)));
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Same detail request as in step 2: COMPONENT_TAG plus the operation id, sent through the
     * manager.
     */
    private void getOperationDetail(Operation selectedOperation) {
        OperationAuthorizeDetailsInput operationAuthorizeDetailsInput = new OperationAuthorizeDetailsInput(COMPONENT_TAG, null, selectedOperation.getOperationId());
        managerFragment.getOperationAuthorizeDetails(operationAuthorizeDetailsInput);
    }

    private void initializeElementsFromUI() {
        TextView beneficiariesTextView = rootView.findViewById(R.id.transfer_transaction_operations_beneficiary_listsize);
        beneficiariesTextView.setText(String.valueOf(bulkApprovalList.size()));
    }

    @Override
    public void itemSelected(Operation item) {
        getOperationDetail(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = ((BulkOperationManagerFragment) getParentFragment());
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            bulkApprovalList = new ArrayList<>(managerFragment.getSelectedOperations());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bulk_operations_transactions_step4, container, false);
        initializeElementsFromUI();
        fillListView();
        setRootView(rootView);
        createStep4UI();
        return rootView;
    }

    /**
     * Takes a View only to fit the click-listener method reference; it always navigates back.
     */
    private void handleBackClick(View v) {
        navigationGoBack();
    }

    /**
     * Swaps the success header for the error header and plays the error animation at 0.4 speed;
     * the error description keeps its layout text.
     */
    private void loadErrorMessages() {
        LinearLayout headerLayout = rootView.findViewById(R.id.transfer_transaction_operations_header);
        headerLayout.setVisibility(View.GONE);
        LinearLayout errorHeaderLayout = rootView.findViewById(R.id.transfer_transaction_operations_header_error);
        errorHeaderLayout.setVisibility(View.VISIBLE);
        LottieAnimationView transactionErrorLottieImage = rootView.findViewById(R.id.transfer_transaction_operations_error_icon);
        transactionErrorLottieImage.setSpeed(0.4f);
        transactionErrorLottieImage.playAnimation();
    }

    /**
     * Same header swap and animation as loadErrorMessages, but the description is set to the
     * network-connection warning text.
     */
    private void loadPendingMessagesWarning() {
        LinearLayout headerLayout = rootView.findViewById(R.id.transfer_transaction_operations_header);
        headerLayout.setVisibility(View.GONE);
        LinearLayout errorHeaderLayout = rootView.findViewById(R.id.transfer_transaction_operations_header_error);
        errorHeaderLayout.setVisibility(View.VISIBLE);
        LottieAnimationView transactionErrorLottieImage = rootView.findViewById(R.id.transfer_transaction_operations_error_icon);
        TextView transferTransactionOperationsErrorDescription = rootView.findViewById(R.id.transfer_transaction_operations_error_description);
        transactionErrorLottieImage.setSpeed(0.4f);
        transactionErrorLottieImage.playAnimation();
        transferTransactionOperationsErrorDescription.setText(getString(R.string.transactions_response_warning_network_connection_message));
    }

    /**
     * Reverses the swap: the success header is visible and the error header gone, with the generic
     * success message and the check animation at 0.4 speed.
     */
    private void loadSuccessMessages() {
        LinearLayout headerLayout = rootView.findViewById(R.id.transfer_transaction_operations_header);
        headerLayout.setVisibility(View.VISIBLE);
        LinearLayout errorHeaderLayout = rootView.findViewById(R.id.transfer_transaction_operations_header_error);
        errorHeaderLayout.setVisibility(View.GONE);
        TextView headerResponseMessage = rootView.findViewById(R.id.transfer_transaction_operations_header_message);
        headerResponseMessage.setText(getString(R.string.bulk_approval_success_messages_generic_message));
        LottieAnimationView transfertransactionSuccessLottieImage = rootView.findViewById(R.id.transfer_recurrent_transaction_success_check);
        transfertransactionSuccessLottieImage.setSpeed(0.4f);
        transfertransactionSuccessLottieImage.playAnimation();
    }

    @Override
    public void createStep4UI() {
        ImageView transactionImage = rootView.findViewById(R.id.transfer_transaction_operations_image);
        transactionImage.setImageResource(R.drawable.ic_loading_progress_pig);

        TextView transactionTitle = rootView.findViewById(R.id.transfer_transaction_operations_title);
        transactionTitle.setText(getString(R.string.transactions_StepFragment_scanQr_transaction_name));

        TextView debitAccountNumber = rootView.findViewById(R.id.transfer_transaction_operations_state_text);
        debitAccountNumber.setText("-");

        int progressStatus;

        // A missing progress object counts as UNKNOWN_ERROR, so the error header is shown.
        if (managerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null) {
            progressStatus = managerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus();
        } else {
            progressStatus = ProgressStatusCode.UNKNOWN_ERROR.getCode();
        }

        // SUCCESS and CART_PROCESS both count as success, PENDING_AUTHORIZATION gets the warning
        // header, and every other code, UNKNOWN_ERROR included, gets the error header.
        if (ProgressStatusCode.SUCCESS.getCode() == progressStatus
                || ProgressStatusCode.CART_PROCESS.getCode() == progressStatus) {
            loadSuccessMessages();
        } else if (ProgressStatusCode.PENDING_AUTHORIZATION.getCode() == progressStatus) {
            loadPendingMessagesWarning();
        } else {
            loadErrorMessages();
        }

        EbkButton doneButton = rootView.findViewById(R.id.transfer_transaction_done_button);
        doneButton.setOnClickListener(this::handleBackClick);

        // replace swaps out whatever the container already holds, so running this again does not
        // stack banners.
        BannerCampaignFragment transferConclusionCampaignsFragment = BannerCampaignFragment.newInstance(CampaignPosition.TRANSACTION_CONCLUSION);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.transactions_conclusion_campaigns_container, transferConclusionCampaignsFragment, null);
        transaction.commit();

        // hid the parent view loading layout
        hideLoading();
        createFloatingActionButton();

        // The engagement hub gets the same status that chose the header.
        setupUserEngagementHub(progressStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the toolbar left by earlier steps is reset: no tabs, no
        // elevation, no navigation icon, the default navigation listener, then a menu rebuild.
        managerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(false);
        managerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(false);
        managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(true);
        managerFragment.setDefaultBaseNavigationClickListener();
        managerFragment.updateToolbarMenuForExistingFragment();
    }
}
