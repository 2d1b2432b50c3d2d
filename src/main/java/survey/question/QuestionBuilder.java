package survey.question;

import survey.content.SurveyContent;

/**
 * Builds the content of one survey type: its question text, its call-out text and whether the user
 * may add a comment. SurveyFragment.SurveyType hands out one builder per type.
 */
public abstract class QuestionBuilder {
    public String title;
    public String description;
    public boolean required;

    public abstract SurveyContent build();
}
