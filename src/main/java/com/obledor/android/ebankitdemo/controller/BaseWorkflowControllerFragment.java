/*
 * Runs a multi-step workflow inside one host fragment. Subclasses return an ordered list of page
 * classes from getPages(), and the host builds each page by reflection into the wfc_fragment_host
 * container. Two parallel stacks track progress: pageIndex holds the visited positions in pages,
 * and fragments holds the live instances. Moving forward hides the top fragment and adds a new
 * one, while previousPage removes the top and shows the one beneath it. Each time a page becomes
 * current, its toolbar configuration is copied onto this host's applicationPage. onCreate must run
 * before any navigation, because it fills pages and shows page 0.
 */
package com.obledor.android.ebankitdemo.controller;

import app.ui.helpers.DebouncedClickListener;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.PrivateActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWorkflowControllerFragment extends BaseFragment {

    /**
     * Stack of positions into pages, with the last entry being the current step; for example,
     * after the first page and then goToPage(3), it holds [0, 3].
     */
    protected List<Integer> pageIndex = new ArrayList<>();

    public List<Integer> getPageIndex() {
        return pageIndex;
    }

    /**
     * Kept in step with pageIndex; earlier entries are hidden rather than removed, so each keeps
     * its view state until popped.
     */
    protected List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Stays null until onCreate fills it.
     */
    protected List<Class<? extends BaseFragment>> pages;

    public abstract List<Class<? extends BaseFragment>> getPages();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before goToFirstPage, which reads pages.get(0).
        pages = getPages();
        goToFirstPage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_wfcontroller, container, false);
    }

    /**
     * Resets both stacks and uses replace rather than add, so any fragment already in the
     * container is swapped out. If building page 0 throws, the error is swallowed, leaving
     * pageIndex as [0] with fragments empty.
     */
    public void goToFirstPage()
    {
        pageIndex = new ArrayList<>();
        fragments = new ArrayList<>();
        pageIndex.add(0);

        BaseFragment fragment = null;
        try {
            // newInstance needs a public no-argument constructor; an empty pages list throws here
            // and lands in the catch.
            fragment = pages.get(0).newInstance();
            if(fragment.getApplicationPage() != null) {
                applicationPage.setToolbarPageConfigs(fragment.getApplicationPage().getToolbarPageConfigs());
                fragment.updateToolbarMenuForExistingFragment();
            }

            fragments.add(fragment);

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.wfc_fragment_host, fragment)
                    .commit();

        } catch (Exception e) {
            Log.e("", "");
        }
    }

    /**
     * For four pages this calls goToPage(3), pushing on top of the current stack rather than
     * clearing it.
     */
    public void goToLastPage()
    {
        goToPage(pages.size()-1);
    }

    public void goToPage(final int pageId) {

        hideKeyboard();

        // Ids past the last page are ignored without any change; negative ids are not checked.
        if(pageId <= pages.size() - 1) {
            // The position is pushed before the page is built. If building fails with a general
            // exception, the method returns with pageIndex one entry longer than fragments.
            pageIndex.add(pageId);

            BaseFragment fragment = null;
            try {
                fragment = pages.get(pageId).newInstance();
                if(fragment.getApplicationPage() != null) {
                    applicationPage.setToolbarPageConfigs(fragment.getApplicationPage().getToolbarPageConfigs());
                    fragment.updateToolbarMenuForExistingFragment();
                }

                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
            }
            // Two separate transactions: the first hides the previous top, and the second adds the
            // new fragment above it.
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(fragments.get(fragments.size() - 2))
                    .commit();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.wfc_fragment_host, fragments.get(fragments.size() - 1))
                    .commit();

        }
    }

    public boolean isFirstPage()
    {
        // Requires at least one fragment; with an empty list the get call throws, whereas
        // isLastPage checks for that case first.
        return fragments.get(fragments.size() - 1).getClass().equals(pages.get(0));
    }

    public boolean isLastPage()
    {
        // The check compares classes, so if one class appears at several positions in pages, it is
        // true at any of them.
        return  fragments.size() > 0 && fragments.get(fragments.size() - 1).getClass().equals(pages.get(pages.size()-1));
    }

    /**
     * Each fragment is removed in its own transaction, then both stacks are cleared while pages is
     * kept, so goToFirstPage can rebuild the workflow.
     */
    public void removeOldFragments(){
        for(Fragment fragment:fragments){
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
        pageIndex = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public void previousPage() {

        hideKeyboard();

        if (!pageIndex.isEmpty()) {
            pageIndex.remove(pageIndex.size() - 1);
        }
        if (!fragments.isEmpty()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(fragments.get(fragments.size() - 1))
                    .commit();
            fragments.remove(fragments.size() - 1);

            // Needs at least two fragments before the pop; with only one, the list is empty here
            // and the get call throws.
            BaseFragment fragment = fragments.get(fragments.size() - 1);
            getChildFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .commit();

            if(fragment.getApplicationPage() != null) {
                applicationPage.setToolbarPageConfigs(fragment.getApplicationPage().getToolbarPageConfigs());
                fragment.updateToolbarMenuForExistingFragment();
            }

            // Called directly because show() on a hidden fragment does not move it through the
            // resume lifecycle again.
            fragment.onResume();
        }
    }

    public void nextPage() {

        hideKeyboard();

        // For example, pageIndex [0, 1] gives pageId 2. A new fragment is built only when
        // fragments has fewer entries than pageIndex.
        int pageId = pageIndex.get(pageIndex.size() - 1) + 1;
        if(pageId <= pages.size() - 1) {

            pageIndex.add(pageId);

            if(fragments.size() < pageIndex.size()) {
                BaseFragment fragment = null;
                try {
                    fragment = pages.get(pageId).newInstance();
                    if (fragment.getApplicationPage() != null) {
                        applicationPage.setToolbarPageConfigs(fragment.getApplicationPage().getToolbarPageConfigs());
                        fragment.updateToolbarMenuForExistingFragment();
                    }

                    fragments.add(fragment);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    return;
                }
            }
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(fragments.get(fragments.size() - 2))
                    .commit();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.wfc_fragment_host, fragments.get(fragments.size() - 1))
                    .commit();
        }
    }


    @Override
    public boolean onBackPressed() {

        // With four pages, positions 1 and 2 step back locally and return true, while positions 0
        // and 3 defer to the base class.
        int actualPagerPosition = pageIndex.get(pageIndex.size() - 1);
        if (actualPagerPosition > 0 && actualPagerPosition != pages.size()-1) {
            previousPage();
        } else {
            return super.onBackPressed();
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Restores the home-as-up toolbar state only when the host activity is a PrivateActivity.
        if (getActivity() instanceof PrivateActivity)
            ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        super.onDestroy();
    }

    public void showEnablePermissionsScreen(String permissionName, EnablePermissionOnDeviceSettingsFragment.RefreshDataInterface refreshDataInterface){
        // The current toolbar title is captured so the permission page can show it; the
        // seven-argument goToPage is the inherited navigation, not this class's int version.
        String title = applicationPage.getToolbarPageConfigs().getTitle();
        goToPage(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG, true, true, null,
                new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs(permissionName,title, refreshDataInterface), EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class,null);
    }

    /**
     * A thin pass-through to the inherited setter, so workflow subclasses can override the toolbar
     * navigation icon action.
     */
    public void setCustomBaseNavigationIconClickListener(DebouncedClickListener onNavigationIconClickListener) {
        setCustomNavigationIconClickListener(onNavigationIconClickListener);
    }

    public void setDefaultBaseNavigationClickListener() {
        setDefaultNavigationClickListener();
    }
}
