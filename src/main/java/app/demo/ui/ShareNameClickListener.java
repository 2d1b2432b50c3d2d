/*
 * Click handler keyed by a fragment and an action code. Code 0 opens the same toggle survey as
 * DemoDialogClickListener, but the question is optional and BranchesDialogCallbacks is the state
 * holder. Code 1 continues the social-banking share-name flow, and any other code opens the
 * accessibility info alert.
 */
package app.demo.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingShareNameFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

import survey.question.SurveyQuestion;
import survey.ui.SurveyFragment;

/**
 * Handles clicks for the second survey dialog, the share-name continue action and the accessibility info alert.
 */
public final class ShareNameClickListener implements View.OnClickListener {
    public final int action;

    public final Fragment fragment;

    public ShareNameClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment f = fragment;
        switch (action) {
            case 0 -> {
                DemoFragment df = (DemoFragment) f;
                DemoPageProvider provider = new DemoPageProvider();
                SurveyQuestion model = new SurveyQuestion(1000,
                        "Lorem ipsum dolor sit amet, consectetur amet pibus massa daipiscing sit elit",
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Acenas varius tortor.", false);
                provider.model = model;
                SurveyFragment dialog = SurveyFragment.newInstance(provider, false);
                // After one second this presenter reports SUCCESS only for the value "true"; any
                // other value ends in ERROR.
                dialog.setPresenter(new LoadingSubmitState(df));
                BranchesDialogCallbacks callbacks = new BranchesDialogCallbacks(df);
                dialog.stateHolder = callbacks;
                dialog.show(df.getChildFragmentManager(), "o");
            }
            case 1 -> SocialBankingShareNameFragment.onContinueClicked((SocialBankingShareNameFragment) f, view);
            // All codes besides 0 and 1 land here and need an AccessibilityDemoFragment.
            default -> AccessibilityDemoFragment.onInfoAlertClicked((AccessibilityDemoFragment) f, view);
        }
    }
}
