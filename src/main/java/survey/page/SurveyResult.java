package survey.page;

/**
 * One submission of the survey dialog: the page's answer and the optional comment.
 */
public class SurveyResult {
    public final String value;
    public final String comment;

    public SurveyResult(String value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "answer: " + value + "\ncomment: " + comment;
    }
}
