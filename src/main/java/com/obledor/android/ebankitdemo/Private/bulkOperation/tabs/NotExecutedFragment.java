/*
 * Shows the bulk operations that were not executed, as one tab under a manager fragment that holds
 * the current filter values and opens the detail screens. Each load or reload sets
 * isInitialRequest and hands the manager's filter values to applyFilter. The response callback
 * then picks the filter option and the state view from two things: whether this is the first load,
 * and whether any operations came back. It always rebuilds the list and its warning banner
 * afterwards. The date getters set the window of dates the tab's filter accepts.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;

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
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.NotExecutedListViewAdapter;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class NotExecutedFragment extends BulkOperationTabFragment
        implements PendingOperationsListViewItemActions {

    /**
     * Built from the class hash, so it stays fixed for the life of the process. It is passed to
     * the manager fragment with each detail request from this tab.
     */
    private static final Integer COMPONENT_TAG = NotExecutedFragment.class.hashCode();

    /**
     * Each constant holds a count of months back, from 1 to 3, which getMonth returns.
     */
    public enum FilterBeginDateBackMonth {
        ONE_MONTH(1),
        TWO_MONTH(2),
        THREE_MONTH(3);
        private int month;

        FilterBeginDateBackMonth(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }
    }

    private RecyclerView notExecutedListView;

    /**
     * Holds the operations shown in the list. Each successful response replaces it with a new
     * list, and the adapter is then built from that list.
     */
    private ArrayList<Operation> notExecutedList;

    private View rootView;

    /**
     * Starts at ALL and is the filter the first-load empty state is built for.
     */
    private ConstantsClass.PendingOperationsStatusFilterOperators selectedFilter = ConstantsClass.PendingOperationsStatusFilterOperators.ALL;

    /**
     * Set to true by every request and set back to false in every branch of the success callback.
     * Only the first response after a request is treated as an initial load.
     */
    private Boolean isInitialRequest = true;

    public static NotExecutedFragment newInstance() {
        return new NotExecutedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_not_executed, container, false);
        notExecutedListView = rootView.findViewById(R.id.list_view);
        notExecutedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    /**
     * Runs the same path as requestInitialDataFromWebService with no status list.
     */
    public void requestInitialData() {
        requestInitialDataFromWebService(null);
    }

    @Override
    public Boolean getShowStatusPicker() {
        return true;
    }

    /**
     * Takes the status ids offered for this tab from the manager fragment, not from a local list.
     */
    @Override
    public List<Integer> getAvailableOperationStatusId() {
        return getBulkOperationManagerFragment().getNotExecutedOperationStatusIds();
    }

    @Override
    public void requestPendingOnPageChange() {
        requestInitialData();
    }

    /**
     * The status argument is not read here. The request is driven by the manager fragment's
     * current filter values, and the flag is reset before it starts.
     */
    @Override
    public void requestInitialDataFromWebService(List<Integer> status) {
        isInitialRequest = true;
        applyFilter(getBulkOperationManagerFragment().getFilteredValues());
    }

    /**
     * Maps the NOT_EXECUTED, EXPIRED and CANCELLED filters to their own titles. ALL, and any other
     * value, falls back to the generic bulk operations title.
     */
    public static int getNotExecutedTitle(ConstantsClass.PendingOperationsStatusFilterOperators selectedFilter) {
        switch (selectedFilter) {
            case NOT_EXECUTED: {
                return R.string.generic_not_executed;
            }
            case EXPIRED: {
                return R.string.generic_expired;
            }
            case CANCELLED: {
                return R.string.generic_cancelled;
            }
            default:
                return R.string.bulk_operations;
        }
    }

    /**
     * Builds a fresh adapter from notExecutedList each time, so the list shows whatever the last
     * response stored.
     */
    private void generateNotExecutedOperations() {
        NotExecutedListViewAdapter notExecutedListViewAdapter = new NotExecutedListViewAdapter(notExecutedList, this);
        // The divider is added only while the list has no decorations. Without this check, each
        // refresh would stack another divider. It is also skipped while the fragment has no
        // context.
        if (getContext() != null && notExecutedListView.getItemDecorationCount() == 0) {
            androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_divider));
            notExecutedListView.addItemDecoration(dividerItemDecoration);
        }

        notExecutedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notExecutedListView.setAdapter(notExecutedListViewAdapter);

        TextView warningText = rootView.findViewById(R.id.warningText);
        // The banner shows only when the adapter has rows. Otherwise the banner and its text are
        // hidden together.
        if (notExecutedListViewAdapter.getItemCount() > 0) {
            rootView.findViewById(R.id.warningLayout).setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            // The count shown is the number of new operations in the list as OperationHelper
            // judges them, not the number of rows in the list.
            String value = String.valueOf(OperationHelper.getNewOperations(notExecutedList).size());
            String warningStr = getResources().getString(R.string.has_new_bulk_operations_not_authorized, value);
            // The bold span is the count text followed directly by the word that StringUtils finds
            // after it in the formatted message.
            warningText.setText(TextUtils.boldString(warningStr, value + "" + StringUtils.getNextWordAfterSubstring(warningStr, value)));
        } else {
            rootView.findViewById(R.id.warningLayout).setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);

        }
        hideLoading();
    }

    private static void refreshNotExecutedOperations(NotExecutedFragment notExecutedFragment) {
        notExecutedFragment.generateNotExecutedOperations();
    }

    @Override
    public ResponseManagerResult<GetPendingOperationsOutput> getPendingOperationsOutputResponseManagerResult(List<Integer> status) {
        return new ResponseManagerResult<GetPendingOperationsOutput>() {
            @Override
            public void onInterfaceResultSuccess(GetPendingOperationsOutput output) {
                hideLoading();
                // Copies the returned operations into a new list. A null or empty result leaves
                // that list empty.
                List<Operation> operationList = output.getOperationList();
                notExecutedList = new ArrayList<>();
                if (operationList != null && !operationList.isEmpty()) {
                    notExecutedList.addAll(operationList);

                    // On a first load with results, the filter option is offered, the list is made
                    // visible and the operations are handed to setOperations. The state view is
                    // then cleared.
                    if (Boolean.TRUE.equals(isInitialRequest)) {
                        if (notExecutedList.isEmpty()) {
                            removeFilterOption();
                            isInitialRequest = false;
                            showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType.NotExecuted, selectedFilter, false));
                        } else {
                            addFilterOption();
                            isInitialRequest = false;
                            notExecutedListView.setVisibility(View.VISIBLE);
                            setOperations(notExecutedList);
                            cleanStateView();
                        }
                    } else {
                        // After a first load, this branch answers a filtered request, so the
                        // filter option stays offered even when nothing matches.
                        if (notExecutedList.isEmpty()) {
                            addFilterOption();
                            isInitialRequest = false;
                            showStateView(ApplicationStatesUtils.getPendingOperationsFilterEmptyState());
                        } else {
                            addFilterOption();
                            isInitialRequest = false;
                            notExecutedListView.setVisibility(View.VISIBLE);
                            setOperations(notExecutedList);
                            cleanStateView();
                        }
                    }
                } else {
                    // An empty first load removes the filter option and shows the empty state for
                    // this tab. A later empty result instead keeps the filter and shows the
                    // filter-empty state.
                    if (Boolean.TRUE.equals(isInitialRequest)) {
                        removeFilterOption();
                        isInitialRequest = false;
                        showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType.NotExecuted, selectedFilter, false));
                    } else {
                        addFilterOption();
                        isInitialRequest = false;
                        showStateView(ApplicationStatesUtils.getPendingOperationsFilterEmptyState());
                    }
                }
                // Runs in every branch, so the list and banner are always rebuilt, even when the
                // state view is shown.
                refreshNotExecutedOperations(NotExecutedFragment.this);
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // Loading is hidden first. The filter option is removed before an alert offers
                // Retry and Back.
                hideLoading();

                ButtonClickListener actionHandlerFilter = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Retry repeats the request with the same status list, which resets
                        // isInitialRequest again.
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
                        new AlertButtonObject(getResources().getString(R.string.generic_retry),
                                actionHandlerFilter), new AlertButtonObject(getResources().getString(R.string.app_back),
                                actionHandlerHome), 1, true);
            }
        };
    }

    @Override
    public Date getMinimumCreationAllowedDate() {
        DateTime currentDateTime = new DateTime();
        return currentDateTime.minusMonths(1).toDate();
    }

    @Override
    public Date getMinimumExpirationAllowedDate() {
        DateTime currentDateTime = new DateTime();
        return currentDateTime.minusMonths(1).toDate();
    }

    @Override
    public Date getMaximumCreationAllowedDate() {
        return new Date();
    }

    @Override
    public Date getMaximumExpirationAllowedDate() {
        // Expiration dates may run up to ten years after the current time.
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
        // No-op
    }
}
