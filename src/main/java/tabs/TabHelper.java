/*
 * Wires up and styles a tab strip. setupTabs builds the pager adapter and a TabLayoutMediator from
 * one TabItem list, and styleTab recolours the text in one tab's custom view according to
 * selection.
 */
package tabs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class TabHelper {
    /**
     * Does nothing when tabLayout is null, when no tab exists at i, or when that tab has no custom
     * view. An IndexOutOfBoundsException thrown inside is caught, so the caller sees no error.
     */
    public static void styleTab(Context context, TabLayout tabLayout, boolean selected, int i) {
        if (tabLayout != null) {
            try {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        TextView textView = (TextView) customView.findViewById(R.id.tabText);
                        int colorRes;
                        // Selected tabs take the accent colour and others the secondary text
                        // colour; Context.getColor resolves the colour against the current theme.
                        if (selected) {
                            colorRes = R.color.accent;
                        } else {
                            colorRes = R.color.text_secondary;
                        }
                        textView.setTextColor(context.getColor(colorRes));
                        tabAt.setCustomView(customView);
                    }
                }
            } catch (IndexOutOfBoundsException unused) {
            }
        }
    }

    public static void setupTabs(BaseFragment baseFragment, List<TabItem> list, ViewPager2 viewPager2, TabLayout tabLayout) {
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(baseFragment, list);
        // Turning off state saving stops the pager from saving and restoring its state, so after
        // recreation it starts again from list.
        viewPager2.setSaveEnabled(false);
        viewPager2.setAdapter(fragmentTabAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, new TabConfigurator(baseFragment, list));
        // A second attach is rejected, and the adapter must already be set, which the setAdapter
        // call above ensures. Page swipes move the tab indicator, tab taps move the pager, and tabs
        // are rebuilt whenever the adapter's data changes.
        mediator.attach();
    }
}
