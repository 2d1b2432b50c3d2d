/*
 * Base for the pending-operation tabs: holds the root layout that shows the loading view, the
 * manager fragment that serves requests and shared selections, and the status ids for the next
 * load. Subclasses must supply the current filter and their reload on page change.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs;

import com.obledor.android.ebankitdemo.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.filter.OwnPendingFilter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class OwnPendingTabFragment extends BaseFragment {

    /**
     * Until this is set, showLoading and hideLoading do nothing.
     */
    private SuperRelativeLayout ownPendingRootView;
    private OwnPendingOperationsManagerFragment ownPendingOperationsManagerFragment;
    /**
     * Null until a subclass or caller sets it; the not-executed tab passes it unchanged into its
     * load request.
     */
    private List<Integer> currentStatusIds;

    /**
     * Does nothing by default; tabs that support filtering override it.
     */
    public void applyFilters(ArrayList<GenericFilterDialog.GenericFilterResult> results) {
    }

    @Override
    public void showLoading() {
        if (ownPendingRootView != null) {
            ownPendingRootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (ownPendingRootView != null) {
            ownPendingRootView.hideLoadingView();
        }
    }

    public SuperRelativeLayout getOwnPendingRootView() {
        return ownPendingRootView;
    }

    public void setOwnPendingRootView(SuperRelativeLayout ownPendingRootView) {
        this.ownPendingRootView = ownPendingRootView;
    }

    public abstract OwnPendingFilter getSelectedFilter();

    public OwnPendingOperationsManagerFragment getOwnPendingOperationsManagerFragment() {
        return ownPendingOperationsManagerFragment;
    }

    public void setOwnPendingOperationsManagerFragment(OwnPendingOperationsManagerFragment ownPendingOperationsManagerFragment) {
        this.ownPendingOperationsManagerFragment = ownPendingOperationsManagerFragment;
    }

    public List<Integer> getCurrentStatusIds() {
        return currentStatusIds;
    }

    public void setCurrentStatusIds(List<Integer> currentStatusIds) {
        this.currentStatusIds = currentStatusIds;
    }

    /**
     * Called when the user moves onto this tab, so each tab reloads its own list.
     */
    public abstract void requestPendingOnPageChange();
}
