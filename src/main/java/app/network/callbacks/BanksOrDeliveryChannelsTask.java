/*
 * Takes a model's request to one of two banking API endpoints once the API object is handed over.
 * The task type chooses between fetching bank implementations and fetching the delivery channels
 * for an access code type. The resulting call goes to the model's executeTask, tagged with the
 * input's component tag, and the stored callback receives the response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.manageOtp.RequestGetAccessCodeTypeDeliveryChannels;

/* Receives the created API service and runs one of the supported calls, chosen by taskType,
 * reporting its results to the given callback.*/
public final class BanksOrDeliveryChannelsTask implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback; //Its response type depends on taskType
    /**
     * 0 selects the bank implementations call, and every other value, for example 1 or 7, goes to
     * the delivery channels call. The request must have the type that branch casts to,
     * RequestEmpty or RequestGetAccessCodeTypeDeliveryChannels, or the cast throws
     * ClassCastException.
     */
    public final int taskType;

    public BanksOrDeliveryChannelsTask(BaseModel model, RequestObject request, BaseInput input,
                      BaseModel.BaseModelInterface callback, int taskType){
        this.taskType=taskType;
        this.model=model;
        this.request=request;
        this.input=input;
        this.callback=callback;
    }


    @Override
    public final void onServiceCreated(BankingApi api) {
        switch (taskType){
            case 0:
                model.executeTask(input.getComponentTag(), api.getBankImplementations((RequestEmpty) request),
                        callback);
                break;
            default:
                // The access code type id is read from this same request and passed as its own
                // argument, next to the whole request.
                RequestGetAccessCodeTypeDeliveryChannels channelsRequest = (RequestGetAccessCodeTypeDeliveryChannels) request;
                model.executeTask(input.getComponentTag(),
                        api.getAccessCodeTypeDeliveryChannels(channelsRequest.getAccessCodeTypeId(), channelsRequest), callback);
        }
    }
}
