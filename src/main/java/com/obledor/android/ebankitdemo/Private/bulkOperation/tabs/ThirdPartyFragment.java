/*
 * Shows the pending bulk operations that the user cannot authorise, as one tab under a manager
 * fragment. Each load runs through applyFilter with the manager's filter values. The response
 * callback keeps only operations whose canAuthorize is FALSE, then picks the filter option and the
 * state view by first load versus later filtered load. It always rebuilds the list and banner
 * afterwards. Tapping a row opens its details through the manager fragment. The row's end action
 * asks the manager fragment to cancel the operation, and a successful cancel reloads this tab.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.ThirdPartyListViewAdapter;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import results.CancelOperationResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ThirdPartyFragment extends BulkOperationTabFragment
        implements PendingOperationsListViewItemActions {

    /**
     * Built from the class hash, so it stays fixed for the life of the process. It is sent with
     * the detail and cancel requests this tab makes.
     */
    private static final Integer COMPONENT_TAG = ThirdPartyFragment.class.hashCode();

    private RecyclerView thirdPartyAuthorizationsListView;

    /**
     * Holds only the operations filtered out of the last successful response. The adapter and the
     * banner count both read it.
     */
    private ArrayList<Operation> thirdPartyAuthorizationsList;

    private View rootView;

    /**
     * Reset by each request and cleared in every branch of the success callback. This is how the
     * callback tells a first load from a filtered reload.
     */
    private Boolean isInitialRequest = true;

    public static ThirdPartyFragment newInstance() {
        return new ThirdPartyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_third_party_authorizations, container, false);
        thirdPartyAuthorizationsListView = rootView.findViewById(R.id.thirdPartyListView);
        thirdPartyAuthorizationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    /**
     * Private, but reachable from outside through the static reloadInitialData, which the cancel
     * callback also uses.
     */
    private void requestInitialData() {
        requestInitialDataFromWebService(null);
    }

    @Override
    public void requestInitialDataFromWebService(List<Integer> status) {
        isInitialRequest = true;
        applyFilter(getBulkOperationManagerFragment().getFilteredValues());
    }

    /**
     * Rebuilt after every response, so the adapter always matches the last filtered list.
     */
    private void generateThirdPartyAuthorization() {
        ThirdPartyListViewAdapter thirdPartyListViewAdapter = new ThirdPartyListViewAdapter(thirdPartyAuthorizationsList, this);
        // The divider is added only once. Later refreshes find a decoration already present, so
        // they do not stack dividers.
        if (getContext() != null && thirdPartyAuthorizationsListView.getItemDecorationCount() == 0) {
            androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_divider));
            thirdPartyAuthorizationsListView.addItemDecoration(dividerItemDecoration);
        }

        thirdPartyAuthorizationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        thirdPartyAuthorizationsListView.setAdapter(thirdPartyListViewAdapter);

        TextView warningText = rootView.findViewById(R.id.thirdPartyWarningText);
        // The banner count is the adapter's row count. For example, two kept operations give the
        // value "2", which is bolded inside the message, and the instructions text is shown as
        // well.
        if (thirdPartyListViewAdapter.getItemCount() > 0) {
            warningText.setVisibility(View.VISIBLE);
            String value = String.valueOf(thirdPartyListViewAdapter.getItemCount());
            warningText.setText(TextUtils.boldString(getResources().getString(R.string.there_are_bulk_operations_waiting_on_third_part_authorization, value), value));
            rootView.findViewById(R.id.thirdPartyInstructionsTextView).setVisibility(View.VISIBLE);
        } else {
            // With no rows, the banner and the instructions are both hidden.
            warningText.setVisibility(View.GONE);
            rootView.findViewById(R.id.thirdPartyInstructionsTextView).setVisibility(View.GONE);
        }
        hideLoading();

    }

    private static void refreshThirdPartyAuthorization(ThirdPartyFragment thirdPartyFragment) {
        thirdPartyFragment.generateThirdPartyAuthorization();
    }

    @Override
    public void requestPendingOnPageChange() {
        requestInitialData();
    }

    @Override
    public ResponseManagerResult<GetPendingOperationsOutput> getPendingOperationsOutputResponseManagerResult(List<Integer> status) {
        return new ResponseManagerResult<GetPendingOperationsOutput>() {
            @Override
            public void onInterfaceResultSuccess(GetPendingOperationsOutput output) {
                hideLoading();
                List<Operation> operationList = output.getOperationList();
                // Starts from an empty list, so a null or empty response leaves nothing to show.
                thirdPartyAuthorizationsList = new ArrayList<>();
                if (operationList != null && !operationList.isEmpty()) {

                    // Keeps an operation only when canAuthorize is exactly FALSE. For example,
                    // from operations whose values are TRUE, FALSE and null, only the FALSE one is
                    // kept. Because of this, a non-empty response can still give an empty list.
                    for (Operation operation : operationList) {
                        if (Boolean.FALSE.equals(operation.getCanAuthorize())) {
                            thirdPartyAuthorizationsList.add(operation);
                        }
                    }

                    // On a first load, an empty filtered list removes the filter option and shows
                    // the third-party empty state. Otherwise the list is shown and the state view
                    // is cleared.
                    if (Boolean.TRUE.equals(isInitialRequest)) {
                        if (thirdPartyAuthorizationsList.isEmpty()) {
                            removeFilterOption();
                            isInitialRequest = false;
                            showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType.ThirdPartyAuthorization, null, false));
                        } else {
                            addFilterOption();
                            isInitialRequest = false;
                            thirdPartyAuthorizationsListView.setVisibility(View.VISIBLE);
                            setOperations(thirdPartyAuthorizationsList);
                            cleanStateView();
                        }
                    } else {
                        // On a later filtered load, the filter option stays offered whether or not
                        // anything matched. An empty result shows the filter-empty state instead.
                        if (thirdPartyAuthorizationsList.isEmpty()) {
                            addFilterOption();
                            isInitialRequest = false;
                            showStateView(ApplicationStatesUtils.getPendingOperationsFilterEmptyState());
                        } else {
                            addFilterOption();
                            isInitialRequest = false;
                            thirdPartyAuthorizationsListView.setVisibility(View.VISIBLE);
                            setOperations(thirdPartyAuthorizationsList);
                            cleanStateView();
                        }
                    }
                } else {
                    // The server returned nothing. The state view is chosen the same way as in the
                    // filtered branches above, and the instructions are hidden here as well.
                    if (Boolean.TRUE.equals(isInitialRequest)) {
                        removeFilterOption();
                        isInitialRequest = false;
                        showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType.ThirdPartyAuthorization, null, false));
                    } else {
                        addFilterOption();
                        isInitialRequest = false;
                        showStateView(ApplicationStatesUtils.getPendingOperationsFilterEmptyState());
                    }
                    rootView.findViewById(R.id.thirdPartyInstructionsTextView).setVisibility(View.GONE);
                }
                // Runs on every success path, so the list and banner are rebuilt even when a state
                // view covers them.
                refreshThirdPartyAuthorization(ThirdPartyFragment.this);
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // Loading is hidden and the filter option is removed before an alert offers Retry
                // and Back.
                hideLoading();

                ButtonClickListener actionHandlerFilter = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Retry reissues the request with the same status list. Back goes to the
                        // root screen.
                        requestInitialDataFromWebService(status);
                    }
                };

                ButtonClickListener actionHandlerHome = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        navigateToRoot();
                    }
                };
                removeFilterOption();
                showAlertWithTwoButtons(null, getErrorMessage(message),
                        new AlertButtonObject(getResources().getString(R.string.generic_retry), actionHandlerFilter),
                        new AlertButtonObject(getResources().getString(R.string.app_back), actionHandlerHome), 1, true);
            }
        };
    }

    @Override
    public Date getMinimumCreationAllowedDate() {
        DateTime currentDateTime = new DateTime();
        DateTime sevenDaysBefore = currentDateTime.minusWeeks(1);
        return sevenDaysBefore.toDate();
    }

    @Override
    public Date getMinimumExpirationAllowedDate() {
        return new Date();
    }

    @Override
    public Date getMaximumCreationAllowedDate() {
        return new Date();
    }

    @Override
    public Date getMaximumExpirationAllowedDate() {
        DateTime currentDateTime = new DateTime();
        DateTime tenYearsLater = currentDateTime.plusYears(10);
        return tenYearsLater.toDate();
    }

    @Override
    public void itemSelected(Operation operation) {
        getBulkOperationManagerFragment().callPendingOperationDetails(COMPONENT_TAG, operation);
    }

    @Override
    public void itemSelectedEndAction(Operation operation) {
        showCancelDialog(operation);
    }

    private void showCancelDialog(Operation operation) {
        // The manager fragment runs the cancel and reports back through the callback built below.
        getBulkOperationManagerFragment().cancelOperationAction(COMPONENT_TAG, operation, getCancelResponseManager());
    }

    private ResponseManagerResult<CancelOperationResult> getCancelResponseManager() {
        return new ResponseManagerResult<CancelOperationResult>() {
            @Override
            public void onInterfaceResultSuccess(CancelOperationResult output) {
                getBulkOperationManagerFragment().showTopSuccessMessage(getResources().getString(R.string.bulk_operations_cancelled_message));
                reloadInitialData(ThirdPartyFragment.this);
                updateNewNotExecutedNumber();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // The result can arrive after the fragment has detached, and getContext then
                // returns null. In that case no error is shown.
                Context context = getContext();
                if (context != null)
                    showDialogTopErrorMessage(context.getString(R.string.error_cancel_bulk_operation));
            }
        };
    }

    /**
     * Gives outside callers access to the private requestInitialData, which resets
     * isInitialRequest and reloads with the current filter values.
     */
    public static void reloadInitialData(ThirdPartyFragment thirdPartyFragment) {
        thirdPartyFragment.requestInitialData();
    }

}
