package app.network.callbacks;

import app.functions.Consumer;
import app.sync.SyncGuard;
import app.transport.TransportContext;
import app.work.WorkInitializer;

/**
 * One object serves two roles through the same owner field. run() needs a WorkInitializer and
 * accept() needs a FavouritesModel. Calling the method that does not match the constructor
 * argument throws ClassCastException.
 */
public final class StoredProductsIdWidgetsCallbackAdapter
        implements Consumer, SyncGuard.Section {

    // A WorkInitializer when used as a section, a FavouritesModel when used as a consumer
    public final Object owner;

    public StoredProductsIdWidgetsCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object run() {
        WorkInitializer payload = (WorkInitializer) owner;
        // Each stored context is scheduled with the same second argument, 1. An empty store
        // schedules nothing, and run() still returns null.
        for (TransportContext item : payload.store.loadContexts()) {
            payload.scheduler.schedule(item, 1);
        }

        return null;
    }

    @Override
    public void accept(Object value) {
        // A null value passes the cast and reaches both listeners as null.
        Boolean result = (Boolean) value;
        FavouritesModel model = (FavouritesModel) owner;
        FavouritesModel.StoredProductsIdWidgetsListener widgetsPresenter = model.widgetsPresenter;
        // Both listeners are optional and notified independently. A null one is skipped without
        // affecting the other.
        if (widgetsPresenter != null) {
            widgetsPresenter.onStoredProductsIdWidgetsFromDatabaseResult(result);
        }
        FavouritesModel.StoredPublicProductsIdWidgetsListener publicWidgetsListener = model.publicWidgetsListener;
        if (publicWidgetsListener != null) {
            publicWidgetsListener.onStoredPublicProductsIdWidgetsFromDatabaseResult(result);
        }
    }
}
