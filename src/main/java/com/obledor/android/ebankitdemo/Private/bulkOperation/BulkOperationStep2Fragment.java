/*
 * Shows the second step of the bulk flow: a review of the operations chosen for bulk approval,
 * with their count, the approval reason and a list. onCreate registers this fragment as the
 * manager's base view and copies the manager's selected operations. onCreateView fills the views
 * from that copy. Tapping a list item asks the manager for that operation's authorization details.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.adapters.bulkOperations.OperationsBulkListViewAdapter;

import java.util.ArrayList;

public class BulkOperationStep2Fragment extends BaseTransactionStep2Fragment implements OperationsBulkListViewAdapter.OperationsBulkListViewItemActions {
    private View rootView;
    private BulkOperationManagerFragment managerFragment;
    /**
     * A new ArrayList built in onCreate, so later adds or removes on the manager's list do not
     * change this screen. It stays null if there is no parent manager.
     */
    private ArrayList<Operation> bulkApprovalList;

    private void fillListView() {
        // Uses the adapter's expiry-date mode, with this fragment receiving item taps through
        // itemSelected.
        OperationsBulkListViewAdapter operationsBulkAdapterOperation = new OperationsBulkListViewAdapter(bulkApprovalList, this, OperationsBulkListViewAdapter.AdapterType.withExpiryDate);
        DividerItemDecoration divider = new DividerItemDecoration(MobileApplicationClass.getInstance().getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.iPhoneTableViewSeparator));
        RecyclerView recyclerView = rootView.findViewById(R.id.transfer_operations_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(operationsBulkAdapterOperation);
    }

    /**
     * Builds the request from COMPONENT_TAG and the operation id, with the middle argument null;
     * the manager performs the fetch.
     */
    private void getOperationDetail(Operation selectedOperation) {
        OperationAuthorizeDetailsInput operationAuthorizeDetailsInput = new OperationAuthorizeDetailsInput(COMPONENT_TAG, null, selectedOperation.getOperationId());
        managerFragment.getOperationAuthorizeDetails(operationAuthorizeDetailsInput);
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
        rootView = inflater.inflate(R.layout.bulk_operations_transactions_step2, container, false);
        TextView beneficiariesTextView = rootView.findViewById(R.id.transfer_transaction_operations_beneficiary_listsize);
        // The count shown is the size of the copied list, so it matches the rows in the list.
        beneficiariesTextView.setText(String.valueOf(bulkApprovalList.size()));

        TextView approvalReason = rootView.findViewById(R.id.transfer_transaction_operations_approval_reason_descrition);

        // Shows the reason only when it is non-null and non-empty; null or "" displays "-".
        if (managerFragment != null && managerFragment.getReason() != null && !managerFragment.getReason().isEmpty()) {
            approvalReason.setText(managerFragment.getReason());
        } else {
            approvalReason.setText("-");
        }
        fillListView();
        // The root view is handed to the base class before initializeElementsFromUI runs.
        setRootView(rootView);
        initializeElementsFromUI();
        return rootView;
    }
}
