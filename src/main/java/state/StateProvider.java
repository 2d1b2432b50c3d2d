package state;

/**
 * A source of state that tells its listeners when the state changes. Each listener is handed the
 * shared result and either updates it from the provider or clears it.
 */
public interface StateProvider {

    interface StateListener {
        void onStateChanged(StateResult result, StateProvider provider);
    }

    interface StateResult {
        void update(StateProvider provider);

        void clear();
    }
}
