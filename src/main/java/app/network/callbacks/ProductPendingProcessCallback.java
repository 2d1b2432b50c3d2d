package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns every outcome into either a success with a non-null body or a failure with a non-null
 * ErrorObj. model.presenter must implement ProductPendingProcessListener, or each call throws
 * ClassCastException.
 */
public final class ProductPendingProcessCallback implements BaseModel.BaseModelInterface<ResponseProductPendingProcess> {
    public final ProductPendingProcessesModel model;

    public ProductPendingProcessCallback(ProductPendingProcessesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        // The incoming message is dropped. On every failure path the listener receives the
        // ErrorObj's own message as the text.
        if (errorObj != null) {
            ((ProductPendingProcessesModel.ProductPendingProcessListener) model.presenter).onProductPendingProcessFailed(errorObj.getMessage(), errorObj);
            // Returning here stops the generic error from also being sent.
            return;
        }
        // No error details were given, so report a generic server error
        ErrorObj errorObj2 = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        ((ProductPendingProcessesModel.ProductPendingProcessListener) model.presenter).onProductPendingProcessFailed(errorObj2.getMessage(), errorObj2);
    }

    @Override
    public void onTaskSuccess(Call<ResponseProductPendingProcess> call, Response<ResponseProductPendingProcess> response) {
        // Only a non-null body ever reaches the success handler.
        if (response.body() != null) {
            ((ProductPendingProcessesModel.ProductPendingProcessListener) model.presenter).onProductPendingProcessSuccess(response.body());
            return;
        }
        // An empty body is reported as a generic server error
        ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        ((ProductPendingProcessesModel.ProductPendingProcessListener) model.presenter).onProductPendingProcessFailed(errorObj.getMessage(), errorObj);
    }
}
