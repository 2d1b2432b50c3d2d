package app.network.callbacks;

import functions.ResultConsumer;

/**
 * Forwards the result of storing the favourite widget ids to the listeners registered in the model.
 */

public final class FavouritesResultConsumer implements ResultConsumer<Boolean> {
    public final FavouritesModel m;

    public FavouritesResultConsumer(FavouritesModel m) {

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
