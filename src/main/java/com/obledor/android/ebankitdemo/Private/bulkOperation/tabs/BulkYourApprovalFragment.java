/*
 * Lists the pending bulk operations the user may authorize and lets them approve or cancel a
 * selection of them. A load starts in requestInitialDataFromWebService, which raises
 * isInitialRequest and applies the manager fragment's current filter values. The callback from
 * getPendingOperationsOutputResponseManagerResult keeps only authorizable operations, chooses
 * between the list and an empty-state view, and always ends in generateOwnAuthorization. That
 * method builds a new adapter and the select-all and approve/decline bar. Views are cached in
 * onCreateView, so it must run before any result arrives. Selection lives in the adapter and is
 * handed to the manager fragment together with the typed reason.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.editdialog.EditTextDialogFragment;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.bulkOperations.BulkYourApprovalAdapter;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class BulkYourApprovalFragment extends BulkOperationTabFragment implements BulkYourApprovalAdapter.ListItemActions {

    /**
     * Derived from the class object's hash, so every instance of this tab shares one tag. It is
     * passed with detail and cancel requests.
     */
    private static final Integer COMPONENT_TAG = BulkYourApprovalFragment.class.hashCode();

    /**
     * Null until the first successful response, then replaced by a new list on each success.
     * onItemClick indexes it by adapter position, which holds because the adapter is built from
     * this same list.
     */
    private ArrayList<Operation> ownAuthorizationsList;
    private RecyclerView ownAuthorizationsListView;
    private RelativeLayout bulkActionsRl;
    private EbkCheckBox selectAllCheckbox;
    private EbkButton selectAllButton;
    private EbkButton declineActionButton;
    private EbkButton approveActionButton;
    private BulkYourApprovalAdapter adapter;
    private View rootView;
    /**
     * Set to true before every load and cleared after each successful response. It tells "the user
     * has no operations at all" apart from "the active filter matched nothing".
     */
    private Boolean isInitialRequest = true;

    /**
     * Generates our authorization list to be seen by user
     */
    private void generateOwnAuthorization() {

        // A new adapter replaces the previous one on every reload, so selection held by the old
        // adapter is not carried over.
        adapter = new BulkYourApprovalAdapter(ownAuthorizationsList, this);

        // Without this guard, each reload would stack another decoration on the same RecyclerView
        // and add extra spacing between rows.
        if (ownAuthorizationsListView.getItemDecorationCount() == 0) {
            ownAuthorizationsListView.addItemDecoration(new ContactItemDecoration(getActivity()));
        }
        ownAuthorizationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ownAuthorizationsListView.setAdapter(adapter);
        TextView operationListInfoTv = rootView.findViewById(R.id.tv_your_approval_operations_list_info);
        // With three items, "3" is formatted into the info string and then bolded inside it. With
        // zero items, the whole action area and the info text are hidden.
        if (adapter.getItemCount() > 0) {
            rootView.findViewById(R.id.ll_bulk_actions_tab_list).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_bulk_actions).setVisibility(View.VISIBLE);
            operationListInfoTv.setVisibility(View.VISIBLE);
            String operationsCounter = String.valueOf(adapter.getItemCount());
            operationListInfoTv.setText(TextUtils.boldString(getResources().getString(R.string.bulk_operations_list_info, operationsCounter), operationsCounter));
            // Listeners are rebound on each reload because their lambdas capture the adapter
            // passed in. The old ones would act on a discarded adapter.
            setupBulkActions(adapter);
        } else {
            rootView.findViewById(R.id.ll_bulk_actions_tab_list).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_bulk_actions).setVisibility(View.GONE);
            operationListInfoTv.setVisibility(View.GONE);
        }
        // Exactly one of the two is shown: the "choose" button when nothing is selected, or the
        // chosen-state bar with the checkbox and actions.
        if (adapter.getSelectedItems().isEmpty()) {
            selectAllButton.setVisibility(View.VISIBLE);
            bulkActionsRl.setVisibility(View.GONE);
        } else {
            selectAllButton.setVisibility(View.GONE);
            bulkActionsRl.setVisibility(View.VISIBLE);
        }
        // Ends the loading indicator started by item taps, cancel requests or loads.
        hideLoading();
    }

    public static BulkYourApprovalFragment newInstance() {
        return new BulkYourApprovalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every other method reads these cached views, so none of them may run before this one.
        rootView = inflater.inflate(R.layout.fragment_bulk_your_approval, container, false);
        ownAuthorizationsListView = rootView.findViewById(R.id.your_approval_operations_list);

        ownAuthorizationsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectAllButton = rootView.findViewById(R.id.btn_choose);
        bulkActionsRl = rootView.findViewById(R.id.rl_chosen_state);
        selectAllCheckbox = rootView.findViewById(R.id.cb_select_all);
        declineActionButton = rootView.findViewById(R.id.btn_decline);
        approveActionButton = rootView.findViewById(R.id.btn_approve);
        return rootView;
    }

    /**
     * Configure checkbox and buttons of the select all, approve and cancel actions
     *
     * @param adapter adapter whose items the actions apply to
     */
    private void setupBulkActions(BulkYourApprovalAdapter adapter) {
        // Selects every item and swaps the choose button for the action bar. Checking the box also
        // fires its listener, so changeAll(true) runs a second time.
        selectAllButton.setOnClickListener(v -> {
            adapter.changeAll(true);
            selectAllButton.setVisibility(View.GONE);
            bulkActionsRl.setVisibility(View.VISIBLE);
            selectAllCheckbox.setChecked(true);
        });

        // Toggling the box selects or deselects every item at once.
        selectAllCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> adapter.changeAll(isChecked));

        // Approval only stores the selection here. The reason and the page change happen once the
        // dialog is confirmed.
        approveActionButton.setOnClickListener(v -> {
            getBulkOperationManagerFragment().setSelectedOperations(adapter.getSelectedItems());
            showApproveDialog();
        });

        // Whether declining is offered is decided from the first operation's getCanCancel alone.
        // With no operations the button is hidden.
        if (ownAuthorizationsList != null && !ownAuthorizationsList.isEmpty() && ownAuthorizationsList.get(0).getCanCancel()) {
            declineActionButton.setVisibility(View.VISIBLE);
            declineActionButton.setOnClickListener(v -> {
                getBulkOperationManagerFragment().setSelectedOperations(adapter.getSelectedItems());
                showCancelDialog();
            });
        } else {
            declineActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog for 'approve' action
     */
    private void showApproveDialog() {
        // Confirming stores the reason and moves the manager to its next page. No request is sent
        // from this tab.
        showReasonDialog(
                getString(R.string.approve_operations_dialog_title),
                getString(R.string.approve_operations_description),
                getString(R.string.bulk_user_message),
                getString(R.string.approve),
                getString(R.string.cancel),
                new EditTextDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        getBulkOperationManagerFragment().setReason(message);
                        getBulkOperationManagerFragment().nextPage();
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * Shows the dialog for 'cancel' action
     */
    private void showCancelDialog() {
        // The cancel request is sent straight from here. Success reloads the list as an initial
        // request and refreshes the not-executed counter. Failure only hides loading and shows an
        // error.
        showReasonDialog(
                getString(R.string.cancel_operations_dialog_title),
                getString(R.string.cancel_operations_description),
                getString(R.string.bulk_user_message),
                getString(R.string.cancel_operations),
                getString(R.string.cancel_operations_dialog_go_back),
                new EditTextDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        showLoading();
                        getBulkOperationManagerFragment().setReason(message);
                        getBulkOperationManagerFragment().cancelBulkOperation(getComponentTag(), new ResponseManagerResult<GenericTransactionOutput>() {
                            @Override
                            public void onInterfaceResultSuccess(GenericTransactionOutput data) {
                                showDialogTopSuccessMessage(getString(R.string.cancel_operations_success));
                                requestInitialData();
                                updateNewNotExecutedNumber();
                            }

                            @Override
                            public void onInterfaceResultFailed(String message, ErrorObj error) {
                                hideLoading();
                                showDialogTopErrorMessage(getString(R.string.cancel_operations_error));
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * Shows the custom operation list item dialogs for 'cancel' and 'approve' actions
     *
     * @param title           dialog title
     * @param description     dialog description
     * @param editTextHint    edit text hint
     * @param positiveBtnText positive button's text
     * @param negativeBtnText negative button's text
     * @param listener        interface with methods for 'on Confirm', and 'on Cancel'
     */
    private void showReasonDialog(String title, String description, String editTextHint, String positiveBtnText, String negativeBtnText, EditTextDialogFragment.ConfirmListener listener) {
        // anyString input is allowed. Both listeners receive control after the user answers.
        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(EbkEditText.InputType.anyString, title,
                description, editTextHint, null, positiveBtnText, negativeBtnText, listener);

        // The length filter stops input beyond 250 characters, so reasons longer than that cannot
        // be typed or pasted whole.
        InputFilter filter = new InputFilter.LengthFilter(250);
        editTextDialogFragment.filters = new InputFilter[]{filter};
        editTextDialogFragment.show(getChildFragmentManager(), "a");
    }

    @Override
    public void onItemClick(int position) {
        // Loading stays visible until hidden elsewhere. The tapped operation is looked up by the
        // same index the adapter reported.
        showLoading();
        getBulkOperationManagerFragment().callPendingOperationDetails(COMPONENT_TAG, ownAuthorizationsList.get(position));
    }

    @Override
    public void onItemSelectionChanged(boolean isSelected) {
        // Called when a single item is toggled. It resyncs the select-all checkbox and the action
        // bar with the adapter's selection.
        int selectedCount = adapter.getSelectedItems().size();
        // Detached so the programmatic setChecked below does not call changeAll. Otherwise,
        // deselecting one of three selected items would uncheck the box and clear the other two as
        // well.
        selectAllCheckbox.setOnCheckedChangeListener(null);
        if (!isSelected) {
            selectAllCheckbox.setChecked(false);
        } else {
            // The box is checked only when every item is selected. With three items, 3 selected
            // checks it and 2 leaves it unchecked.
            selectAllCheckbox.setChecked(selectedCount == adapter.getItemCount());
        }
        if (selectedCount == 0) {
            selectAllButton.setVisibility(View.VISIBLE);
            bulkActionsRl.setVisibility(View.GONE);
        } else {
            selectAllButton.setVisibility(View.GONE);
            bulkActionsRl.setVisibility(View.VISIBLE);
        }
        // Reattached so that user taps on the box select or deselect all items again.
        selectAllCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> adapter.changeAll(isChecked));
    }

    /**
     * Requests the data again as an initial request, with the current filter values
     */
    public void requestInitialData() {
        // The override ignores the positions argument, so null is fine here.
        requestInitialDataFromWebService(null);
    }

    @Override
    public void requestInitialDataFromWebService(List<Integer> selectedFilterPosition) {
        // Must be set before applyFilter so the response is treated as an initial load.
        isInitialRequest = true;
        applyFilter(getBulkOperationManagerFragment().getFilteredValues());
    }

    @Override
    public void requestPendingOnPageChange() {
        // Switching pages always reloads as an initial request.
        requestInitialData();
    }

    @Override
    public ResponseManagerResult<GetPendingOperationsOutput> getPendingOperationsOutputResponseManagerResult(List<Integer> selectedFilterPosition) {
        return new ResponseManagerResult<GetPendingOperationsOutput>() {
            @Override
            public void onInterfaceResultSuccess(GetPendingOperationsOutput data) {

                // The list is rebuilt from scratch, so a null or empty response leaves it empty
                // rather than null.
                List<Operation> pendingOperations = data.getOperationList();
                ownAuthorizationsList = new ArrayList<>();
                if (pendingOperations != null && !pendingOperations.isEmpty()) {
                    for (Operation operation : pendingOperations) {
                        // Boolean.TRUE.equals treats a null flag as "cannot authorize" instead of
                        // failing on unboxing.
                        if (Boolean.TRUE.equals(operation.getCanAuthorize())) {
                            ownAuthorizationsList.add(operation);
                        }
                    }

                    // Initial and nothing authorizable means the filter option is removed and the
                    // general empty state is shown. Initial with results adds the filter option
                    // and shows the list.
                    if (isInitialRequest) {
                        if (ownAuthorizationsList.isEmpty()) {
                            removeFilterOption();

                            isInitialRequest = false;
                            showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType.OwnAuthorization, null, false));
                        } else {
                            addFilterOption();

                            isInitialRequest = false;
                            ownAuthorizationsListView.setVisibility(View.VISIBLE);
                            setOperations(ownAuthorizationsList);
                            cleanStateView();
                        }
                    } else {
                        // After a filtered load, the filter option stays available even with no
                        // match. That lets the user change the filter from the filter-empty state.
                        if (ownAuthorizationsList.isEmpty()) {
                            addFilterOption();

                            isInitialRequest = false;
                            showStateView(ApplicationStatesUtils.getPendingOperationsFilterEmptyState());
                        } else {
                            addFilterOption();

                            isInitialRequest = false;
                            ownAuthorizationsListView.setVisibility(View.VISIBLE);
                            setOperations(ownAuthorizationsList);
                            cleanStateView();
                        }
                    }
                } else {
                    if (isInitialRequest) {
                        removeFilterOption();

                        isInitialRequest = false;
                        showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType.OwnAuthorization, null, false));
                    } else {
                        addFilterOption();

                        isInitialRequest = false;
                        showStateView(ApplicationStatesUtils.getPendingOperationsFilterEmptyState());
                    }
                }
                // Runs in every branch, including the empty ones, where the zero count hides the
                // action area.
                generateOwnAuthorization();
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // The filter option is removed on failure. The alert offers retry or leaving to
                // the root screen.
                hideLoading();
                removeFilterOption();
                showAlertWithTwoButtons(null, getErrorMessage(message),
                        new AlertButtonObject(getResources().getString(R.string.global_retry), new BulkTabCallbacks(0, BulkYourApprovalFragment.this)),
                        new AlertButtonObject(getResources().getString(R.string.alertsCancelButton), () -> navigateToRoot()),
                        1, true);
            }
        };
    }

    /**
     * Static so other components can match responses to this tab's requests.
     */
    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    @Override
    public Date getMinimumCreationAllowedDate() {
        // The creation window runs from one week before now up to now. Each call reads the current
        // clock.
        DateTime dt = new DateTime();
        return dt.minusWeeks(1).toDate();
    }

    @Override
    public Date getMaximumCreationAllowedDate() {
        return new Date();
    }

    @Override
    public Date getMinimumExpirationAllowedDate() {
        // The expiration window starts at the current moment.
        return new Date();
    }

    @Override
    public Date getMaximumExpirationAllowedDate() {
        // Expiration may be up to ten years after the moment of the call.
        return new DateTime().plusYears(10).toDate();
    }
}
