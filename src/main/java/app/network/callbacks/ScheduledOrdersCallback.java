/*
 * Passes the outcome of the scheduled transactions request to the orders presenter of the owning
 * ScheduledOrdersModel. A failure goes with its message and error object; a success goes as the
 * whole response, without looking at the body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import retrofit2.Call;
import retrofit2.Response;

public final class ScheduledOrdersCallback implements BaseModel.BaseModelInterface<ResponseScheduledTransactions> {

    /**
     * ordersPresenter is read on each result, so it must be set on this model before the request
     * finishes.
     */
    public final ScheduledOrdersModel model;

    public ScheduledOrdersCallback(ScheduledOrdersModel scheduledOrdersModel) {
        this.model = scheduledOrdersModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.ordersPresenter.onGetScheduledOrdersFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseScheduledTransactions> call, Response<ResponseScheduledTransactions> responseWrapper) {
        this.model.ordersPresenter.onGetScheduledOrdersSuccess(responseWrapper);
    }
}
