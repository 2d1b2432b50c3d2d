/*
 * Shows pending operations as two tabbed pages, third-party and not-executed, inside a manager
 * fragment that onCreate finds among the activity's fragments. onCreateView builds the tabs and
 * listens for page changes. On each page change, the current page gets the manager and root view,
 * the toolbar menu is rebuilt, a count of new not-executed operations restyles that tab, and the
 * page reloads. As toolbar filter handler and filter dialog listener, the fragment sends chosen
 * status filters to whichever page is showing.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations;

import app.ui.helpers.DebouncedClickListener;

import tabs.TabHelper;
import tabs.TabItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs.OwnPendingNotExecutedFragment;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs.OwnPendingTabFragment;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs.OwnPendingThirdPartyFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OwnPendingOperationsStep1Fragment extends BaseFragment implements GenericFilterDialog.GenericFilterDialogInterface, ToolbarFilterInterface {
    /**
     * These indices are pager positions, so they must match the order in which
     * getTabsSetupInfoList adds the tabs.
     */
    public static final int THIRD_PARTY_PAGE = 0;
    public static final int NOT_EXECUTED_PAGE = 1;
    /**
     * Tag from the class object's hash, passed as the first argument of every count request made
     * here.
     */
    private final static Integer COMPONENT_TAG = OwnPendingOperationsStep1Fragment.class.hashCode();
    private OwnPendingOperationsManagerFragment ownPendingOperationsManagerFragment;
    private List<TabItem> tabs = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private SuperRelativeLayout rootView;
    /**
     * -1 matches no pager position, so the first onPageSelected after a reset always runs the full
     * setup in setupOnPageChange.
     */
    private Integer currentTabPosition = -1;

    /**
     * Adds fresh page fragments each call; the add order fixes which position is third-party (0)
     * and which is not-executed (1).
     */
    private void getTabsSetupInfoList() {
        tabs.add(new TabItem(R.string.own_pending_operations_third_party_tab, OwnPendingThirdPartyFragment.newInstance()));
        tabs.add(new TabItem(R.string.own_pending_operations_not_executed_tab, OwnPendingNotExecutedFragment.newInstance()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // If several managers are present the last match is kept; onCreateView and the toolbar
            // helpers use this field without a null check.
            for (Fragment item : getActivity().getSupportFragmentManager().getFragments()) {
                if (item.getClass().equals(OwnPendingOperationsManagerFragment.class)) {
                    ownPendingOperationsManagerFragment = (OwnPendingOperationsManagerFragment) item;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_own_pending_operations_step1, container, false);
        viewPager = rootView.findViewById(R.id.come_current_pending_operations_view_pager);
        tabLayout = rootView.findViewById(R.id.come_fragment_own_pending_operation_custom_tab_layout);
        ownPendingOperationsManagerFragment.setToolbarFilterInterface(this);
        // The tabs list is a field, so clearing it stops a recreated view from doubling the tabs;
        // resetting the position makes the next selection run setup again.
        tabs.clear();
        currentTabPosition = -1;
        getTabsSetupInfoList();
        TabHelper.setupTabs(this, tabs, viewPager, tabLayout);
        ownPendingOperationsManagerFragment.setTabLayout(tabLayout);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setupOnPageChange(position);
            }
        });

        return rootView;
    }

    private void setupOnPageChange(@NonNull Integer position) {
        // Compares the boxed Integer with the boxed position by value, so selecting the page
        // already handled does nothing.
        if (!currentTabPosition.equals(position)) {
            currentTabPosition = position;
            toggleFilterIcon();
            // Arriving on the not-executed page first clears its tab highlight; the count request
            // below may restyle it once its answer comes back.
            if (position == NOT_EXECUTED_PAGE) {
                TabHelper.styleTab(requireContext(), tabLayout, false, NOT_EXECUTED_PAGE);
            }
            // The page must get the manager and root view before requestPendingOnPageChange, which
            // runs last.
            getActualPageFragment().setOwnPendingOperationsManagerFragment(ownPendingOperationsManagerFragment);
            getActualPageFragment().setOwnPendingRootView(rootView);
            checkNewNotExecutedNumber();
            getActualPageFragment().requestPendingOnPageChange();
        }
    }

    private void toggleFilterIcon() {
        updateToolbarMenuIds(currentTabPosition == NOT_EXECUTED_PAGE);
    }

    /**
     * true yields a list holding only the search action, false an empty list, so the search icon
     * appears only on the not-executed page; the manager then redraws the menu from that list.
     */
    private void updateToolbarMenuIds(boolean toggle) {
        ArrayList<Integer> menuIds = new ArrayList<>();
        if (toggle) {
            menuIds.add(R.id.action_search);
        }
        ownPendingOperationsManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
        ownPendingOperationsManagerFragment.updateToolbarMenuForExistingFragment();
    }

    /**
     * Asks the manager to count not-executed operations using its default not-executed status ids;
     * the answer drives the not-executed tab highlight, not the list contents.
     */
    public void checkNewNotExecutedNumber() {
        // create input
        GetOperationsInput input = new GetOperationsInput(COMPONENT_TAG,
                null,
                true,
                null,
                1,
                null,
                null,
                ownPendingOperationsManagerFragment.getDefaultNotExecutedStatusIds()
        );
        //send
        ownPendingOperationsManagerFragment.countNewPendingOperations(input, new ResponseManagerResult<CountOutput>() {

            @Override
            public void onInterfaceResultSuccess(CountOutput response) {
                // A count of 3 styles the tab as highlighted, a count of 0 as plain.
                TabHelper.styleTab(requireContext(),
                        tabLayout,
                        response.getResult() > 0,
                        NOT_EXECUTED_PAGE);
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                // A failed count leaves the tab style unchanged and shows the message at the top.
                showDialogTopErrorMessage(errorMessage);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume takes back the manager's base view, toolbar menu and back-icon listener,
        // since another screen may have set them while this one was hidden.
        if (ownPendingOperationsManagerFragment != null) {
            ownPendingOperationsManagerFragment.setBaseView(this);
            toggleFilterIcon();
            ownPendingOperationsManagerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(this::navigateBack));
        }
        // Reloads only on the third-party page, and only after setupOnPageChange has given that
        // page the manager; the not-executed page is not refreshed here.
        OwnPendingTabFragment actualPage = getActualPageFragment();
        if (actualPage.getOwnPendingOperationsManagerFragment() != null &&
                actualPage instanceof OwnPendingThirdPartyFragment) {
            checkNewNotExecutedNumber();
            actualPage.requestPendingOnPageChange();
        }
    }

    /**
     * Takes a View so it fits the method reference used by DebouncedClickListener.
     */
    private void navigateBack(View v) {
        ownPendingOperationsManagerFragment.navigationGoBack();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> arrayList) {
        // Filters go to the page showing when the search is confirmed, not to both pages.
        getActualPageFragment().applyFilters(arrayList);
    }

    @Override
    public void openFilter() {
        // If there is no context, no dialog opens and the list stays empty.
        ArrayList<GenericFilterDialog.GenericFilterObject> items = new ArrayList<>();
        if (getContext() != null) {
            // Labels and values are parallel lists in the same status order, so one index picks
            // both a label and its value.
            ArrayList<String> labelsList = new ArrayList<>();
            labelsList.add(ConstantsClass.PendingOperationsStatusFilterOperators.ALL.getDescription(getContext()));
            labelsList.add(ConstantsClass.PendingOperationsStatusFilterOperators.CANCELLED.getDescription(getContext()));
            labelsList.add(ConstantsClass.PendingOperationsStatusFilterOperators.EXPIRED.getDescription(getContext()));
            labelsList.add(ConstantsClass.PendingOperationsStatusFilterOperators.NOT_EXECUTED.getDescription(getContext()));
            ArrayList<String> valuesList = new ArrayList<>();
            valuesList.add(String.valueOf(ConstantsClass.PendingOperationsStatusFilterOperators.ALL.getValueId()));
            valuesList.add(String.valueOf(ConstantsClass.PendingOperationsStatusFilterOperators.CANCELLED.getValueId()));
            valuesList.add(String.valueOf(ConstantsClass.PendingOperationsStatusFilterOperators.EXPIRED.getValueId()));
            valuesList.add(String.valueOf(ConstantsClass.PendingOperationsStatusFilterOperators.NOT_EXECUTED.getValueId()));

            // Turns the page's current status into an index of those lists, for example CANCELLED
            // gives 1, its second entry; any other status gives 0, ALL.
            int selectedStatus = switch (getActualPageFragment().getSelectedFilter().selectedStatus) {
                case CANCELLED -> 1;
                case EXPIRED -> 2;
                case NOT_EXECUTED -> 3;
                default -> 0;
            };

            items.add(new GenericFilterDialog.GenericFilterObject(659874, getResources().getString(R.string.own_pending_operations_status_filter), labelsList, valuesList, selectedStatus));

            // This fragment implements GenericFilterDialogInterface, whose onSearchClicked gets
            // the user's choice.
            GenericFilterDialog dialog = GenericFilterDialog.showGenericFilter(this, items);
            dialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
        }
    }


    public OwnPendingTabFragment getActualPageFragment() {
        // Pager positions match tab list indices because both come from the same tabs list; null
        // is returned only for position -1.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem != -1) {
            return (OwnPendingTabFragment) tabs.get(currentItem).getFragment();
        }
        return null;
    }

    /**
     * Returns the manager found in onCreate, or null if none was found.
     */
    public OwnPendingOperationsManagerFragment getManagerFragment(){
        return this.ownPendingOperationsManagerFragment;
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onBackButtonClick(OwnPendingOperationsStep1Fragment fragment, View view) {
        // Same path as the toolbar's debounced back listener, ending in the manager's
        // navigationGoBack.
        fragment.navigateBack(view);
    }
}
