/*
 * Pairs a survey question with a ToggleFragment page: Factory.build copies the builder's title,
 * description and required flag into the question, and getModel returns it.
 */
package ui.toggle;

import survey.content.SurveyContent;
import survey.page.SurveyPage;
import survey.question.QuestionBuilder;
import survey.question.SurveyQuestion;

/**
 * The thumbs up / thumbs down survey: its page is a ToggleFragment.
 */
public final class ToggleScreen implements SurveyContent {

    public SurveyQuestion config;

    /**
     * Being transient, the fragment is skipped by Java serialization, so a deserialized screen
     * builds a fresh page.
     */
    public transient ToggleFragment fragment;

    public static final class Factory extends QuestionBuilder {

        @Override
        public final SurveyContent build() {
            ToggleScreen screen = new ToggleScreen();
            screen.config = new SurveyQuestion(1, this.title, this.description, this.required);
            return screen;
        }
    }

    @Override
    public final SurveyPage getPage() {
        // Created on the first call and reused after, so every caller gets the same page.
        if (fragment == null) {
            fragment = new ToggleFragment();
        }
        return fragment;
    }

    @Override
    public final SurveyQuestion getModel() {
        return config;
    }

}
