/*
 * Base for the account opening steps. It resolves the parent AccountOpeningManagerFragment into
 * managerFragment and passes scroll and full-page error requests on to it. Subclasses rely on one
 * of these calls, usually scrollTop, having set managerFragment before they use it.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

/**
 * Base class for the fragments displayed inside the account opening flow;
 * it resolves the parent {@link AccountOpeningManagerFragment}.
 */

public class AccountOpeningBaseFragment extends PdfEmailUtils implements ButtonsViewClickInterface {

    /**
     * Assigned from getParentFragment by the methods below; it stays null until one of them has
     * run.
     */
    AccountOpeningManagerFragment managerFragment;

    public void hideFullPageError() {
        // The cast requires the parent to be an AccountOpeningManagerFragment; with no parent the
        // result is null and the call does nothing.
        managerFragment = (AccountOpeningManagerFragment) getParentFragment();
        if(managerFragment != null) {
            AccountOpeningManagerFragment aomf = (AccountOpeningManagerFragment) managerFragment;
            aomf.hideFullPageError();
        }
    }

    public void showFullPageError(String message, StateClickListener listener){
        managerFragment = (AccountOpeningManagerFragment) getParentFragment();
        if(managerFragment != null) {
            ((AccountOpeningManagerFragment) managerFragment).showFullPageError(message, listener);
        }
    }

    public void scrollTop(){
    // Also refreshes managerFragment, which is why subclasses call this first in onCreateView.
    managerFragment = (AccountOpeningManagerFragment) getParentFragment();
        if(managerFragment != null) {
            AccountOpeningManagerFragment aomf = (AccountOpeningManagerFragment) managerFragment;
            aomf.scrollTop();
        }
    }

    /**
     * @param buttonOption indicates the button that was clicked
     */
    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonOption) {
        // Default behaviour: CONTINUE sends no body, and any other option, SAVE included, cancels
        // the account opening.
        switch (buttonOption) {
            case CONTINUE:
                managerFragment.productExecute(null, null, ProductSubscriptionActionId.CONTINUE);
                break;
            default:
                managerFragment.cancelAccountOpening();
                break;
        }
    }
}
