package tabs;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.List;

/**
 * Holds the fragment and the tab list that each tab's title and content are set up from.
 */
public final class TabConfigurator {
    public final BaseFragment fragment;
    public final List<TabItem> items;

    public TabConfigurator(BaseFragment baseFragment, List<TabItem> list) {
        this.fragment = baseFragment;
        this.items = list;
    }
}
