/*
 * Survey content pairing a question model with a toggle page; the page is created on the first
 * getPage call and reused afterwards.
 */
package app.demo.ui;

import survey.content.SurveyContent;
import survey.page.SurveyPage;
import survey.question.SurveyQuestion;

/**
 * Builds the toggle form page used in the demo.
 */
public final class DemoPageProvider implements SurveyContent {
    /**
     * transient keeps the page out of Java serialization, so after deserializing it is null and
     * getPage rebuilds it.
     */
    public transient ToggleFragment page;
    public SurveyQuestion model;

    @Override
    public final SurveyPage getPage() {
        if (page == null) {
            page = new ToggleFragment();
        }
        return page;
    }

    @Override
    public final SurveyQuestion getModel() {
        return model;
    }
}
