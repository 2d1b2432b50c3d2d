/*
 * Passes the operation status in result to the OperationsModel's filterPresenter, which is read
 * from the model at each callback. Success passes the Retrofit response through unchanged; failure
 * passes the message and ErrorObj as received.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;

/**
 * {@link BaseModel.BaseModelInterface} callback for Operation status in request.
 *
 */
public final class OperationStatusInCallback implements BaseModel.BaseModelInterface<ResponseOperationStatusIn> {

    /**
     * The model whose filterPresenter gets every outcome.
     */
    public final OperationsModel model;

    public OperationStatusInCallback(OperationsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.filterPresenter.onGetOperationStatusInFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseOperationStatusIn> call, Response<ResponseOperationStatusIn> response) {
        model.filterPresenter.onGetOperationStatusInSuccess(response);
    }
}
