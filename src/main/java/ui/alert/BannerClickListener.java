/*
 * Handles a button tap according to an action code fixed at construction. Code 0 shows the
 * banner-style demo alert on an AlertTestFragment, 1 and 2 pass the tap to static handlers of two
 * other fragments, and any other code does nothing. The target is cast according to the action, so
 * it must be the type that action expects or the tap throws ClassCastException.
 */
package ui.alert;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.bulkOperation.PendingOperationDetailsFragment;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.SocialBankingContactsListFragment;
import com.obledor.android.ebankitdemo.R;

public final class BannerClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment target;

    /**
     * The fragment comes first and the action second, the reverse of ContactClickListener and
     * FragmentClickListener.
     */
    public BannerClickListener(Fragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                AlertTestFragment fragment = (AlertTestFragment) target;
                if (AlertTestFragment.currentAlert != null) {
                    AlertTestFragment.currentAlert.dismiss();
                }
                AlertTestFragment.currentAlert = AlertFactory.createAlert(
                        0,
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum");

                // The alert reads these fields in its onResume, so they must be set after creation
                // and before show. The drawable replaces the colour band that type 0 would hide,
                // and the colour resource paints the container that type 0 leaves uncoloured.
                AlertTestFragment.currentAlert.background = fragment.getResources().getDrawable(R.drawable.placeholder_image);
                AlertTestFragment.currentAlert.backgroundColorRes = R.color.highlight;
                AlertTestFragment.currentAlert.show(fragment.getChildFragmentManager(), "b");
            }
            case 1 -> PendingOperationDetailsFragment.declineOnClick((PendingOperationDetailsFragment) target, view);
            case 2 -> SocialBankingContactsListFragment.clearSearchText((SocialBankingContactsListFragment) target, view);
        }
    }
}
