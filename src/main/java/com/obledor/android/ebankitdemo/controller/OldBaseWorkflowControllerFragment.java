/*
 * Runs a multi-page workflow in one child container: a subclass lists page fragment classes in
 * order, and the controller builds them by reflection, keeping a stack of created fragments and a
 * stack of visited positions. onCreate must run first, since it stores getPages() and opens page
 * 0. Forward moves push onto both stacks and hide the previous fragment; previousPage pops them
 * and shows that fragment again.
 */
package com.obledor.android.ebankitdemo.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.Private.PrivateActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.List;

import zalvinor.FragmentTransactionUtils;

public abstract class OldBaseWorkflowControllerFragment extends BaseFragment {

    protected List<BaseFragment> fragments = new ArrayList<>();
    protected List<Class<? extends BaseFragment>> pages;
    /**
     * Visited positions into pages; nextPage and onBackPressed read the newest entry.
     */
    protected List<Integer> pageIndex = new ArrayList<>();

    /**
     * Read once in onCreate; each class needs an accessible no-argument constructor for
     * Class.newInstance().
     */
    public abstract List<Class<? extends BaseFragment>> getPages();

    public List<Class<? extends BaseFragment>> getSavedPages() {
        return pages;
    }

    /**
     * Resets both stacks, so pageIndex becomes [0], and a fresh first page replaces whatever
     * R.id.container holds.
     */
    public void goToFirstPage() {
        pageIndex = new ArrayList<>();
        fragments = new ArrayList<>();
        PageData pageData = getPageData();
        pageIndex.add(0);
        try {
            BaseFragment fragment = pages.get(0).newInstance();
            fragment.setPageData(pageData);
            fragments.add(fragment);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();
        } catch (Exception e) {
            Log.e("", "");
        }
    }

    public void goToLastPage() {
        // Pushes the final page on top of the existing stacks instead of resetting them.
        goToPage(pages.size() - 1);
    }

    /**
     * Acts only on positions up to pages.size() - 1: with 4 pages goToPage(3) opens the last page,
     * while goToPage(4) only hides the keyboard.
     */
    public void goToPage(int page) {
        hideKeyboard();
        if (page <= pages.size() - 1) {
            pageIndex.add(page);
            try {
                BaseFragment fragment = pages.get(page).newInstance();
                fragment.setPageData(getPageData());
                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
            }
            // The previous fragment is hidden rather than removed, so previousPage can show it
            // again with its view and state intact.
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction removeFragmentSelectedtmp = FragmentTransactionUtils.newTransaction(childFragmentManager, childFragmentManager);
            removeFragmentSelectedtmp.hide((Fragment) FragmentTransactionUtils.getFromEnd(2, fragments));
            removeFragmentSelectedtmp.commit();

            FragmentTransaction addTransaction = getChildFragmentManager().beginTransaction();
            // operation 1 adds the fragment to the container
            addTransaction.add(R.id.container, (Fragment) FragmentTransactionUtils.getFromEnd(1, fragments), null);
            addTransaction.commit();
        }
    }

    /**
     * Compares classes, so a later page reusing the class of pages.get(0) also counts as first.
     */
    public boolean isFirstPage() {
        return ((BaseFragment) FragmentTransactionUtils.getFromEnd(1, fragments)).getClass().equals(pages.get(0));
    }

    public boolean isLastPage() {
        if (fragments.size() > 0)
            return ((BaseFragment) FragmentTransactionUtils.getFromEnd(1, fragments)).getClass().equals(pages.get(pages.size() - 1));
        return false;
    }

    /**
     * Opens the position after the newest pageIndex entry, e.g. newest 1 with 3 pages pushes 2; at
     * the last position only the keyboard is hidden.
     */
    public void nextPage() {

        hideKeyboard();

        int tmp = (int) FragmentTransactionUtils.getFromEnd(1, pageIndex) + 1;
        if (tmp <= pages.size() - 1) {

            pageIndex.add(tmp);

            // A new instance is made only when fragments has no entry for the pushed position.
            if (pageIndex.size() > fragments.size()) {
                try {

                    BaseFragment fragment = pages.get(tmp).newInstance();
                    fragments.add(fragment);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    return;
                }
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction removeFragmentSelectedtmp = FragmentTransactionUtils.newTransaction(childFragmentManager, childFragmentManager);
            removeFragmentSelectedtmp.hide((Fragment) FragmentTransactionUtils.getFromEnd(2, fragments));
            removeFragmentSelectedtmp.commit();

            FragmentTransaction addTransaction = getChildFragmentManager().beginTransaction();
            // operation 1 adds the fragment to the container
            addTransaction.add(R.id.container, (Fragment) FragmentTransactionUtils.getFromEnd(1, fragments), null);
            addTransaction.commit();
        }
    }

    /**
     * Goes back inside the workflow only from a middle page: with 4 pages, position 2 calls
     * previousPage, while 0 or 3 fall through to BaseFragment's handling.
     */
    @Override
    public boolean onBackPressed() {

        int currentPage = (int) FragmentTransactionUtils.getFromEnd(1, pageIndex);
        if (currentPage > 0 && currentPage != pages.size() - 1) {
            previousPage();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages = getPages();
        goToFirstPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Transactions begun in onCreate commit asynchronously, so they run once this layout with
        // R.id.container exists.
        return inflater.inflate(R.layout.fragment_base_controller_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
    }

    /**
     * Needs at least two stacked entries; pops the newest position and fragment, removes that
     * fragment and shows the one below.
     */
    public void previousPage() {

        hideKeyboard();

        pageIndex.remove(pageIndex.size() - 1);

        FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
        removeTransaction.remove((Fragment) FragmentTransactionUtils.getFromEnd(1, fragments));
        removeTransaction.commit();
        fragments.remove(fragments.size() - 1);

        BaseFragment fragment = (BaseFragment) FragmentTransactionUtils.getFromEnd(1, fragments);

        FragmentTransaction showTransaction = getChildFragmentManager().beginTransaction();
        showTransaction.show(fragment);
        showTransaction.commit();

        // Showing a hidden fragment runs no lifecycle callback, so the revealed page's toolbar
        // icons and onResume are refreshed by hand.
        fragment.formatToolbarIcons();

        fragment.onResume();
    }

    /**
     * Uses one transaction per fragment, then empties both stacks; pages is kept for a later
     * goToFirstPage.
     */
    public void removeOldFragments() {
        for (Fragment fragment : fragments) {
            FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
            removeTransaction.remove(fragment);
            removeTransaction.commit();
        }

        pageIndex = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Restarts with a missing-permission screen at position 0; the fragment
     * setupMissingPermissionScreen returns becomes the only stacked fragment.
     */
    public void showEnablePermissionsScreen(String description) {
        removeOldFragments();
        pageIndex.add(0);
        try {
            BaseFragment fragment = setupMissingPermissionScreen(R.id.container, description, getTitleCurrentPage());
            fragments.add(fragment);
        } catch (Exception e) {
            Log.e("", "");
        }
    }
}
