/*
 * Pairs a ViewPager of inflated onboarding pages with a TabLayout titled from a list of strings,
 * one page per string, with an optional rounded tab style rebuilt on every page change. The
 * constructor builds the view-based adapter and fixes the first and last indices. init attaches
 * the adapter and, given a listener, reports page 0 and each later selection by index only;
 * setupTabs or setupRoundTabs then binds the TabLayout. A single page hides the strip and puts its
 * title on an action button instead.
 */
package com.obledor.android.ebankitdemo.components.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabsWithViewPagerOnBoarding {
    private TabsWithViewPagerAdapter adapter;
    private ViewPager viewPager;
    private Boolean isRoundTabs;
    /**
     * selectedPosition changes only through the page listener registered by init, so without a
     * listener it stays 0.
     */
    private int selectedPosition, firstPosition, lastPosition;
    private Context context;
    private TabLayout tabLayout;

    public TabsWithViewPagerOnBoarding(Context context, ViewPager viewPager, List<String> tabs) {
        this.context = context;
        this.viewPager = viewPager;
        isRoundTabs = false;
        adapter = new TabsWithViewPagerAdapter(context,tabs);
        selectedPosition = 0;
        firstPosition = 0;
        // Fixed at construction: two titles give 1, while one or none give 0, which equals
        // firstPosition, so the first-tab layout is chosen.
        lastPosition = adapter.getCount() > 1 ? adapter.getCount() - 1 : 0;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener(TabSelectedListener listener) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Stored before the rebuild so that the highlighted round tab follows the page.
                selectedPosition = i;
                listener.onTabSelected(i);

                // isRoundTabs becomes true only inside setRoundTabs, so plain tabs are never
                // rebuilt here.
                if (isRoundTabs && tabLayout != null)
                    setRoundTabs(tabLayout);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }

    /**
     * Inflates a new custom view with no parent for every tab: the first-tab layout at index 0,
     * the last-tab layout at lastPosition, and the default layout in between. Example: three
     * titles give first, default, last. Each view gets its title string and the selected state for
     * selectedPosition.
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
     * Marks the root and the title view selected for the current page only, and clears them
     * everywhere else.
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

    public TabsWithViewPagerOnBoarding init(TabSelectedListener listener) {

        viewPager.setAdapter(adapter);

        if (listener != null) {
            ViewPager.OnPageChangeListener onPageChangeListener = onPageChangeListener(listener);
            viewPager.addOnPageChangeListener(onPageChangeListener);
            viewPager.setCurrentItem(0);
            // The pager already sits on page 0, so setCurrentItem(0) fires no selection; calling
            // onPageSelected(0) directly reports the first page to the listener.
            onPageChangeListener.onPageSelected(0);
        }

        return this;
    }

    public void setupRoundTabs(TabLayout tabLayout, Button actionButton) {

        // Binding first creates the tabs that setRoundTabs then restyles.
        setupTabs(tabLayout, actionButton);

        setRoundTabs(tabLayout);
    }

    public void setupTabs(TabLayout tabLayout, Button actionButton) {

        this.tabLayout = tabLayout;

        // A single page hides the strip, which stays bound, and the action button, if any, takes
        // that page's title. An empty list takes the other branch.
        if (adapter.getCount() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabLayout.setupWithViewPager(viewPager);

            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(adapter.getPageTitle(0));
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
        void onTabSelected(int position);
    }

    /**
     * Every page inflates the same onboarding_item layout and adds it to the container; neither
     * the position nor its string shapes the page content. The inflated view itself is the page
     * key, so isViewFromObject compares by identity and destroyItem removes that same view.
     */
    public class TabsWithViewPagerAdapter extends PagerAdapter {

        private List<String> mTabs;
        private Context context;
        private LayoutInflater mInflater;


        public TabsWithViewPagerAdapter(Context context, List<String> tabs) {
            mInflater = LayoutInflater.from(context);
            this.mTabs = tabs;
            this.context=context;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null for an empty list, in which case getCount is 0 and no position is
            // requested.
            if (mTabs != null && mTabs.size() > 0) {
                return mTabs.get(position);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.onboarding_item, container, false);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
