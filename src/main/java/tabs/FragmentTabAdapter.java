package tabs;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.List;

import layout.LayoutHost;

/**
 * Pager adapter with one page per tab item; it keeps the given list itself, so later changes to
 * that list change the count.
 */
public final class FragmentTabAdapter extends LayoutHost {
    public final List<TabItem> items;

    public FragmentTabAdapter(BaseFragment baseFragment, List<TabItem> list) {
        super(baseFragment);
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives a pager with no pages.
        return this.items.size();
    }
}
