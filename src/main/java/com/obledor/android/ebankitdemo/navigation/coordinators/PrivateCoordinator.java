/*
 * Adds bottom-navigation tabs on top of BaseCoordinator, giving each of five menu items its own
 * back stack keyed by the item's resource id. Selecting a tab either re-shows that tab's top
 * fragment or pushes its initial page. Re-selecting a tab resets it to its initial page, but only
 * while the navigation state permits. Going back from the root of a non-default tab jumps to the
 * default tab and keeps the BottomNavigationView's selected item in step with selectedStackId. An
 * optional internal link page replaces the default tab's first page on start.
 */
package com.obledor.android.ebankitdemo.navigation.coordinators;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ToolbarInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class PrivateCoordinator extends BaseCoordinator {

    /**
     * Transient, so it is not serialized with the coordinator and comes back null after
     * deserialization.
     */
    private transient BottomNavigationView bottomNavigationView;

    /**
     * Tab shown at start and returned to on back; it should be one of the five ids below, since
     * stack lookups need an existing key.
     */
    private Integer defaultTabId;

    /**
     * Page opened instead of the default tab's initial page; showStartingFragment uses it once.
     */
    private ApplicationPageTag internalLinkTag;

    public PrivateCoordinator(FragmentManager fragmentManager, ToolbarInterface toolbarInterface, ApplicationPageManager applicationPageManager,
                              Integer containerId, Integer defaultTabId, BottomNavigationView bottomNavigationView, ApplicationPageTag internalLinkTag) {
        super(fragmentManager, toolbarInterface, applicationPageManager, containerId);
        this.defaultTabId = defaultTabId;
        // Set before any push, so the first push targets the default tab rather than triggering
        // the fallback default stack.
        this.selectedStackId = defaultTabId;
        this.bottomNavigationView = bottomNavigationView;
        this.internalLinkTag = internalLinkTag;

        List<Integer> stackIdList = new ArrayList<>();
        stackIdList.add(R.id.nav_dashboard);
        stackIdList.add(R.id.nav_my_products);
        stackIdList.add(R.id.nav_move_money);
        stackIdList.add(R.id.nav_personal_activity);
        stackIdList.add(R.id.nav_more);

        createInitialStackIdList(stackIdList);
    }

    /**
     * Maps a tab id to its root page; any id not among the five falls back to the no-access page.
     */
    private ApplicationPageTag getInitialFragmentForTabId(Integer tabId) {
        ApplicationPageTag tag;
        switch (tabId) {
            case R.id.nav_dashboard:
                tag = ApplicationPageTag.DASHBOARD_PAGE_TAG;
                break;
            case R.id.nav_my_products:
                tag = ApplicationPageTag.MY_PRODUCTS_PAGE_TAG;
                break;
            case R.id.nav_move_money:
                tag = ApplicationPageTag.MOVE_MONEY_PAGE_TAG;
                break;
            case R.id.nav_personal_activity:
                tag = ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG;
                break;
            case R.id.nav_more:
                tag = ApplicationPageTag.MORE_PAGE_TAG;
                break;
            default:
                tag = ApplicationPageTag.NO_ACCESS_PAGE_TAG;
                break;
        }
        return tag;
    }

    // @return true if the current stack has elements
    public boolean hasElementsInCurrentStackId() {
        return getStackIdSize(selectedStackId) >= 1;
    }

    public void hideBottomNavigationView() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public boolean popFragment(Integer containerId, Object pageArgs, Class argsClass) {
        // going back from the last fragment of a non-default tab returns to the default tab
        if (!selectedStackId.equals(defaultTabId) && getStackIdSize(selectedStackId) == 1) {
            selectedStackId = defaultTabId;
            bottomNavigationView.setSelectedItemId(selectedStackId);

            // The default tab's stack is cleared before its initial page is pushed, so going back
            // lands on a fresh root rather than the tab's former history.
            pushPageTag(selectedStackId, getInitialFragmentForTabId(selectedStackId), true, true, containerId, null, null, null);
            return true;
        }
        // Otherwise, for example with a stack of 2 on any tab, the base class pops to the previous
        // fragment.
        return super.popFragment(containerId, pageArgs, argsClass);
    }

    /**
     * Resets the given tab's stack and shows its initial page
     */
    public boolean reSelectTab(Integer stackId, PageData pageData) {

        // A null state lets re-selection through; only an explicit INCOMPLETE blocks it and
        // returns false.
        if (bottomNavigationState != null &&
                !BottomNavigationState.COMPLETE.equals(bottomNavigationState)) {
            return false;
        }

        // The id becomes selected before the membership check, so it stays selected even when
        // false is returned.
        this.selectedStackId = stackId;
        if (isStackIdInList(stackId)) {
            // Clears the tab's stack and pushes a new initial page carrying the given page data.
            pushPageTag(stackId, getInitialFragmentForTabId(stackId), true, true, null, null, null, pageData);
            return true;
        }
        return false;
    }

    public boolean selectTab(Integer stackId) {
        this.selectedStackId = stackId;
        if (isStackIdInList(stackId)) {
            // A visited tab re-shows its top fragment with its saved args and marks navigation
            // COMPLETE; addToStack false keeps the fragment from being pushed twice.
            if (hasElementsInStackId(stackId)) {
                final BaseFragment fragment = peekLastFragmentInStackId(stackId);
                setBottomNavigationState(BottomNavigationState.COMPLETE);
                pushFragment(stackId, fragment, false, false, null, fragment.getPageArgs(), null);
            } else {
                // First visit to a tab: its initial page is created and pushed without clearing.
                pushPageTag(stackId, getInitialFragmentForTabId(stackId), true, false, null, null, null, null);
            }
            return true;
        }
        return false;
    }

    public void showBottomNavigationView() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public void showStartingFragment() {
        // The internal link goes onto the selected stack and is then cleared, so a later call
        // shows the default tab's initial page.
        if (internalLinkTag != null) {
            pushInternalLinkPage(internalLinkTag);
            internalLinkTag = null;
        } else {
            pushPageTag(defaultTabId, getInitialFragmentForTabId(defaultTabId), true, false, null, null, null, null);
        }
    }

    public void showInitialPageFromCurrentStackId() {
        // The result is ignored, so nothing happens while the state is INCOMPLETE.
        reSelectTab(selectedStackId, null);
    }

    public void showInitialPageFromCurrentStackId(PageData pageData) {
        reSelectTab(selectedStackId, pageData);
    }
}
