/*
 * Sends the result of cancelling scheduled orders to the owning model's transactions presenter, so
 * that the presenter does not handle network callbacks itself.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;

public final class CancelScheduledOrdersCallback implements BaseModel.BaseModelInterface<ResponseCancelScheduledOrders> {

    public final ScheduledOrdersModel owner;

    public CancelScheduledOrdersCallback(ScheduledOrdersModel owner){
        this.owner=owner;
    }

    /**
     * transactionsPresenter is read from the owner when the task ends, not when this object is
     * built. If it is still null at that point, this line throws NullPointerException.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.transactionsPresenter.onCancelScheduledTransferFailed(tag, error);
    }

    /**
     * The presenter receives only the Response, not the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCancelScheduledOrders> call, Response<ResponseCancelScheduledOrders> response) {
        owner.transactionsPresenter.onCancelScheduledOrdersSuccess(response);
    }
}
