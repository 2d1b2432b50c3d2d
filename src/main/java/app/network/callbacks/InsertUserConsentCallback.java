/*
 * Result callback for inserting a user consent that relays both outcomes to the owning
 * ConsentService's presenterExtra, passing the failure message and error object, or the whole
 * Retrofit response, unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class InsertUserConsentCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final ConsentService owner;

    public InsertUserConsentCallback(ConsentService owner) {
        this.owner = owner;
    }

    /**
     * presenterExtra is read when the result arrives, not at construction, so it must be set on
     * the owner before the request finishes.
     */
    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        owner.presenterExtra.onInsertUserConsentFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(
            Call<ResponseGeneric> apiServiceCall,
            Response<ResponseGeneric>
                                                                   response
    ) {
        owner.presenterExtra.onInsertUserConsentSuccess(response);
    }
}
