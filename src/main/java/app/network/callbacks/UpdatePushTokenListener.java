/*
 * Passes the push token update result to the presenter of an UpdatePushTokenModel. The Response is
 * forwarded unchanged for success, and the label and ErrorObj for failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;

import retrofit2.Call;
import retrofit2.Response;

public final class UpdatePushTokenListener implements BaseModel.BaseModelInterface<ResponseUpdatePushToken> {

    /**
     * The presenter is taken from this model when each callback fires, so it must be set before
     * the update call finishes.
     */
    public final UpdatePushTokenModel model;

    public UpdatePushTokenListener(UpdatePushTokenModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseUpdatePushToken> task, Response<ResponseUpdatePushToken> content) {
        // The Call is ignored, and nothing checks the Response's status or body before handing it
        // on.
        model.presenter.onUpdatePushTokenSuccess(content);
    }

    @Override
    public void onTaskFailed(String label, ErrorObj error) {
        model.presenter.onUpdatePushTokenFailed(label, error);
    }

}
