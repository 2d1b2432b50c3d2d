/*
 * Routes a view click by an integer selector fixed at construction: 0 forwards it to the
 * recover-access handler of a CustomLoginFragment, and any other value treats the target as a
 * SurveyFragment and dismisses it.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import android.view.View;

import androidx.fragment.app.Fragment;

import survey.callback.DismissListener;

import survey.ui.SurveyFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int selector;
    public final Fragment target;

    public ActionClickListener(Fragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                CustomLoginFragment.onRecoverAccessClick((CustomLoginFragment) target, view);
                return;
            default:
                SurveyFragment surveyFragment = (SurveyFragment) target;
                DismissListener dismissListener = surveyFragment.stateHolder;
                // Only when the survey has a dismiss listener does the click dismiss and then
                // clear the comment field; otherwise the click does nothing.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    surveyFragment.commentField.setText("");
                    return;
                }
                return;
        }
    }
}
