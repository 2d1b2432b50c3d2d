/*
 * Forwards the result of an activate-and-customize-alias request to the presenter held by its
 * ActivateAliasModel. A failure goes to onActivateAndCustomizeAliasFailed and a success goes to
 * onActivateAndCustomizeAliasSuccess with the whole Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class ActivateAliasCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {
    public final ActivateAliasModel owner;

    public ActivateAliasCallback(ActivateAliasModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        owner.presenter.onActivateAndCustomizeAliasFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGenericConfirmation> owner, retrofit2.Response<ResponseGenericConfirmation> responseWrapper) {
        // The Call parameter named owner hides the field, so the model is reached through
        // this.owner; the Call itself is not used.
        this.owner.presenter.onActivateAndCustomizeAliasSuccess(responseWrapper);
    }
}
