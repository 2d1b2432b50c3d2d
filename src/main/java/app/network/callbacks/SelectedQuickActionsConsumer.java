/*
 * An RxJava consumer that passes each emitted value, cast to a raw ArrayList, to the
 * QuickActionsModel presenter's success handler for selected quick actions.
 */
package app.network.callbacks;

import java.util.ArrayList;

public final class SelectedQuickActionsConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final QuickActionsModel model;

    public SelectedQuickActionsConsumer(QuickActionsModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        model.presenter.onGetSelectedQuickActionsSuccess((ArrayList) o);
    }
}
