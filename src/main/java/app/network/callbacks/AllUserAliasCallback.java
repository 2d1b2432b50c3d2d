/*
 * Relays the outcome of an all-user-alias request to the presenter held by its owning
 * ChangeOmnichannelCodeModel, passing the raw Retrofit response on success and the message with
 * its ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;

import retrofit2.Call;
import retrofit2.Response;

public final class AllUserAliasCallback implements BaseModel.BaseModelInterface<ResponseAllUserAlias> {

    public final ChangeOmnichannelCodeModel owner;


    public AllUserAliasCallback(ChangeOmnichannelCodeModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseAllUserAlias> apiCall, Response<ResponseAllUserAlias> response) {
        // The whole Response goes on unchecked, so a missing or empty body is left for the
        // presenter to handle.
        owner.presenter.onGetAllUserAliasSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.presenter.onGetAllUserAliasFailed(errorMessage, genericError);
    }
}
