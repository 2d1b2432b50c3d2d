package app.network.callbacks;

import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Forwards the result of storing the product widget ids to the listeners registered in the model.
 * accept() needs a PreLoginWidgetsModel as owner, or the cast throws ClassCastException.
 */
public final class StoredProductsIdWidgetsCallbackAdapter
        implements Consumer {

    // The PreLoginWidgetsModel whose listeners get the result
    public final Object owner;

    public StoredProductsIdWidgetsCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        // A null value passes the cast and reaches both listeners as null.
        Boolean result = (Boolean) value;
        PreLoginWidgetsModel model = (PreLoginWidgetsModel) owner;
        ManageWidgetsPresenter widgetsPresenter = model.widgetsPresenter;
        // Both listeners are optional and notified independently. A null one is skipped without
        // affecting the other.
        if (widgetsPresenter != null) {
            widgetsPresenter.onStoredProductsIdWidgetsFromDatabaseResult(result);
        }
        PreLoginWidgetsModel.PublicWidgetsListener publicWidgetsListener = model.publicWidgetsListener;
        if (publicWidgetsListener != null) {
            publicWidgetsListener.onStoredPublicProductsIdWidgetsFromDatabaseResult(result);
        }
    }
}
