/*
 * Forwards the result of a change-omnichannel-code request to the listener held by the owning
 * ChangeOmnichannelCodeModel. The listener is read from the owner on each call, not captured at
 * construction, so the model's listener at the time the response arrives is the one notified.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class ChangeOmnichannelCodeCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final ChangeOmnichannelCodeModel owner;

    public ChangeOmnichannelCodeCallback(ChangeOmnichannelCodeModel changeOmnichannelCodeModel) {
        this.owner = changeOmnichannelCodeModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.listener.onChangeOmnichannelCodeFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        this.owner.listener.onChangeOmnichannelCodeSuccess(response);
    }
}
