/*
 * Runs the first step of the bulk-operations flow: a ViewPager2 with three tabs whose shared state
 * (selected tab, filter values, tab layout, toolbar) lives in the parent
 * BulkOperationManagerFragment. onCreate takes the parent as manager and creates the tab list.
 * onCreateView wires the toolbar and filter callback, then setupTabs builds the tabs, restores the
 * manager's saved position and refreshes the current page. Each real page change clears filters
 * and stored tab data before refreshTab re-counts not-executed operations and reloads the current
 * page. The filter dialog is prefilled from the manager's saved values, or from the current page's
 * limits when none are saved.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import tabs.TabHelper;
import tabs.TabItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.BulkOperationTabFragment;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.BulkYourApprovalFragment;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.NotExecutedFragment;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.ThirdPartyFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BulkOperationStep1Fragment extends BaseTransactionStep1Fragment implements ToolbarFilterInterface, PendingOperationsFilterFragment.BulkOperationFilterInterface {

    /**
     * Parent fragment, cast in onCreate. It holds the state shared across steps: selected tab,
     * filter values, tab layout, toolbar and transaction workflow.
     */
    private BulkOperationManagerFragment managerFragment;
    /**
     * Layout that carries the loading overlay. It stays null until onCreateView, so showLoading
     * and hideLoading check it first.
     */
    private SuperRelativeLayout rootView;
    private TabLayout tabLayout;
    /**
     * Created in onCreate and refilled by getBulkOperationTabs. getActualPageFragment reads it by
     * the pager's current index, so its order must match the pager's pages.
     */
    private List<TabItem> tabs;
    private ViewPager2 tabViewPager;
    private ConstantsClass.PendingOperationsStatusFilterOperators selectedFilter = ConstantsClass.PendingOperationsStatusFilterOperators.ALL;

    /**
     * Holds -1 until setupTabs copies the manager's position. It is an Integer, so the page
     * callback compares it with equals, which compares by value.
     */
    private Integer currentTabPosition = -1;

    /**
     * These indexes follow the add order in getBulkOperationTabs; NOT_EXECUTED_PAGE picks the tab
     * that checkNewNotExecutedNumber styles.
     */
    public static final int YOUR_APPROVAL_PAGE = 0;
    public static final int THIRD_PARTY_PAGE = 1;
    public static final int NOT_EXECUTED_PAGE = 2;


    /**
     * Removes only the "selectedTab" entry. It does nothing when the page has no data or no
     * other-data map, so it can run on every resume and tab change.
     */
    private void clearPageData() {
        if (applicationPage.getPageData() != null && applicationPage.getPageData().getOtherData() != null) {
            applicationPage.getPageData().getOtherData().remove("selectedTab");
        }
    }

    /**
     * Stores a workflow object on the manager built from the manager's transaction id, a title
     * string and the pig drawable, with the two middle arguments null; onCreateView calls this
     * after setupTabs.
     */
    private void createTransactionWorkflowObject() {
        TransactionWorkflowObject transactionWorkflowObject =
                TransactionWorkflowObject.buildTransactionWorkflowObject(managerFragment.getTransactionId(),
                        getString(R.string.transactions_StepFragment_scanQr_transaction_name), null, null,
                        R.drawable.ic_loading_progress_pig);

        managerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
    }

    /**
     * Clears and refills the tabs field rather than building a new list, so calling this twice
     * replaces the tabs instead of duplicating them.
     */
    private List<TabItem> getBulkOperationTabs() {
        tabs.clear();
        // Add order fixes positions: approvals 0, third party 1, not executed 2.
        tabs.add(new TabItem(R.string.page_manage_operations_your_approvals_tab_title, BulkYourApprovalFragment.newInstance()));
        tabs.add(new TabItem(R.string.page_manage_operations_third_parties_tab_title, ThirdPartyFragment.newInstance()));
        tabs.add(new TabItem(R.string.main_bulk_approval_tabbar_notexecuted_text, NotExecutedFragment.newInstance()));

        return tabs;
    }

    /**
     * Starts the asynchronous count first, whose result only restyles a tab. It then gives the
     * current page the manager and root view before requestPendingOnPageChange, so the page has
     * them during its reload.
     */
    private void refreshTab() {
        checkNewNotExecutedNumber();
        getActualPageFragment().setBulkOperationManagerFragment(managerFragment);
        getActualPageFragment().setBulkPendingRootView(rootView);
        getActualPageFragment().requestPendingOnPageChange();
    }

    private void setupTabs() {
        // Tabs must be attached to the pager before setCurrentItem, otherwise there is no page to
        // move to.
        TabHelper.setupTabs(this, getBulkOperationTabs(), tabViewPager, tabLayout);
        managerFragment.setTabLayout(tabLayout);

        // Restores the manager's saved position, so returning to this step with position 2 saved
        // reopens the not-executed tab.
        currentTabPosition = managerFragment.getSelectedTabPosition();
        tabViewPager.setCurrentItem(currentTabPosition);

        // The page callback is registered only after setCurrentItem, so the first page is loaded
        // by this explicit refresh rather than by the callback.
        refreshTab();

        tabViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The toolbar is refreshed on every selection, including re-selection of the
                // current page.
                updateToolbar();
                // Skips work when the page did not change. From 0 to 1 it stores 1, drops filters
                // and stored tab data, and refreshes; selecting 0 again while at 0 only updates
                // the toolbar.
                if (!currentTabPosition.equals(position)) {
                    currentTabPosition = position;
                    managerFragment.setSelectedTabPosition(position);
                    // Filters apply to one tab, so the newly selected tab opens unfiltered.
                    managerFragment.setFiltersValues(null);
                    clearPageData();
                    refreshTab();
                }
            }
        });
    }

    /**
     * Sets the fixed title on the manager's toolbar config, then rebuilds the menu so it matches.
     */
    private void updateToolbar() {
        managerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.page_manage_operations_fragment_title));
        updateToolbarMenuForExistingFragment();
    }

    @Override
    public void fillWithData(BaseTransactionInput baseTransactionInput) {

    }

    @Override
    public void formatSchedulingFragment(List inputList) {

    }

    /**
     * Asks the manager for the count of new not-executed operations. A result above zero styles
     * the not-executed tab as highlighted: 3 highlights it, 0 leaves it plain. A failure hides the
     * loading overlay and shows the message as a top error.
     */
    public void checkNewNotExecutedNumber() {
        managerFragment.countNewNotExecutedOperations(COMPONENT_TAG, new ResponseManagerResult<CountOutput>() {
            @Override
            public void onInterfaceResultSuccess(CountOutput result) {
                TabHelper.styleTab(requireContext(), tabLayout, result.getResult() > 0, NOT_EXECUTED_PAGE);
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                hideLoading();
                showDialogTopErrorMessage(message);
            }
        });
    }

    /**
     * Looks up the fragment at the pager's current index in tabs. It returns null when the index
     * is -1 or that fragment is not a BulkOperationTabFragment.
     */
    public BulkOperationTabFragment getActualPageFragment() {
        int currentTab = tabViewPager.getCurrentItem();
        if (currentTab != -1 && tabs.get(currentTab).getFragment() instanceof BulkOperationTabFragment) {
            return (BulkOperationTabFragment) tabs.get(currentTab).getFragment();
        }
        return null;
    }

    public BulkOperationManagerFragment getManagerFragment() {
        return managerFragment;
    }

    @Override
    public void hideLoading() {
        if (rootView != null)
            rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be a BulkOperationManagerFragment for this cast; step 1 clears the
        // manager's base view, while steps 2 and 4 register themselves.
        managerFragment = ((BulkOperationManagerFragment) getParentFragment());
        if (managerFragment != null) {
            managerFragment.setBaseView(null);
        }
        // The list is created here so getBulkOperationTabs can clear it during onCreateView.
        tabs = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.pending_operations, container, false);
        // Views are looked up before setupTabs, which needs both the tab layout and the pager.
        tabLayout = rootView.findViewById(R.id.tabs);
        tabViewPager = rootView.findViewById(R.id.viewpager);
        managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        managerFragment.updateToolbarMenuForExistingFragment();
        // Registers this fragment with the manager so the toolbar's filter action reaches
        // openFilter and onSearchConfirmClicked.
        managerFragment.setToolbarFilterInterface(this);
        setupTabs();
        createTransactionWorkflowObject();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the stored selected tab every time the fragment resumes.
        clearPageData();
    }

    @Override
    public void onSearchConfirmClicked(PendingOperationsFilterFragment.FilteredValues filteredValues) {
        managerFragment.setFiltersValues(filteredValues);
        getActualPageFragment().applyFilter(filteredValues);
    }

    @Override
    public void openFilter() {
        BulkOperationTabFragment page = getActualPageFragment();
        PendingOperationsFilterFragmentArgs args = new PendingOperationsFilterFragmentArgs(this,
                page.getDistinctOperationsStatus(),
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredOperationsStatusIds() : page.getAvailableOperationStatusId(),
                page.getShowStatusPicker(),
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredFromCreationDate() : page.getMinimumCreationAllowedDate(),
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredToCreationDate() : page.getMaximumCreationAllowedDate(),
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredFromExpirationDate() : page.getMinimumExpirationAllowedDate(),
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredToExpirationDate() : page.getMaximumExpirationAllowedDate(),
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredRangeFrom() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredRangeTo() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredCurrency() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredSource() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredBeneficiary() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getAllOperatorCreators() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredOperatorCreators() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredCorporateGroups() : null,
                managerFragment.getFilteredValues() != null ? managerFragment.getFilteredValues().getFilteredTransactionType() : null,
                page.getMinimumCreationAllowedDate(),
                page.getMaximumCreationAllowedDate(),
                page.getMinimumExpirationAllowedDate(),
                page.getMaximumExpirationAllowedDate());

        showDialogFragment(ApplicationPageTag.PENDING_OPERATIONS_FILTER_PAGE_TAG, args, PendingOperationsFilterFragmentArgs.class);
    }

    @Override
    public void showLoading() {
        if (rootView != null)
            rootView.showLoadingView();
    }
}
