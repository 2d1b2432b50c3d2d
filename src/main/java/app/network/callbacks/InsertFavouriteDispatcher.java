/*
 * Deferred sender for the insert-customer-favourite request. It keeps its three objects until the
 * network service calls onServiceCreated with an API client, then builds the call and runs it.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.io.Serializable;

/**
 * As a service callback, target is the InsertFavoriteModel, argument the request and extra the
 * input.
 */
public final class InsertFavouriteDispatcher implements NetworkService.ServiceCallback {
    public final Object target;
    public final Serializable argument;
    public final Object extra;

    public InsertFavouriteDispatcher(Object obj, Serializable serializable, Object obj2) {
        this.target = obj;
        this.argument = serializable;
        this.extra = obj2;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        InsertFavoriteModel insertFavoriteModel = (InsertFavoriteModel) this.target;
        insertFavoriteModel.getClass();
        retrofit2.Call<ResponseGeneric> call = apiService.insertCustomerFavorite((RequestInsertCustomerFavorite) this.argument);
        // The model is passed both as executor and as callback, so its own onTaskSuccess or
        // onTaskFailed receives the outcome. The input's component tag, unboxed here, labels the
        // task.
        insertFavoriteModel.executeTask(((InsertFavouriteInput) this.extra).getComponentTag().intValue(), call, insertFavoriteModel);
    }
}
