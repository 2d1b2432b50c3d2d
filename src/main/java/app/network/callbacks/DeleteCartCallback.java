/*
 * Adapts the generic task callback for a cart deletion call to the owning model's presenter:
 * failures and successes are forwarded unchanged to that presenter's delete-cart-transaction
 * handlers.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteCartCallback implements BaseModel.BaseModelInterface<ResponseCartProcess> {
    public final CartTransactionModel owner;

    public DeleteCartCallback(
        CartTransactionModel owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        owner.presenter.onDeleteCartTransactionFailed(message, errorObj);
    }

    /**
     * The Call argument is ignored; only the full Response reaches the presenter, so status code
     * and headers remain available there.
     */
    @Override
    public final void onTaskSuccess(
        Call<ResponseCartProcess> apiServiceCall,
        Response<ResponseCartProcess> response
    ) {
        owner.presenter.onDeleteCartTransactionSuccess(response);
    }
}
