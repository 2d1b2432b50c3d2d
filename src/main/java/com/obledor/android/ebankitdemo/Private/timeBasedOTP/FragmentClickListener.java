/*
 * Routes a click by its action code: 0 calls AuthenticatorAppFragment.onRemoveAuthenticatorClicked
 * and any other value calls ScheduledOrdersFilterFragment.invokeSearchClick, passing the clicked
 * view in both cases. The stored fragment is cast to the class its action names, so a mismatched
 * pair throws ClassCastException on click.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders.ScheduledOrdersFilterFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BaseFragment fragment = this.fragment;
        switch (action) {
            case 0:
                AuthenticatorAppFragment.onRemoveAuthenticatorClicked((AuthenticatorAppFragment) fragment, v);
                break;
            default:
                ScheduledOrdersFilterFragment.invokeSearchClick((ScheduledOrdersFilterFragment) fragment, v);
                break;
        }
    }
}
