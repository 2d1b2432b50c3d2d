/*
 * Dispatches clicks by action code across five targets. Code 0 opens a required rating-stars
 * survey of type 2 in a dialog on the demo fragment, with ImmediateSubmitState sending submits
 * through DemoFragment.submitData. Codes 1 to 3 forward to the secure-verification save,
 * social-banking decline and accessibility checkbox handlers, and any other code closes a dialog
 * container.
 */
package app.demo.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.Private.mfaSettings.SecureVerificationFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingUpdateAndDeactivateFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.components.DialogContainer;

import survey.content.SurveyContent;
import survey.question.QuestionBuilder;
import survey.ui.SurveyFragment;

/**
 * Handles clicks for the rating dialog, secure verification, social banking, accessibility demo and dialog container actions.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    public MultiActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object t = target;
        switch (action) {
            case 0 -> {
                DemoFragment df = (DemoFragment) t;
                QuestionBuilder builder = SurveyFragment.SurveyType.fromValue(2);
                // A null builder breaks out of the case, so the click shows nothing.
                if (builder == null) {
                    break;
                }
                builder.title = "Rating stars";
                builder.description = "Rate your app";
                builder.required = true;
                SurveyContent model = builder.build();
                SurveyFragment dialog = SurveyFragment.newInstance(model, false);
                dialog.setPresenter(new ImmediateSubmitState(df));
                // Shown through the demo fragment's child fragment manager, tying the dialog's
                // lifetime to that fragment.
                dialog.show(df.getChildFragmentManager(), "o");
            }
            case 1 -> SecureVerificationFragment.forwardSaveClick((SecureVerificationFragment) t, view);
            case 2 ->
                    SocialBankingUpdateAndDeactivateFragment.onDeclineClicked((SocialBankingUpdateAndDeactivateFragment) t, view);
            case 3 -> AccessibilityDemoFragment.onCheckBoxToggleClicked((LinearLayout) t, view);
            // Reached by every code above 3 and by any negative code, all of which need a
            // DialogContainer target.
            default -> DialogContainer.onCloseClick((DialogContainer) t, view);
        }
    }
}
