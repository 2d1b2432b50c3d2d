/*
 * Routes view clicks by an integer action code to one of three behaviours on a loosely typed
 * target. Code 0 builds a required question of survey type 1 with a fixed title and description,
 * and shows it as a child dialog of the demo fragment, whose submits go straight through
 * DirectSubmitState. Code 1 forwards to the account-opening save-for-later handler, and any other
 * code toggles a tab view in the accessibility demo.
 */
package app.demo.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningSaveForLaterFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

import survey.content.SurveyContent;
import survey.question.QuestionBuilder;
import survey.ui.SurveyFragment;

/**
 * Handles clicks for the demo actions that launch dialogs or perform actions.
 */
public final class DemoActionClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    public DemoActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object t = target;
        switch (action) {
            case 0 -> {
                DemoFragment df = (DemoFragment) t;
                QuestionBuilder builder = SurveyFragment.SurveyType.fromValue(1);
                // When fromValue yields null, break skips building the dialog, so the click has no
                // visible effect.
                if (builder == null) {
                    break;
                }
                builder.title = "Lorem ipsum dolor sit amet, consectetur amet pibus massa daipiscing sit elit";
                builder.description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Acenas varius tortor.";
                builder.required = true;
                SurveyContent model = builder.build();
                SurveyFragment dialog = SurveyFragment.newInstance(model, false);
                dialog.setPresenter(new DirectSubmitState(df));
                dialog.show(df.getChildFragmentManager(), "o");
            }
            case 1 ->
                    AccountOpeningSaveForLaterFragment.onHomepageButtonClick((AccountOpeningSaveForLaterFragment) t, view);
            // default catches every code other than 0 and 1, so the target must then be a
            // LinearLayout or the cast throws.
            default -> AccessibilityDemoFragment.onTabViewToggleClicked((LinearLayout) t, view);
        }
    }
}
