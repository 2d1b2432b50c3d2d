/*
 * Forwards the outcome of a cancel-operation request to the cancelPresenter of a
 * PendingOperationsModel. A failure passes on the URL and ErrorObj unchanged, and a success passes
 * on the whole Response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class CancelOperationCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    /**
     * cancelPresenter is assigned only by the PendingOperationsModel constructor that takes a
     * ConfigurationHandler, so the model given here should be built that way.
     */
    public final PendingOperationsModel model;

    public CancelOperationCallback(PendingOperationsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        model.cancelPresenter.onCancelOperationFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        model.cancelPresenter.onCancelOperationSuccess(response);
    }
}
