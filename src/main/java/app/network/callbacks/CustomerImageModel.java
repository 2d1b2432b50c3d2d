/*
 * Acts as both the model that runs the customer image request and the callback that receives its
 * result. It forwards the Base64 response or the failure to the presenter, cast back to
 * CustomerImageListener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

public final class CustomerImageModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseBase64> {

    public final BasePresenter presenter;

    public CustomerImageModel(CustomerImageListener presenter) {
        // The listener is cast to BasePresenter, so the object passed must be both a
        // CustomerImageListener and a BasePresenter, or this line throws ClassCastException.
        this.presenter = (BasePresenter) presenter;
    }

    @Override
    public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
        ((CustomerImageListener) presenter).onCustomerImageSuccess(response);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        ((CustomerImageListener) presenter).onCustomerImageFailed(message, errorObj);
    }

    public interface CustomerImageListener {
        void onCustomerImageSuccess(Response<ResponseBase64> response);

        void onCustomerImageFailed(String message, ErrorObj errorObj);
    }
}
