package survey.stars;

import survey.content.SurveyContent;
import survey.page.SurveyPage;
import survey.question.QuestionBuilder;
import survey.question.SurveyQuestion;

/**
 * The five-stars survey: its page is a StarsFragment.
 */
public final class StarsScreen implements SurveyContent {
    /**
     * Longest comment the dialog accepts for this survey type.
     */
    private static final int MAX_COMMENT_LENGTH = 1000;

    public SurveyQuestion model;

    /**
     * Not serialized, so after deserialization getPage builds a new StarsFragment.
     */
    public transient StarsFragment page;

    public static final class Factory extends QuestionBuilder {
        @Override
        public SurveyContent build() {
            StarsScreen screen = new StarsScreen();
            screen.model = new SurveyQuestion(MAX_COMMENT_LENGTH, title, description, required);
            return screen;
        }
    }

    @Override
    public SurveyPage getPage() {
        if (page == null) {
            page = new StarsFragment();
        }
        return page;
    }

    @Override
    public SurveyQuestion getModel() {
        return model;
    }
}
