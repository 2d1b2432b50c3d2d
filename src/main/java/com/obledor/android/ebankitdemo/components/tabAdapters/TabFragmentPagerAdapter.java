/*
 * Adapts a list of TabItem entries into ViewPager pages, one page per entry: the entry at a
 * position supplies its fragment, and its title resource id is resolved to the tab title through
 * the application context.
 */
package com.obledor.android.ebankitdemo.components.tabAdapters;

import tabs.TabItem;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obledor.android.ebankitdemo.MobileApplicationClass;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends TabItem> tabsInfo;

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
     * state, while the other pages stay started.
     */
    @SuppressLint("WrongConstant")
    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends TabItem> tabsInfo){
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabsInfo = tabsInfo;
    }

    @Override
    public int getCount() {
        return tabsInfo.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabsInfo.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MobileApplicationClass.getInstance().getContext().getString(tabsInfo.get(position).getTitleId());
    }
}
