/*
 * Routes the result of an alert-customer-data insert task to the insertPresenter of the given
 * AlertCustomerDataModel. Failures carry the message and error, and successes carry the whole
 * Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class AlertCustomerDataInsertCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final AlertCustomerDataModel model;

    public AlertCustomerDataInsertCallback(AlertCustomerDataModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        // insertPresenter is assigned by the model's two-argument constructor and is read from the
        // model when the result arrives, not when this callback is created.
        model.insertPresenter.onInsertAlertCustomerDataFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseGeneric> call,
            retrofit2.Response<ResponseGeneric> response) {
        model.insertPresenter.onInsertAlertCustomerDataSuccess(response);
    }
}
