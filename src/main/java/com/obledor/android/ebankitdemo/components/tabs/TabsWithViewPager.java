/*
 * Pairs a ViewPager of fragments with a TabLayout titled from plain strings, and tracks the
 * selected page so an optional rounded tab style can restyle every tab on each change. The
 * constructor builds the adapter and fixes the first and last indices. init attaches the adapter
 * and, given a listener, registers a page listener and reports page 0 at once; setupTabs or
 * setupRoundTabs then binds the TabLayout. A single page hides the tab strip and shows an action
 * button titled after that page instead.
 */
package com.obledor.android.ebankitdemo.components.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabsWithViewPager {
    private TabsWithViewPagerAdapter adapter;
    private ViewPager viewPager;
    private Boolean isRoundTabs;
    /**
     * selectedPosition is updated only by the page listener, so it stays 0 when init gets no
     * listener.
     */
    private int selectedPosition, firstPosition, lastPosition;
    private Context context;
    private TabLayout tabLayout;

    public TabsWithViewPager(Context context, ViewPager viewPager, FragmentManager fragmentManager, List<TabsWithFragment> tabs) {
        this.context = context;
        this.viewPager = viewPager;
        isRoundTabs = false;
        adapter = new TabsWithViewPagerAdapter(fragmentManager, tabs);
        selectedPosition = 0;
        firstPosition = 0;
        // Computed once from the count at construction: three tabs give 2, while one or zero tabs
        // give 0, the same as firstPosition, so the first-tab layout wins.
        lastPosition = adapter.getCount() > 1 ? adapter.getCount() - 1 : 0;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener(TabSelectedListener listener) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Stored before the callback and the rebuild so that the rebuilt round tabs
                // highlight the new page.
                selectedPosition = i;

                Fragment fragment = adapter.getItem(i);

                listener.onTabSelected(fragment, i);

                // A page change rebuilds the tab views only once setRoundTabs has run and
                // setupTabs has stored a TabLayout.
                if (isRoundTabs && tabLayout != null)
                    setRoundTabs(tabLayout);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }

    /**
     * Replaces every tab's custom view with a freshly inflated one. The first index uses the
     * first-tab layout, the last index the last-tab layout, and the rest the default layout; for
     * example, four tabs give first, default, default, last. Each view gets the adapter title and
     * the current selected state.
     */
    private void setRoundTabs(TabLayout tabLayout) {

        isRoundTabs = true;

        LayoutInflater inflater = LayoutInflater.from(context);

        View v;
        TextView t;
        CharSequence text;

        for (int i = 0; i < adapter.getCount(); i++) {

            text = adapter.getPageTitle(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (i == firstPosition) {
                    v = inflater.inflate(R.layout.round_first_tab_item, null);
                } else if (i == lastPosition) {
                    v = inflater.inflate(R.layout.round_last_tab_item, null);
                } else {
                    v = inflater.inflate(R.layout.round_default_tab_item, null);
                }
                setupViewSelected(v, i);
                t = (TextView) v.findViewById(R.id.title);

                t.setText(text);

                tab.setCustomView(v);
            }
        }
    }

    /**
     * Only the view for selectedPosition is marked selected, on both its root and its title view;
     * all other views are cleared.
     */
    private void setupViewSelected(View v, int position) {

        TextView view = (TextView) v.findViewById(R.id.title);

        if (selectedPosition == position) {
            v.setSelected(true);

            view.setSelected(true);

        } else {
            v.setSelected(false);

            view.setSelected(false);
        }
    }

    public TabsWithViewPager init(TabSelectedListener listener) {

        viewPager.setAdapter(adapter);

        if (listener != null) {
            ViewPager.OnPageChangeListener onPageChangeListener = onPageChangeListener(listener);
            viewPager.addOnPageChangeListener(onPageChangeListener);
            // A freshly adapted pager already sits on item 0, so setting 0 fires no
            // onPageSelected; it is called directly to report the first page to the listener.
            viewPager.setCurrentItem(0);
            onPageChangeListener.onPageSelected(0);
        }

        return this;
    }

    public void setupRoundTabs(TabLayout tabLayout, Button actionButton) {

        // setupTabs runs first so that the TabLayout already has its tabs when the custom views
        // are set.
        setupTabs(tabLayout, actionButton);

        setRoundTabs(tabLayout);
    }

    public void setupTabs(TabLayout tabLayout, Button actionButton) {

        this.tabLayout = tabLayout;

        // With one page there is nothing to switch between, so the strip is hidden but still bound
        // to the pager, and the action button, if given, shows that page's text. Zero pages fall
        // into the other branch and leave an empty strip visible.
        if (adapter.getCount() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabLayout.setupWithViewPager(viewPager);

            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(adapter.tabs.get(0).text);
            }
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);

            if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(Fragment fragment, int position);
    }

    public static class TabsWithFragment {

        private String text;
        private Fragment fragment;

        public TabsWithFragment(String text, Fragment fragment) {
            this.text = text;
            this.fragment = fragment;
        }
    }

    /**
     * Returns the fragment and text stored in each entry; it returns null for an empty list, for
     * which getCount is 0 anyway.
     */
    public class TabsWithViewPagerAdapter extends FragmentPagerAdapter {

        private List<TabsWithFragment> tabs;

        public TabsWithViewPagerAdapter(FragmentManager fm, List<TabsWithFragment> tabs) {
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
                return tabs.get(position).text;
            }
            return null;
        }
    }

}
