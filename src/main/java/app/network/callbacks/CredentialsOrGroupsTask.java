/*
 * Chooses between the credentials-state request and the corporate-groups request by mode once the
 * API service is available. Both send the same RequestEmpty and tag the task with the input's
 * component tag, while the model and callback are typed broadly and cast in each branch.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.operations.ResponseCorporateGroups;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseCredentialsState;

import retrofit2.Call;

public final class CredentialsOrGroupsTask implements NetworkService.ServiceCallback {
    // 0 requests the credentials state, any other value the corporate groups
    public final int mode;
    public final RequestEmpty request;
    public final BaseInput input;
    public final BaseModel model;
    public final BaseModel.BaseModelInterface callback;

    public CredentialsOrGroupsTask(BaseModel model, RequestEmpty request, BaseInput input, BaseModel.BaseModelInterface callback, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        switch (mode) {
            case 0:
                CredentialsStateModel credentialsStateModel = (CredentialsStateModel) this.model;
                // No cast is needed on the request here because the field is already a
                // RequestEmpty.
                Call<ResponseCredentialsState> call = api.getCredentialsState(request);
                credentialsStateModel.executeTask(input.getComponentTag(), call, (CredentialsStateCallback) this.callback);
                break;
            default:
                // Any other mode needs an OperationsFilterModel and a CorporateGroupsListener.
                OperationsFilterModel operationsFilterModel = (OperationsFilterModel) this.model;
                // For example, mode 1 and mode -3 both land here, since only 0 selects the
                // credentials state.
                Call<ResponseCorporateGroups> call1 = api.getCorporateGroups(this.request);
                operationsFilterModel.executeTask(input.getComponentTag(), call1, (CorporateGroupsListener) this.callback);
                break;
        }
    }
}
