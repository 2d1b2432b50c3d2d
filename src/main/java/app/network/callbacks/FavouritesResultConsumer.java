package app.network.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Forwards the result of storing the favourite widget ids to the listeners registered in the model.
 */

public final class FavouritesResultConsumer implements Consumer<Boolean> {
    public final PreLoginWidgetsModel m;

    public FavouritesResultConsumer(PreLoginWidgetsModel m) {

        this.m = m;
    }

    @Override
    public final void accept(Boolean status) {

        // Either listener may be unset; each one that is set gets the same status, the widgets
        // presenter first.
        if (m.widgetsPresenter != null)
            m.widgetsPresenter.onStoredFavouritesIdWidgetsFromDatabaseResult(status);

        if (m.publicWidgetsListener != null)
            m.publicWidgetsListener.onStoredPublicFavouritesIdWidgetsFromDatabaseResult(status);

    }
}
