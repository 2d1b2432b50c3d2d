/*
 * Dispatches a click by a selector fixed at construction: 0 goes to the biometric login handler of
 * a CustomLoginFragment, 1 to a download-documents view holder, and any other value submits a
 * SurveyFragment's answer and comment.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import android.view.View;

import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningDownloadDocumentsAdapter;

import survey.content.SurveyContent;

import survey.page.SurveyResult;

import survey.ui.SurveyFragment;

public final class SubmitClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public SubmitClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target to its own type, so the selector and the target must be paired
        // correctly at construction.
        switch (selector) {
            case 0:
                CustomLoginFragment.onBiometricLoginClick((CustomLoginFragment) target, view);
                return;
            case 1:
                AccountOpeningDownloadDocumentsAdapter.ViewHolder.dispatchClick((AccountOpeningDownloadDocumentsAdapter.ViewHolder) target, view);
                return;
            default:
                SurveyFragment surveyFragment = (SurveyFragment) target;
                // With no presenter the click does nothing and the comment text is kept.
                if (surveyFragment.presenter != null) {
                    SurveyContent surveyInfo = surveyFragment.surveyInfo;
                    // Without survey info the submission carries an empty answer; the comment text is
                    // sent in both cases.
                    SurveyResult submission = surveyInfo != null ? new SurveyResult(surveyInfo.getPage().getStateText(), surveyFragment.commentField.getText()) : new SurveyResult("", surveyFragment.commentField.getText());
                    surveyFragment.presenter.onSubmitData(submission);
                    // The field is cleared only after the presenter has received the submission.
                    surveyFragment.commentField.setText("");
                    return;
                }
                return;
        }
    }
}
