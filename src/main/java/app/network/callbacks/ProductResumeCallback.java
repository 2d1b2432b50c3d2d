/*
 * Reports the product resume result to the ProductResumeModel's presenter, which is read from the
 * model at each callback. The response body is typed ResponseProductCreate and is passed on whole.
 * A failure passes its message and ErrorObj unchanged.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

/**
 * {@link BaseModel.BaseModelInterface} callback for Product Resume request.
 *
 */
public final class ProductResumeCallback implements BaseModel.BaseModelInterface<ResponseProductCreate> {

    /**
     * The only state; the presenter is reached through it.
     */
    public final ProductResumeModel model;

    public ProductResumeCallback(ProductResumeModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.presenter.onProductResumeFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseProductCreate> call, Response<ResponseProductCreate> response) {
        model.presenter.onProductResumeSuccess(response);
    }
}
