/*
 * Relays the outcome of a product subscription abort task to the presenter of the
 * ProductSubscriptionAbortModel. It passes the raw Response on success and the tag with its
 * ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;

import retrofit2.Call;
import retrofit2.Response;

public final class ProductAbortCallback implements BaseModel.BaseModelInterface<ResponseProductAbort> {

    public final ProductSubscriptionAbortModel model;

    public ProductAbortCallback(ProductSubscriptionAbortModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseProductAbort> call, Response<ResponseProductAbort> response) {
        // No body check is made, so the presenter receives the Response as delivered.
        this.model.presenter.onProductAbortSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        this.model.presenter.onProductAbortFailed(tag, error);
    }
}
