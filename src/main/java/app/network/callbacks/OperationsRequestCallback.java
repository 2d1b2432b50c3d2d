/*
 * Issues one of two unrelated calls once NetworkService has built the API client: the
 * related-operations query or the removal of the authenticator app, picked by kind. The fields are
 * typed loosely as BaseModel, RequestObject, BaseInput and a raw BaseModelInterface. Each branch
 * casts them to the concrete types its call and model need.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.RelatedOperationsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.operations.RequestRelatedOperations;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import retrofit2.Call;

public final class OperationsRequestCallback implements NetworkService.ServiceCallback {


    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    // 0 sends the related operations request, anything else removes the authenticator app
    public final int kind;

    /**
     * The caller must pair kind with matching objects. For 0 these are an OperationsModel, a
     * RequestRelatedOperations, a RelatedOperationsInput and a RelatedOperationsCallback. For any
     * other value they are an AuthenticatorAppModel, a RequestEmpty and a
     * RemoveAuthenticatorAppCallback. Nothing is checked here; a mismatch fails with
     * ClassCastException only when onServiceCreated runs.
     */
    public OperationsRequestCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int kind) {
        this.kind = kind;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(final BankingApi restApiService) {

        switch(kind){
            case 0:
                final OperationsModel operationsModel = (OperationsModel) model;
                Call<ResponseGetOperations> call = restApiService.getRelatedOperations((RequestRelatedOperations) request);
                // The input cast only narrows the type before getComponentTag, but it still fails
                // for any input other than RelatedOperationsInput.
                operationsModel.executeTask((((RelatedOperationsInput)input).getComponentTag()), call, (RelatedOperationsCallback) listener);

                break;
            default:
                // Any kind other than 0 lands here, including negative values; for example, kind 5
                // or -1 removes the authenticator app.
                final AuthenticatorAppModel authenticatorAppModel = (AuthenticatorAppModel) model;
                Call<ResponseGeneric> removeAuthenticatorAppCall = restApiService.removeAuthenticatorApp((RequestEmpty) request);
                authenticatorAppModel.executeTask(input.getComponentTag(), removeAuthenticatorAppCall, (RemoveAuthenticatorAppCallback) listener);
        }


    }
}
