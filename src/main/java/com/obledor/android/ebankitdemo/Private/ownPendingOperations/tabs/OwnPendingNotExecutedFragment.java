/*
 * Lists the user's not-executed pending operations and leads a tapped one into the
 * authorization-details step. A load starts from requestPendingOnPageChange or applyFilters, which
 * set the status ids, and then getNotExecutedPendingOperations asks the manager fragment for
 * operations dated from a configured number of months back. On success it rebuilds the list, the
 * counter line and the empty state. Tapping a row fetches its details and goToStep2 advances the
 * manager. The selected operation, its details, the workflow object and the page data all live on
 * the manager fragment, so it must be set before any of these calls run.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.alert.AlertButtonObject;

import app.alert.ButtonClickListener;


import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.filter.OwnPendingFilter;
import com.obledor.android.ebankitdemo.adapters.ownPendingOperations.OwnPendingNotExecutedListViewAdapter;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.configs.Configs;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.OperationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnPendingNotExecutedFragment extends OwnPendingTabFragment {
    private View lineSeparator;
    private TextView expiredAuthorizationCounter;
    private RecyclerView expiredAuthorizationsListView;

    // Prevents a second details request while one is still in progress
    private boolean callDetails = true;

    /**
     * Null until the first successful load, then replaced by a new list on each load; the adapter
     * is built from it.
     */
    private ArrayList<Operation> expiredAuthorizationsList;

    private FrameLayout stateHandler;

    /**
     * Starts at ALL; only applyFilters changes it, and getSelectedFilter reports it back to the
     * filter dialog.
     */
    private ConstantsClass.PendingOperationsStatusFilterOperators selectedStatusFilter = ConstantsClass.PendingOperationsStatusFilterOperators.ALL;
    /**
     * Identity value derived from the class, passed as the tag on every request this screen makes.
     */
    private static final Integer COMPONENT_TAG = OwnPendingNotExecutedFragment.class.hashCode();

    /**
     * Keys into the manager page's otherData map: one is written by goToStep2, the other is read
     * and cleared once shown after a load.
     */
    private static final String SELECTED_TAB = "selectedTab";
    private static final String SUCCESS_MESSAGE = "successMessage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_own_pending_not_executed, container,
                false);
        findViewsById(rootView);

        return rootView;
    }

    private void findViewsById(View rootView) {
        expiredAuthorizationsListView = rootView.findViewById(R.id.operationsListView);
        stateHandler = rootView.findViewById(R.id.stateHandler);
        expiredAuthorizationCounter = rootView.findViewById(R.id.expiredAuthorizationCounter);
        lineSeparator = rootView.findViewById(R.id.myPendingNotExecutedLineSeparator);
    }

    private void showEmptyView() {
        stateHandler.setVisibility(View.VISIBLE);
        // Builds the empty state from the type at position 2 with the ALL status filter; if that
        // lookup returns null, the state handler is made visible but no state view is shown.
        ConstantsClass.PendingOperationsType type = ConstantsClass.PendingOperationsType.getObjFromPosition(2);
        if (type != null) {
            showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(type, ConstantsClass.PendingOperationsStatusFilterOperators.ALL, true));
        }
    }

    /**
     * Keeps only fields whose label and value are both non-empty and whose customerVisible is
     * exactly TRUE, so null counts as hidden; the original order is kept.
     */
    private ArrayList<Object> generateDetailsList(OperationDetail operationDetail) {
        ArrayList<Object> objects = new ArrayList<>();
        for (ContactDetailValue field :
                operationDetail.getContactDetailValues()) {
            if (!TextUtils.isEmpty(field.getTransactionLabelDescription()) && !TextUtils.isEmpty(field.getLabelValue()) && Boolean.TRUE.equals(field.getCustomerVisible())) {
                objects.add(new ObjectDetailValue(field.getTransactionLabelDescription(), field.getLabelValue()));
            }
        }

        return objects;
    }

    private void generateNotExecutedOperations() {
        expiredAuthorizationsListView.setVisibility(View.VISIBLE);
        // A new adapter is made on every load, so the list always shows the latest
        // expiredAuthorizationsList.
        OwnPendingNotExecutedListViewAdapter notExecutedListViewAdapter = new OwnPendingNotExecutedListViewAdapter(expiredAuthorizationsList, getItemActionsListener(), getApplicationPageManager());

        // The divider is added only when none exists yet; without the count check each reload
        // would stack another divider between rows.
        if (getContext() != null && expiredAuthorizationsListView.getItemDecorationCount() == 0) {
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(requireContext().getDrawable(R.drawable.generic_divider));
            expiredAuthorizationsListView.addItemDecoration(mDividerItemDecoration);
        }

        expiredAuthorizationsListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        expiredAuthorizationsListView.setAdapter(notExecutedListViewAdapter);
        if (notExecutedListViewAdapter.getItemCount() > 0) {
            // Counts only the operations OperationHelper.getNewOperations returns, not all rows;
            // for example, with 5 rows of which 2 are returned, the text is formatted with "2".
            String counter = String.valueOf(OperationHelper.getNewOperations(expiredAuthorizationsList).size());
            String message = getResources().getString(R.string.purse_not_executed_counter, counter);

            // The counter and the word following it are shown in bold
            String boldMessage = new StringBuilder().append(counter)
                    .append(StringUtils.getNextWordAfterSubstring(message, counter))
                    .toString();
            // Qualified with the app's own TextUtils because android.text.TextUtils is imported
            // and has no boldString.
            expiredAuthorizationCounter.setText(com.obledor.android.ebankitdemo.utils.TextUtils.boldString(message, boldMessage));
            lineSeparator.setVisibility(View.VISIBLE);
            expiredAuthorizationCounter.setVisibility(View.VISIBLE);
        } else {
            // Counter and separator are hidden for an empty list, so no zero count is shown.
            lineSeparator.setVisibility(View.GONE);
            expiredAuthorizationCounter.setVisibility(View.GONE);
        }
    }

    private PendingOperationsListViewItemActions getItemActionsListener() {
        return new PendingOperationsListViewItemActions() {
            @Override
            public void itemSelected(Operation op) {
                // A row tap opens the details flow, which callDetails guards against repeats.
                callPendingOperationDetails(op);
            }

            @Override
            public void itemSelectedEndAction(Operation op) {
                // The end action stores the operation on the manager first, because reuseOperation
                // works from the selected operation.
                getOwnPendingOperationsManagerFragment().setSelectedOperation(op);
                getOwnPendingOperationsManagerFragment().reuseOperation();
            }
        };
    }

    private void getNotExecutedPendingOperations() {
        showLoading();

        // Status ids come from the base class, set beforehand by applyFilters or
        // requestPendingOnPageChange.
        GetOperationsInput getOperationsInput = new GetOperationsInput(COMPONENT_TAG, null, true, null, 1, null, null, getCurrentStatusIds());
        getOperationsInput.setBeginDate(DateUtils.currentDateMinusMonths(Configs.pendingOperationsNotExecutedBeginDateMinusMonths));

        // Without a manager fragment no request is sent, and the loading view shown above is not
        // hidden here.
        if (getOwnPendingOperationsManagerFragment() != null)
            getOwnPendingOperationsManagerFragment().getPendingOperations(getOperationsInput, new ResponseManagerResult<GetPendingOperationsOutput>() {
                @Override
                public void onInterfaceResultSuccess(GetPendingOperationsOutput result) {
                    hideLoading();

                    // A success message passed through page data is shown once; writing null back
                    // stops the next reload from showing it again.
                    if (getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData() != null) {
                        if (getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData() != null) {
                            if (getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData().get(SUCCESS_MESSAGE) != null) {
                                showDialogTopSuccessMessage((String) getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData().get(SUCCESS_MESSAGE));
                                getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData().put(SUCCESS_MESSAGE, null);
                            }
                        }
                    }

                    // A null list from the server is treated as empty.
                    List<Operation> operationList = (result.getOperationList() == null ? new ArrayList<>() : result.getOperationList());

                    expiredAuthorizationsList = new ArrayList<>();
                    expiredAuthorizationsList.addAll(operationList);

                    // Runs before the empty check so the adapter, counter and separator are reset
                    // even when there are no rows.
                    generateNotExecutedOperations();

                    if (operationList.isEmpty()) {
                        showEmptyView();
                    } else {
                        cleanStateView();
                    }
                }

                @Override
                public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                    hideLoading();
                    // Retry reruns this whole load; the other button leaves to the root screen.
                    showAlertWithTwoButtons(
                            null,
                            message,
                            new AlertButtonObject(getResources().getString(R.string.retry), (ButtonClickListener) () -> getNotExecutedPendingOperations()),
                            new AlertButtonObject(getResources().getString(R.string.back_to_Root), (ButtonClickListener) () -> navigateToRoot()),
                            1,
                            true
                    );
                }
            });
    }

    /** Accessor the alert listeners call: retry of the not-executed list. */
    public static void runGetNotExecutedPendingOperations(OwnPendingNotExecutedFragment screen) {
        // Delegates straight to the private load, with the same loading view and alerts.
        screen.getNotExecutedPendingOperations();
    }

    @Override
    public OwnPendingFilter getSelectedFilter() {
        // A new filter object is built on each call from the current status choice.
        return new OwnPendingFilter(selectedStatusFilter);
    }

    @Override
    public void applyFilters(ArrayList<GenericFilterDialog.GenericFilterResult> results) {
        // Expects at least one result whose value is a numeric string; an empty list throws
        // IndexOutOfBoundsException and a non-numeric value throws NumberFormatException.
        int filterSelectedId = Integer.parseInt((String) results.get(0).getResult());
        selectedStatusFilter = ConstantsClass.PendingOperationsStatusFilterOperators.valueOfId(filterSelectedId);
        ArrayList<Integer> statusIds = new ArrayList<>();
        // ALL expands to the manager's default not-executed ids; any other choice sends just its
        // own id, for example 3 becomes [3].
        if (ConstantsClass.PendingOperationsStatusFilterOperators.valueOfId(filterSelectedId) == ConstantsClass.PendingOperationsStatusFilterOperators.ALL) {
            statusIds.addAll(getOwnPendingOperationsManagerFragment().getDefaultNotExecutedStatusIds());
        } else {
            statusIds.add(filterSelectedId);
        }

        // The ids must be stored before the load, since getNotExecutedPendingOperations reads them
        // through getCurrentStatusIds.
        setCurrentStatusIds(statusIds);
        getNotExecutedPendingOperations();
    }

    public void callPendingOperationDetails(Operation operation) {
        if (!callDetails) {
            return;
        }
        // Cleared before the request; it is set true again on failure, or at the end of goToStep2
        // after the next page is requested.
        callDetails = false;
        // Stored on the manager so goToStep2 and the retry button read the same operation.
        getOwnPendingOperationsManagerFragment().setSelectedOperation(operation);
        OperationAuthorizeDetailsInput operationAuthorizeDetailsInput = new OperationAuthorizeDetailsInput(COMPONENT_TAG, null,
                operation.getOperationId());
        getOwnPendingOperationsManagerFragment().getOperationAuthorizeDetails(operationAuthorizeDetailsInput, new ResponseManagerResult<OperationAuthorizeDetailOutput>() {
            @Override
            public void onInterfaceResultSuccess(OperationAuthorizeDetailOutput result) {
                goToStep2(result);
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                callDetails = true;

                // Retry reads the operation back from the manager rather than using the captured
                // parameter.
                ButtonClickListener retryClickListener = () -> callPendingOperationDetails(getOwnPendingOperationsManagerFragment().getSelectedOperation());

                ButtonClickListener cancelClickListener = () -> navigateToRoot();

                showAlertWithTwoButtons(
                        null,
                        message,
                        new AlertButtonObject(getResources().getString(R.string.retry), retryClickListener),
                        new AlertButtonObject(getResources().getString(R.string.back_to_Root), cancelClickListener),
                        1,
                        true
                );
            }
        });
    }

    public void goToStep2(OperationAuthorizeDetailOutput result) {
        // Depends on callPendingOperationDetails having set the selected operation on the manager.
        Operation selectedOperation = getOwnPendingOperationsManagerFragment().getSelectedOperation();

        ArrayList<Object> objects = generateDetailsList(result.getOperationDetail());

        // Details are kept on the manager before the workflow object is built, so the next page
        // can read both.
        getOwnPendingOperationsManagerFragment().setSelectedOperationDetails(result);


        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                selectedOperation.getTransactionId(),
                String.valueOf(selectedOperation.getTransactionValue()),
                selectedOperation.getTransactionCurrency(),
                objects,
                selectedOperation.getTransactionDescription(),
                FavouriteOperationsHelper.getOperationDefaultIconResId(null, selectedOperation.getTransactionId(), false, false)
        );

        getOwnPendingOperationsManagerFragment().setTransactionWorkflowObject(transactionWorkflowObject);
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put(SELECTED_TAB, 1);
        // Replaces the whole page data, so any stored success message is dropped and only the
        // selected-tab entry (1) remains.
        getOwnPendingOperationsManagerFragment().getApplicationPage().setPageData(new PageData(otherData));
        getOwnPendingOperationsManagerFragment().nextPage();
        // Set only after nextPage, so a tap that arrives during the page change is still ignored.
        callDetails = true;
    }

    @Override
    public void requestPendingOnPageChange() {
        // Each page change loads with the default status ids, whatever filter was chosen earlier.
        setCurrentStatusIds(getOwnPendingOperationsManagerFragment().getDefaultNotExecutedStatusIds());
        getNotExecutedPendingOperations();
    }

    public static OwnPendingNotExecutedFragment newInstance() {
        return new OwnPendingNotExecutedFragment();
    }
}
