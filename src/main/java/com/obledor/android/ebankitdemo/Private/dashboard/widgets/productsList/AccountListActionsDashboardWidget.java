/*
 * Supplies the dashboard's account-actions widget: a fixed layout id, plus a new
 * AccountListActionsFragment that is handed to the given product slider as its events listener.
 * This way the slider's selections reach the actions fragment.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class AccountListActionsDashboardWidget implements DashboardWidget {

    private HorizontalProductSliderFragment horizontalProductSliderFragment;

    public AccountListActionsDashboardWidget(HorizontalProductSliderFragment horizontalProductSliderFragment) {
        this.horizontalProductSliderFragment = horizontalProductSliderFragment;
    }

    @Override
    public int widgetId() {
        return R.id.fragmentAccountsListActionsWidget;
    }

    @Override
    public BaseFragment fragment() {
        AccountListActionsFragment accountListActionsFragment = AccountListActionsFragment.newInstance();
        // Each call builds a fresh fragment and registers that same instance with the slider, so
        // selections go to the fragment this method returns.
        horizontalProductSliderFragment.setEventsListener(accountListActionsFragment);
        return accountListActionsFragment;
    }
}
