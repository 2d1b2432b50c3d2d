/*
 * Builds a ViewPager of fragments and a TabLayout whose tabs carry inflated custom title views,
 * and reports tab selections to a listener the caller supplies. The constructor wraps the list of
 * title-and-fragment entries in the inner adapter. init then stores the listener and attaches the
 * adapter, and setupTabs binds the TabLayout to the pager, registers the selection callback and
 * replaces each tab's view. init must run before setupTabs, because the TabLayout creates its tabs
 * from the pager's adapter; without one, getTabAt finds no tabs and no custom views get set. Title
 * colors mark a tab as having a notification, both at setup and later through
 * changeNotificationVisibility.
 */
package com.obledor.android.ebankitdemo.components.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class GenericTabsWithViewPager {

    private TabsWithViewPagerAdapter adapter;
    private ViewPager viewPager;
    /**
     * Stays null until init; until then selections are only restyled, not reported.
     */
    private TabSelectedListener tabSelectedListener;
    /**
     * Set by setupTabs; changeNotificationVisibility does nothing while it is null.
     */
    private TabLayout tabLayout;

    public GenericTabsWithViewPager(ViewPager viewPager, FragmentManager fragmentManager, List<GenricTabSetupInfo> tabs) {
        this.viewPager = viewPager;
        adapter = new TabsWithViewPagerAdapter(fragmentManager, tabs);
    }

    private TabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                selectTab(true, tab);
                if (tabSelectedListener != null) {
                    // Hands the caller the fragment stored in the adapter entry for that position,
                    // together with the position.
                    tabSelectedListener.onTabSelected(adapter.getItem(tab.getPosition()), tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                selectTab(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    /**
     * Only tabs that already have a custom view are touched, which is why setupTabs sets the view
     * before calling this. Selecting goes through the tab's parent TabLayout and throws
     * IllegalArgumentException for a tab not attached to one. Setting the same custom view again
     * makes the tab refresh what it displays; with isSelect false, this refresh is all that
     * happens.
     */
    private void selectTab(boolean isSelect, TabLayout.Tab tab) {

        if (tab != null && tab.getCustomView() != null) {

            if (isSelect) {
                if (tab.parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tab.parent.selectTab(tab);
            }

            View customView = tab.getCustomView();

            tab.setCustomView(customView);
        }
    }

    /**
     * Recolors the title of the tab at position: the selected-item color when isVisible is true,
     * and the not-selected color otherwise. Nothing happens before setupTabs, for a position with
     * no tab or no custom view, or when the lookup throws IndexOutOfBoundsException, which is
     * swallowed.
     */
    public void changeNotificationVisibility(boolean isVisible, int position) {

        try {
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null && tab.getCustomView() != null) {

                    View customView = tab.getCustomView();

                    if (isVisible) {
                        ((TextView) customView.findViewById(R.id.tab_title)).setTextColor(MobileApplicationClass.getInstance().getContext().getResources().getColor(R.color.tabSelectedItem));
                    } else {
                        ((TextView) customView.findViewById(R.id.tab_title)).setTextColor(MobileApplicationClass.getInstance().getContext().getResources().getColor(R.color.tabNotSelectedItem));
                    }

                    tab.setCustomView(customView);
                }
            }
        } catch (IndexOutOfBoundsException e) {

        }

    }

    /**
     * Returns this so that setupTabs can be chained after it.
     */
    public GenericTabsWithViewPager init(TabSelectedListener listener) {

        tabSelectedListener = listener;

        viewPager.setAdapter(adapter);

        return this;
    }

    /**
     * position is the index of the tab to start selected. Example: with three entries and position
     * 1, tabs 0 and 2 only get their view refreshed, while tab 1 is selected through the
     * TabLayout.
     */
    public GenericTabsWithViewPager setupTabs(TabLayout tabLayout, int position) {

        this.tabLayout = tabLayout;

        Context context = MobileApplicationClass.getInstance().getContext();

        tabLayout.setVisibility(View.VISIBLE);
        // Binding creates one tab per adapter page, titled from getPageTitle, and keeps tab and
        // page selection in step; the custom views set below replace those default titles.
        tabLayout.setupWithViewPager(viewPager);

        // Added before the loop, so the initial selection made below already passes through this
        // listener.
        tabLayout.addOnTabSelectedListener(getOnTabSelectedListener());

        for (int i = 0; i < adapter.getCount(); i++) {

            GenricTabSetupInfo tabInfo = adapter.tabs.get(i);

            // set custom view for tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = layoutInflater.inflate(R.layout.tab_custom_view, null, false);
                ((TextView) customView.findViewById(R.id.tab_title)).setText(context.getText(tabInfo.titleId));
                // Without showNotification the title keeps the color its layout gives it.
                if (tabInfo.showNotification) {
                    ((TextView) customView.findViewById(R.id.tab_title)).setTextColor(context.getResources().getColor(R.color.tabSelectedItem));
                }
                tab.setCustomView(customView);

                // apply the selected state to the initial tab only
                if (i == position) {
                    selectTab(true, tab);
                } else {
                    selectTab(false, tab);
                }
            }

        }

        return this;
    }

    public interface TabSelectedListener {
        void onTabSelected(Fragment fragment, int position);
    }

    /**
     * titleId is a string resource id, resolved when the tab and the page title are built; the
     * two-argument constructor leaves showNotification false.
     */
    public static class GenricTabSetupInfo {
        private Integer titleId;
        private Fragment fragment;
        private boolean showNotification;

        public GenricTabSetupInfo(Integer titleId, Fragment fragment) {
            this.titleId = titleId;
            this.fragment = fragment;
        }

        public GenricTabSetupInfo(Integer titleId, boolean showNotification, Fragment fragment) {
            this.titleId = titleId;
            this.showNotification = showNotification;
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return this.fragment;
        }
    }


    /**
     * Being an inner class, its private tabs list is read directly by setupTabs. getItem and
     * getPageTitle return null for an empty list, though getCount is then 0, so the pager asks for
     * no position.
     */
    public class TabsWithViewPagerAdapter extends FragmentPagerAdapter {

        private List<GenricTabSetupInfo> tabs;

        public TabsWithViewPagerAdapter(FragmentManager fm, List<GenricTabSetupInfo> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (tabs != null && tabs.size() > 0) {
                return tabs.get(position).fragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabs != null && tabs.size() > 0) {
                // getText keeps any styling in the string resource, which getString would drop.
                return MobileApplicationClass.getInstance().getContext().getText(tabs.get(position).titleId);
            }
            return null;
        }
    }

}
