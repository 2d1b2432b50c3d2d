package app.network.callbacks;

import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The same three fields serve two roles. As a service callback, target is the InsertFavoriteModel,
 * argument the request and extra the input. In d they are cast to other types, so an instance
 * works in one role only.
 */
public final class InsertFavouriteDispatcher implements NetworkService.ServiceCallback, U4.b_2 {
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
        // The model is passed as its own callback, which works because InsertFavoriteModel
        // implements BaseModelInterface.
        insertFavoriteModel.executeTask(((InsertFavouriteInput) this.extra).getComponentTag().intValue(), call, insertFavoriteModel);
    }

    @Override
    public final Object d(U4.j_2 completionEvent) {
        if (completionEvent.m()) {
            ((U4.k_2) this.target).c(completionEvent.i());
        } else if (completionEvent.h() != null) {
            ((U4.k_2) this.target).b(completionEvent.h());
        } else if (((AtomicBoolean) this.argument).getAndSet(true)) {
            ((U4.F_2) ((U4.a_2) this.extra).a.a).p(null);
        }
        return U4.m_2.e(null);
    }
}
