/*
 * Forwards the outcome of an alert customer data request to the presenter of the given model. A
 * failure passes on the error message and error object, and a success passes on the whole Retrofit
 * response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;

import retrofit2.Call;
import retrofit2.Response;

public final class AlertCustomerDataCallback implements BaseModel.BaseModelInterface<ResponseAlertCustomerData> {
    /**
     * The presenter is read through this model each time a callback runs, not stored when this
     * object is built.
     */
    public final AlertCustomerDataModel model;

    public AlertCustomerDataCallback(AlertCustomerDataModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.presenter.onGetAlertCustomerDataFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseAlertCustomerData> call, Response<ResponseAlertCustomerData> response) {
        // The Call argument is not used; the presenter gets only the response.
        this.model.presenter.onGetAlertCustomerDataSuccess(response);
    }
}
