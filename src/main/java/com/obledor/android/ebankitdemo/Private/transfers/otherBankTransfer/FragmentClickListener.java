/*
 * Forwards a click to one of three static fragment handlers, chosen by the action code given at
 * construction, passing along the stored fragment and the clicked view.
 */
package com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationSecurityQuestionsWorkflowFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcutWidgets.FavouritesWidgetFragment;

public final class FragmentClickListener implements android.view.View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        // Code 0 confirms an other-bank transfer, 1 logs out of the security-questions step, and
        // any other value opens the favourites "more" action; the fragment must be of the type its
        // code expects, or the cast throws ClassCastException.
        switch (action) {
        case 0:
            OtherBankTransferStep1Fragment.onConfirmTransferClick((OtherBankTransferStep1Fragment)fragment, view);
            break;

        case 1:
            RegistrationSecurityQuestionsWorkflowFragment.onLogoutClick((RegistrationSecurityQuestionsWorkflowFragment) fragment, view);
            break;

        default:
            FavouritesWidgetFragment.onMoreClick((FavouritesWidgetFragment)fragment, view);
            break;
        }
        return;
    }

    public final int action;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }
}
