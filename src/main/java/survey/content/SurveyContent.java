package survey.content;

import java.io.Serializable;

import survey.page.SurveyPage;
import survey.question.SurveyQuestion;

/**
 * One survey as the dialog shows it: the question model and the page where the user answers.
 * Passed to SurveyFragment in its arguments, so it is Serializable; the page is built on demand.
 */
public interface SurveyContent extends Serializable {
    SurveyPage getPage();

    SurveyQuestion getModel();
}
