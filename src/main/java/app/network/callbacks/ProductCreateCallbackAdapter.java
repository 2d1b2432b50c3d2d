/*
 * Passes the outcome of the product creation request to the owning model's presenter. Failures go
 * with their code and error. Successes go with the whole Retrofit response, whose body and status
 * the presenter has to inspect.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

public final class ProductCreateCallbackAdapter
        implements BaseModel.BaseModelInterface<ResponseProductCreate> {

    public final ProductCreateModel owner;

    public ProductCreateCallbackAdapter(ProductCreateModel baseModel) {
        this.owner = baseModel;
    }

    @Override
    public final void onTaskFailed(String errorCode, ErrorObj error) {
        owner.presenter.onProductCreateFailed(errorCode, error);
    }

    @Override
    public final void onTaskSuccess(
            Call<ResponseProductCreate> call,
            Response<ResponseProductCreate> response) {
        owner.presenter.onProductCreateSuccess(response);
    }
}
