package survey.page;

import androidx.fragment.app.Fragment;

/**
 * The page of a survey where the user answers (toggle, stars, ...). It reports through answerState
 * whether there is an answer, and gives the answer as text for the submission.
 */
public abstract class SurveyPage extends Fragment {
    public final AnswerState answerState = new AnswerState();

    /**
     * The answer as it is sent to the server.
     */
    public abstract String getStateText();

    /**
     * Called by the page's input when its value changes: TRUE when the page now holds an answer,
     * FALSE when the user took it back.
     */
    public void notifyValueChanged(Boolean answered) {
        answerState.setValue(answered);
    }
}
