package survey.callback;

/**
 * Receives every state a SubmitPresenter changes to.
 */
public abstract class EventListener<T> {
    public abstract void onEvent(Object event);
}
