/*
 * Base fragment for the bulk-operation tabs that turns filter choices into a pending-operations
 * request. Subclasses supply the default creation and expiration date bounds, the response
 * callback and the page-change and initial requests. This class fills a GetOperationsInput and
 * sends it through the manager fragment. It also drives the loading view on the root layout, swaps
 * the toolbar menu ids, and restyles a tab from a count of new not-executed operations. Both the
 * manager fragment and the root view are set from outside; the manager must be attached before
 * most methods run.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;

import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationCreator;
import com.obledor.android.core.model.network.objects.operations.TransactionType;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.ebankitdemo.Private.bulkOperation.PendingOperationsFilterFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;

import app.picker.ItemGroup;
import app.picker.PickerItem;
import strings.StringUtils2;
import tabs.TabHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public abstract class BulkOperationTabFragment extends BaseFragment {

    /**
     * Hash of the abstract base class itself, so every tab subclass sends the same tag with its
     * count and operation requests.
     */
    private static final Integer COMPONENT_TAG = BulkOperationTabFragment.class.hashCode();

    /**
     * applyFilter always asks for page 1 with up to 100 operations.
     */
    static final Integer PAGE_SIZE = 100;
    static final Integer PAGE_NUMBER = 1;

    private BulkOperationManagerFragment bulkOperationManagerFragment;

    private List<Operation> operations;

    private SuperRelativeLayout bulkPendingRootView;

    /**
     * These four bounds are the defaults for the request built in applyFilter. A date chosen in
     * the filter overrides the matching bound, start dates through the start conversion and end
     * dates through the end conversion.
     */
    public abstract Date getMinimumCreationAllowedDate();

    public abstract Date getMaximumCreationAllowedDate();

    public abstract Date getMinimumExpirationAllowedDate();

    public abstract Date getMaximumExpirationAllowedDate();

    public abstract void requestInitialDataFromWebService(List<Integer> statusList);

    public abstract void requestPendingOnPageChange();

    /**
     * applyFilter passes in the status ids that were actually sent on the input.
     */
    public abstract ResponseManagerResult<GetPendingOperationsOutput> getPendingOperationsOutputResponseManagerResult(List<Integer> statusList);

    /**
     * Delegates to the manager fragment without a null check, so a NullPointerException is thrown
     * if no manager has been set.
     */
    public List<Integer> getAvailableOperationStatusId() {
        return bulkOperationManagerFragment.getPendingOperationStatusIds();
    }

    public Boolean getShowStatusPicker() {
        return false;
    }

    /**
     * An empty description falls back to the generic error string; any other description is
     * returned unchanged.
     */
    public String getErrorMessage(String errorDescription) {
        if (StringUtils2.isEmpty(errorDescription)) {
            return getString(R.string.generic_error_message);
        }
        return errorDescription;
    }

    /**
     * Maps each available status id through valueOfId in the order given. Ids are not deduplicated
     * here, so a repeated id gives a repeated entry.
     */
    public List<ConstantsClass.PendingOperationsStatusFilterOperators> getDistinctOperationsStatus() {
        List<ConstantsClass.PendingOperationsStatusFilterOperators> pendingOperationsStatusFilterOperators = new LinkedList<>();

        for (Integer statusId : getAvailableOperationStatusId()) {
            pendingOperationsStatusFilterOperators.add(ConstantsClass.PendingOperationsStatusFilterOperators.valueOfId(statusId));
        }
        return pendingOperationsStatusFilterOperators;
    }

    @Override
    public void hideLoading() {
        // The root view may not be set yet; in that case showing or hiding loading does nothing.
        if (bulkPendingRootView != null) {
            bulkPendingRootView.hideLoadingView();
        }
    }

    @Override
    public void showLoading() {
        if (bulkPendingRootView != null) {
            bulkPendingRootView.showLoadingView();
        }
    }

    public void updateNewNotExecutedNumber() {
        // The whole count is skipped when no manager is attached.
        if (bulkOperationManagerFragment != null) {
            bulkOperationManagerFragment.countNewNotExecutedOperations(COMPONENT_TAG, new ResponseManagerResult<CountOutput>() {
                @Override
                public void onInterfaceResultSuccess(CountOutput countOutput) {
                    // The flag passed is true only for a count above zero, e.g. 3 gives true and 0
                    // gives false. Success does not touch the loading view.
                    TabHelper.styleTab(requireContext(), getBulkOperationManagerFragment().getTabLayout(), countOutput.getResult() > 0, 2);
                }

                @Override
                public void onInterfaceResultFailed(String errorDescription, ErrorObj error) {
                    hideLoading();
                    showDialogTopErrorMessage(errorDescription);
                }
            });
        }
    }

    /**
     * Replaces the toolbar menu ids with just the search action rather than adding to them, then
     * updates the menu of the existing fragment.
     */
    public void addFilterOption() {
        ArrayList<Integer> integerList = new ArrayList<>();
        integerList.add(R.id.action_search);
        getBulkOperationManagerFragment().getApplicationPage().getToolbarPageConfigs().setListMenuIds(integerList);

        updateToolbarMenuForExistingFragment();
    }

    /**
     * Clears every menu id, including search.
     */
    public void removeFilterOption() {
        getBulkOperationManagerFragment().getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Starts from the subclass date bounds, all available status ids and page 1 of 100, then
     * overwrites each field the filter sets. Null values sends only these defaults and leaves the
     * manager's stored filter values as they were.
     */
    public void applyFilter(PendingOperationsFilterFragment.FilteredValues values) {
        showLoading();
        GetOperationsInput input = new GetOperationsInput(COMPONENT_TAG, getAvailableOperationStatusId(),
                GlobalizationDateUtils.convertDisplayStartDateToServer(getMinimumCreationAllowedDate()), GlobalizationDateUtils.convertDisplayEndDateToServer(getMaximumCreationAllowedDate()),
                GlobalizationDateUtils.convertDisplayStartDateToServer(getMinimumExpirationAllowedDate()), GlobalizationDateUtils.convertDisplayEndDateToServer(getMaximumExpirationAllowedDate()),
                PAGE_SIZE, PAGE_NUMBER);

        if (values != null) {

            if (values.getFilteredFromCreationDate() != null && StringUtils2.isNotEmpty(values.getFilteredFromCreationDate().toString())) {
                input.setBeginDate(GlobalizationDateUtils.convertDisplayStartDateToServer(values.getFilteredFromCreationDate()));
            }
            if (values.getFilteredToCreationDate() != null && StringUtils2.isNotEmpty(values.getFilteredToCreationDate().toString())) {
                input.setEndDate(GlobalizationDateUtils.convertDisplayEndDateToServer(values.getFilteredToCreationDate()));
            }
            if (values.getFilteredFromExpirationDate() != null && StringUtils2.isNotEmpty(values.getFilteredFromExpirationDate().toString())) {
                input.setBeginExpirationDate(GlobalizationDateUtils.convertDisplayStartDateToServer(values.getFilteredFromExpirationDate()));
            }
            if (values.getFilteredToExpirationDate() != null && StringUtils2.isNotEmpty(values.getFilteredToExpirationDate().toString())) {
                input.setEndExpirationDate(GlobalizationDateUtils.convertDisplayEndDateToServer(values.getFilteredToExpirationDate()));
            }
            // Range bounds go through Double.parseDouble, so a non-numeric string throws
            // NumberFormatException with loading already shown and no request sent.
            if (StringUtils2.isNotEmpty(values.getFilteredRangeFrom())) {
                input.setMinTransactionValue(Double.parseDouble(values.getFilteredRangeFrom()));
            }
            if (StringUtils2.isNotEmpty(values.getFilteredRangeTo())) {
                input.setMaxTransactionValue(Double.parseDouble(values.getFilteredRangeTo()));
            }
            if (CollectionUtils.isNotEmpty(values.getFilteredCurrency())) {
                input.setCurrencies(values.getFilteredCurrency());
            }
            // Translates chosen aliases into user ids by checking every creator against every
            // chosen alias. Each match adds one id, so an alias chosen twice adds its creator's id
            // twice, and an alias with no creator adds nothing.
            if (CollectionUtils.isNotEmpty(values.getFilteredOperatorCreators()) && CollectionUtils.isNotEmpty(values.getAllOperatorCreators())) {
                ArrayList<String> userIds = new ArrayList<>();
                for (OperationCreator operationCreator : values.getAllOperatorCreators()) {
                    for (String aliasValue : values.getFilteredOperatorCreators()) {
                        if (aliasValue.equals(operationCreator.getAliasValue())) {
                            userIds.add(operationCreator.getUserId());
                        }
                    }
                }
                input.setOperationCreatorIds(userIds);
            }
            // Each source becomes an AccountFilter that carries only its last field.
            if (CollectionUtils.isNotEmpty(values.getFilteredSource())) {
                ArrayList<AccountFilter> accountFilters = new ArrayList<>();
                for (String source : values.getFilteredSource()) {
                    accountFilters.add(new AccountFilter(null, null, null, source));
                }
                input.setAccountFilters(accountFilters);
            }

            // Collects the description of every checked item across the chosen groups. This list
            // is set after the source list, so when both are present it replaces the source
            // filters on the input.
            if (CollectionUtils.isNotEmpty(values.getFilteredCorporateGroups())) {
                List<String> groupAccounts = new ArrayList<>();
                ArrayList<AccountFilter> accountFilters = new ArrayList<>();
                for (ItemGroup itemGroup : values.getFilteredCorporateGroups()) {
                    for (PickerItem accountFilterChild : (ArrayList<PickerItem>) itemGroup.items) {
                        if (accountFilterChild.isChecked) {
                            groupAccounts.add(accountFilterChild.description);
                        }
                    }
                }

                // LinkedHashSet drops repeats while keeping first-seen order, e.g. A, B, A becomes
                // A, B.
                List<String> groupAccountsWithoutDuplicates = new ArrayList<>(new LinkedHashSet<>(groupAccounts));

                for (String groupAccountsWithoutDuplicate : groupAccountsWithoutDuplicates) {
                    accountFilters.add(new AccountFilter(null, null, null, groupAccountsWithoutDuplicate));
                }
                input.setAccountFilters(accountFilters);
            }

            if (StringUtils2.isNotEmpty(values.getFilteredBeneficiary())) {
                input.setBeneficiaryAccount(values.getFilteredBeneficiary());
            }
            if (CollectionUtils.isNotEmpty(values.getFilteredTransactionType())) {
                ArrayList<Integer> integers = new ArrayList<>();
                for (TransactionType transactionType : values.getFilteredTransactionType()) {
                    integers.add(transactionType.getId());
                }
                input.setTransactionIds(integers);
            }
            // Chosen statuses replace the available ones that the input was built with.
            if (CollectionUtils.isNotEmpty(values.getFilteredOperationsStatusIds())) {
                input.setStatusIds(values.getFilteredOperationsStatusIds());
            }

            // The filter values are stored on the manager only when a filter was given.
            bulkOperationManagerFragment.setFiltersValues(values);
        }

        // Status ids are read back from the input, so the callback receives the filter's statuses
        // when any were chosen and the available ones otherwise.
        bulkOperationManagerFragment.getPendingOperations(input, getPendingOperationsOutputResponseManagerResult(input.getStatusIds()));
    }

    public BulkOperationManagerFragment getBulkOperationManagerFragment() {
        return bulkOperationManagerFragment;
    }

    /**
     * Must be set before applyFilter, addFilterOption, removeFilterOption or
     * getAvailableOperationStatusId run, since they dereference it unchecked.
     */
    public void setBulkOperationManagerFragment(BulkOperationManagerFragment bulkOperationManagerFragment) {
        this.bulkOperationManagerFragment = bulkOperationManagerFragment;
    }

    public SuperRelativeLayout getBulkPendingRootView() {
        return bulkPendingRootView;
    }

    public void setBulkPendingRootView(SuperRelativeLayout bulkPendingRootView) {
        this.bulkPendingRootView = bulkPendingRootView;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    public void setOperations(List<Operation> operations) {
        this.operations = operations;
    }
}
