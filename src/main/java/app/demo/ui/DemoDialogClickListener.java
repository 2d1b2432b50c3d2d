/*
 * Click handler keyed by an action code and a fragment. Code 0 opens the toggle survey dialog,
 * built from a DemoPageProvider carrying a required question with id 1000, a LoadingSubmitState
 * that resolves after a delay, and TermsDialogCallbacks as the dialog's state holder. Any other
 * code forwards to the accessibility demo's warning alert handler.
 */
package app.demo.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

import survey.question.SurveyQuestion;
import survey.ui.SurveyFragment;

/**
 * Handles clicks for the demo actions that launch dialogs or perform actions.
 */
public final class DemoDialogClickListener implements View.OnClickListener {
    public final int action;

    public final Fragment fragment;

    public DemoDialogClickListener(Fragment fragment, int action) {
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
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Acenas varius tortor.", true);
                // The provider creates its toggle page lazily, so only the question model is set
                // here.
                provider.model = model;
                SurveyFragment dialog = SurveyFragment.newInstance(provider, false);
                dialog.setPresenter(new LoadingSubmitState(df));
                TermsDialogCallbacks callbacks = new TermsDialogCallbacks(df);
                dialog.stateHolder = callbacks;
                dialog.show(df.getChildFragmentManager(), "o");
            }
            // Every code other than 0 lands here; the fragment must then be an
            // AccessibilityDemoFragment.
            default -> AccessibilityDemoFragment.onWarningAlertClicked((AccessibilityDemoFragment) f, view);
        }
    }
}
