package survey.callback;

import java.util.ArrayList;
import java.util.List;

import survey.page.SurveyResult;

/**
 * Receives the survey dialog's submissions and drives the dialog through its states: the dialog
 * registers a listener and shows loading, the success page, the error page or closes, in the order
 * of State (SurveyEventListener switches on the ordinal).
 */
public abstract class SubmitPresenter {
    public enum State {
        LOADING,
        SUCCESS,
        ERROR,
        /**
         * The form is shown and nothing changes.
         */
        IDLE,
        DISMISS
    }

    private final List<EventListener> observers = new ArrayList<>();

    public void registerObserver(EventListener observer) {
        observers.add(observer);
    }

    public void changeState(State state) {
        for (EventListener observer : new ArrayList<>(observers)) {
            observer.onEvent(state);
        }
    }

    public abstract void onSubmitData(SurveyResult data);
}
