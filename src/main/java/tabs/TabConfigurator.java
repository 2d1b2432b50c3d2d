package tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.List;

/**
 * Holds the fragment and the tab list that each tab's title and content are set up from.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final BaseFragment fragment;
    public final List<TabItem> items;

    public TabConfigurator(BaseFragment baseFragment, List<TabItem> list) {
        this.fragment = baseFragment;
        this.items = list;
    }

    /**
     * Titles tab i from its item with the custom tab view whose title TabHelper.styleTab colours; an
     * item without a title (e.g. the dots of a pager indicator) keeps the plain tab.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        TabItem item = items.get(position);
        if (item.getTitleId() != null) {
            View customView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.tab_custom_view, null, false);
            ((TextView) customView.findViewById(R.id.tab_title)).setText(item.getTitleId());
            tab.setCustomView(customView);
        }
        if (item.getTabId() != null) {
            tab.setId(item.getTabId());
        }
    }
}
