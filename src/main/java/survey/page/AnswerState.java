package survey.page;

import java.util.Observable;

/**
 * Whether the page holds an answer. Observers get the new value (a Boolean) on every change.
 */
public class AnswerState extends Observable {
    public Object value;

    public void setValue(Object value) {
        this.value = value;
        setChanged();
        notifyObservers(value);
    }
}
