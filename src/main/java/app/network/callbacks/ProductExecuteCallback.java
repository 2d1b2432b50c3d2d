/*
 * Forwards the product execute result to the ProductExecuteModel's presenter, fetched from the
 * model when the callback fires. Success hands over the whole Retrofit response, and failure the
 * message and ErrorObj, with no handling in between.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;

/**
 * {@link BaseModel.BaseModelInterface} callback for Product Execute request.
 *
 */
public final class ProductExecuteCallback implements BaseModel.BaseModelInterface<ResponseProductExecute> {

    /**
     * Holds the presenter; nothing else is kept per request.
     */
    public final ProductExecuteModel model;

    public ProductExecuteCallback(ProductExecuteModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.presenter.onProductExecuteFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseProductExecute> call, Response<ResponseProductExecute> response) {
        model.presenter.onProductExecuteSuccess(response);
    }
}
