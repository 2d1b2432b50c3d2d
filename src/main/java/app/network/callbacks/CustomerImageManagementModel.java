/*
 * Receives the result of a customer-image update and forwards it to the presenter: failures go to
 * onUpdateCustomerImageFailed with the message and error, and successes go to
 * onUpdateCustomerImageSuccess with the whole response. The model extends BaseModel and is its own
 * BaseModelInterface, so it can be passed as the callback for its own tasks; nothing in this class
 * starts a request.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class CustomerImageManagementModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final CustomerImageManagementPresenter presenter;

    /**
     * Lists the same two method names that the model calls on its presenter below.
     */
    public interface CustomerImageUpdateCallback {
        void onUpdateCustomerImageFailed(String message, ErrorObj errorObj);

        void onUpdateCustomerImageSuccess(Response<ResponseGeneric> response);
    }

    public CustomerImageManagementModel(CustomerImageManagementPresenter customerImageManagementPresenter) {
        this.presenter = customerImageManagementPresenter;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.presenter.onUpdateCustomerImageFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        this.presenter.onUpdateCustomerImageSuccess(response);
    }

}
