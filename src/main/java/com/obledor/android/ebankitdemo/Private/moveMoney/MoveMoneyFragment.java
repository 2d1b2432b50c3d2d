/*
 * Builds a tabbed "move money" screen on a ViewPager2. getTabs reads each accessible menu entry
 * under the MOVE_MONEY page tag and maps the entry's URL to a page tag. Only transfers and pay
 * entries produce a tab, in menu order, and every other entry is skipped. onCreateView passes
 * those tabs, the pager and the host activity's tab layout to TabHelper.
 */
package com.obledor.android.ebankitdemo.Private.moveMoney;

import tabs.TabHelper;
import tabs.TabItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.MenuUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveMoneyFragment extends BaseFragment {

    private List<TabItem> getTabs() {
        List<MobileMenu> menus = MenuUtils.getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag.MOVE_MONEY_PAGE_TAG, getApplicationPageManager(), true);

        List<TabItem> tabItems = new ArrayList<>();
        for(MobileMenu mobileMenu : menus) {
            // Each matching entry gets a new fragment instance, so two entries with the same URL
            // would give two identical tabs; with no matching entries the tab list is empty.
            switch (ApplicationPageTag.fromString(mobileMenu.getUrl())) {
                case TRANSFERS_PAGE_TAG:
                    tabItems.add(new TabItem(R.string.obledor_page_title_create_transfer_activity, new TransferFragment()));
                    break;
                case PAY_PAGE_TAG:
                    tabItems.add(new TabItem(R.string.obledor_page_title_pay_activity, new PayFragment()));
                    break;
                default:
            }
        }

        return tabItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_move_money, container, false);

        ViewPager2 viewPager = view.findViewById(R.id.viewPager);

        // The cast requires the host activity to be a BaseActivity, because the tab layout comes
        // from the activity and not from this fragment's layout.
        TabHelper.setupTabs(this,
                getTabs(),
                viewPager,
                ((BaseActivity)getActivity()).getTabLayout());

        return view;
    }
}
