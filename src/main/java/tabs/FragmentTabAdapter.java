/*
 * Backs a ViewPager2 with a TabItem list: the page count is the list size and page i shows item
 * i's stored fragment. setupTabs passes the same list to the tab configurator, so tabs match pages
 * by index.
 */
package tabs;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final List<TabItem> items;

    public FragmentTabAdapter(BaseFragment baseFragment, List<TabItem> list) {
        super(baseFragment);
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.items.get(position).getFragment();
    }
}
