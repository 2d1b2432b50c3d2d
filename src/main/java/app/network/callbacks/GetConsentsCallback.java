/*
 * Sends the consents list result, or its failure, to the consents presenter held by the owning
 * consents model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;

public final class GetConsentsCallback implements BaseModel.BaseModelInterface<ResponseConsents> {

    public final ConsentsModel owner;

    public GetConsentsCallback(ConsentsModel owner){
        this.owner=owner;
    }

    /**
     * consentsPresenter is read from the owner when the failure arrives, so replacing it later
     * changes who gets the result.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.consentsPresenter.onGetConsentsFailed(tag, error);
    }

    /**
     * Only the Response is passed on, not the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseConsents> call, Response<ResponseConsents> response) {
        owner.consentsPresenter.onGetConsentsSuccess(response);
    }
}
