package survey.question;

import java.io.Serializable;

/**
 * What the survey dialog shows around the answer page: title, description, and the optional
 * comment field with its maximum length.
 */
public class SurveyQuestion implements Serializable {
    public final int maxCommentLength;
    public final String title;
    public final String description;
    public final boolean showComments;

    public SurveyQuestion(int maxCommentLength, String title, String description, boolean showComments) {
        this.maxCommentLength = maxCommentLength;
        this.title = title;
        this.description = description;
        this.showComments = showComments;
    }
}
