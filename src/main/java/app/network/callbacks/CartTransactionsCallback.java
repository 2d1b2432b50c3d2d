/*
 * Relays the cart transactions result to the presenter reached through the cart transactions
 * model, with no checks of its own. Failures arrive as message and error object. Success passes
 * the whole Retrofit response, so any null-body handling is the presenter's job.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;

import retrofit2.Call;
import retrofit2.Response;

public final class CartTransactionsCallback implements BaseModel.BaseModelInterface<ResponseCartTransactions> {
    public final CartTransactionsModel model;

    public CartTransactionsCallback(CartTransactionsModel cartTransactionsModel) {
        this.model = cartTransactionsModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetCartTransactionsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseCartTransactions> call, Response<ResponseCartTransactions> responseWrapper) {
        this.model.presenter.onGetCartTransactionsSuccess(responseWrapper);
    }
}
