/*
 * Shows the outcome of a transaction and places two campaign panels under it, one in the left slot
 * and one in the right. newInstance puts the TransactionWorkflowObject into the arguments bundle.
 * onCreateView reads it back, picks the success or failure layout from its progress status code,
 * shows the first message, and then calls getCampaigns. The campaign keys are built from the
 * transaction id. The DEFAULT constants are the keys TransactionCampaignFragment asks for when a
 * panel's own key yields nothing.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class GenericTransactionStep4CampaignFragment extends BaseFragment {

    /**
     * These are the fallback content keys TransactionCampaignFragment requests after a
     * per-transaction key fails or returns no result. Because they contain "DEFAULT", a failure on
     * them does not trigger another fallback.
     */
    public static final String DEFAULT_CONTENT_KEY_L_TAG = "DEFAULTMB_TRX-Result_L";
    public static final String DEFAULT_CONTENT_KEY_R_TAG = "DEFAULTMB_TRX-Result_R";
    /**
     * The default page titles hold the same strings as the default content keys, and each is
     * passed with its matching key.
     */
    public static final String DEFAULT_PAGE_TITLE_L_TAG = "DEFAULTMB_TRX-Result_L";
    public static final String DEFAULT_PAGE_TITLE_R_TAG = "DEFAULTMB_TRX-Result_R";
    /**
     * Content module sent with both the per-transaction and the default campaign requests.
     */
    public static final String CONTENT_MODULE_TAG = "TRANSACTIONS";
    private static final String TAG = GenericTransactionStep4CampaignFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = GenericTransactionStep4CampaignFragment.class.hashCode();

    private View rootView;
    /**
     * Set from the arguments in onCreateView. It stays null when the no-argument newInstance was
     * used; then the layout is left as inflated and no campaigns load.
     */
    private TransactionWorkflowObject transactionWorkflowObject;
    private TextView successLayoutTextTv;


    /**
     * The object travels as a Serializable in the arguments, so it is restored when the fragment
     * is recreated. The key must match the one read in onCreateView.
     */
    public static GenericTransactionStep4CampaignFragment newInstance(TransactionWorkflowObject transactionWorkflowObject) {
        GenericTransactionStep4CampaignFragment fragment = new GenericTransactionStep4CampaignFragment();
        Bundle args = new Bundle();
        args.putSerializable("genericOperationBundleObject", transactionWorkflowObject);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, onCreateView changes no status views and getCampaigns returns at once.
     */
    public static GenericTransactionStep4CampaignFragment newInstance() {
        return new GenericTransactionStep4CampaignFragment();
    }

    /**
     * Keys come from the transaction id. For id 12 the left panel gets key "TRX12-Result_L" and
     * title "TRANSACTION_1_12", and the right panel gets "TRX12-Result_R" and "TRANSACTION_2_12".
     * The "Result_L" and "Result_R" suffixes are what TransactionCampaignFragment checks to choose
     * its default fallback.
     */
    private void getCampaigns() {
        if (transactionWorkflowObject == null) {
            return;
        }
        TransactionCampaignFragment transactionCampaignFragmentLeft = TransactionCampaignFragment.newInstance(
                CONTENT_MODULE_TAG, "TRX" + transactionWorkflowObject.getTransactionId()
                        + "-Result_L", "TRANSACTION_1_" + transactionWorkflowObject.getTransactionId());
        // The child fragment manager ties both panels to this fragment's lifecycle. replace swaps
        // out whatever child already sits in each container.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction horizontalFragmentTransaction = fragmentManager.beginTransaction();
        horizontalFragmentTransaction.replace(R.id.transaction_campaign_left_layout, transactionCampaignFragmentLeft, null);
        horizontalFragmentTransaction.commit();

        // Each slot gets its own transaction, so the two panels are committed independently.
        TransactionCampaignFragment transactionCampaignFragmentRight = TransactionCampaignFragment.newInstance(
                CONTENT_MODULE_TAG, "TRX" + transactionWorkflowObject.getTransactionId() + "-Result_R",
                "TRANSACTION_2_" + transactionWorkflowObject.getTransactionId());
        FragmentTransaction horizontalFragmentTransactionRight = fragmentManager.beginTransaction();
        horizontalFragmentTransactionRight.replace(R.id.transaction_campaign_right_layout, transactionCampaignFragmentRight, null);
        horizontalFragmentTransactionRight.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated before the status handling because both branches, and the panel
        // containers, look up views in it.
        rootView = inflater.inflate(R.layout.fragment_generic_transaction_step_4_campaign, container, false);

        if (getArguments() != null) {
            transactionWorkflowObject = (TransactionWorkflowObject) getArguments().getSerializable("genericOperationBundleObject");
        }

        // SUCCESS and CART_PROCESS both count as success: the success text is shown and the
        // campaign area stays. Any other code hides the campaign area and shows the result area
        // with the failure text.
        if (transactionWorkflowObject != null) {
            if (transactionWorkflowObject.getProgressStatusCode() == ProgressStatusCode.SUCCESS.getCode()
                    || transactionWorkflowObject.getProgressStatusCode() == ProgressStatusCode.CART_PROCESS.getCode()) {
                successLayoutTextTv = rootView.findViewById(R.id.step_success_text_tv);
                successLayoutTextTv.setVisibility(View.VISIBLE);
                // Only the first message is shown. A null or empty list leaves the layout's own
                // text.
                if (transactionWorkflowObject != null && transactionWorkflowObject.getMessages() != null && !transactionWorkflowObject.getMessages().isEmpty()) {
                    String message = transactionWorkflowObject.getMessages().get(0);
                    successLayoutTextTv.setText(message);
                }
            } else {
                ((LinearLayout) rootView.findViewById(R.id.transaction_campaign_content_ll)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.transaction_result_content_ll)).setVisibility(View.VISIBLE);
                // Same first-message rule on the failure path, written into the failure text view
                // instead.
                if (transactionWorkflowObject != null && transactionWorkflowObject.getMessages() != null && !transactionWorkflowObject.getMessages().isEmpty()) {
                    String message = transactionWorkflowObject.getMessages().get(0);
                    TextView failedText = rootView.findViewById(R.id.step_failed_text_tv);
                    failedText.setText(message);
                }
            }
        }
        // Called in both branches, so campaign requests are made even when the failure branch has
        // hidden their container. commit only schedules the child transactions, so they run after
        // this view is returned.
        getCampaigns();

        return rootView;
    }

}
