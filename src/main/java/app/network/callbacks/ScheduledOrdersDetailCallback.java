/*
 * Delivers the scheduled order detail result to the detailPresenter of its owning
 * ScheduledOrdersModel, forwarding the Retrofit response on success and the error message with its
 * ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;

import retrofit2.Call;
import retrofit2.Response;

public final class ScheduledOrdersDetailCallback implements BaseModel.BaseModelInterface<ResponseScheduledOrdersDetail> {

    public final ScheduledOrdersModel owner;


    public ScheduledOrdersDetailCallback(ScheduledOrdersModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseScheduledOrdersDetail> apiCall, Response<ResponseScheduledOrdersDetail> response) {
        // detailPresenter is read from the owner when the task finishes, so whichever presenter
        // the owner holds at that moment gets the result.
        owner.detailPresenter.onGetScheduledOrdersDetailSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.detailPresenter.onGetScheduledOrdersDetailFailed(errorMessage, genericError);
    }
}
