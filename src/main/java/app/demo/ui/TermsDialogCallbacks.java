/*
 * Bundles three callbacks over one target object. A debounced click navigates back from the
 * account-opening terms screen, a dismiss shows a short toast, and a failed social-banking update
 * re-runs that fragment's share-toggle setup. Each method casts the target to a different type, so
 * the stored object must be of the type the called method expects.
 */
package app.demo.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingUpdateAndDeactivateFragment;

import survey.callback.DismissListener;

public final class TermsDialogCallbacks implements DismissListener, DebouncedClickListener.OnDebouncedClickListener, SocialBankingUpdateAndDeactivateFragment.UpdateShareNameFailedInterface {
    public final Object target;

    public TermsDialogCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onDebouncedClick(View v) {
        AccountOpeningTermsConditionsFragment.navigateBack((AccountOpeningTermsConditionsFragment) this.target, v);
    }

    @Override
    public void onDismiss() {
        // DemoDialogClickListener stores a DemoFragment here, which is the type this dismiss toast
        // expects.
        DemoFragment fg = (DemoFragment) this.target;
        Context ctx = fg.getContext();
        String msg = "Dismiss Called Action";
        int len = Toast.LENGTH_SHORT;
        Toast.makeText(ctx, msg, len).show();
    }

    @Override
    public void onSocialBankingUpdateFailed() {
        SocialBankingUpdateAndDeactivateFragment.toggleShareOnCreate((SocialBankingUpdateAndDeactivateFragment) this.target);
    }
}
