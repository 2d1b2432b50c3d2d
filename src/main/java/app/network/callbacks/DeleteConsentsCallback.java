/*
 * Sends the outcome of deleting consents from the network task to the owning model's presenter.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class DeleteConsentsCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final DeleteConsentModel owner;

    public DeleteConsentsCallback(DeleteConsentModel owner){
        this.owner=owner;
    }

    /**
     * The owner's presenter is read at call time, so it must be set before the request finishes.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.presenter.onDeleteConsentsFailed(tag, error);
    }

    /**
     * The presenter receives the generic Response without the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        owner.presenter.onDeleteConsentsSuccess(response);
    }
}
