/*
 * Once the API object is ready, fetches either operation creators or entities. Task type 0 fetches
 * operation creators from an empty request, and any other value fetches entities. The call then
 * runs through the model's executeTask under the input's component tag, and the stored callback
 * receives the typed response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.entities.RequestEntities;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/* Receives the created API service and runs one of the supported calls, chosen by taskType,
 * reporting its results to the given callback.*/
public final class ModelTaskExecutor implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback; //Its response type depends on taskType
    /**
     * For example, taskType 0 needs a RequestEmpty, while 1 or -1 both need a RequestEntities. A
     * request of the wrong type throws ClassCastException inside onServiceCreated, not here at
     * construction.
     */
    public final int taskType;

    public ModelTaskExecutor(BaseModel model, RequestObject request, BaseInput input,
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
                // The break keeps the operation creators branch from falling through into the
                // entities call.
                model.executeTask(input.getComponentTag(), api.getOperationCreators((RequestEmpty) request), callback);
                break;
            default:
                model.executeTask(input.getComponentTag(), api.getEntities((RequestEntities) request), callback);
        }
    }
}
