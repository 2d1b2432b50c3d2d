/*
 * Dispatches one of three unrelated calls once NetworkService has built the API client, selected
 * by kind: defining recover questions, validating the recovering user or loading branches. The
 * model, request, input and listener are held as base types. The chosen branch casts them to the
 * concrete model whose executeTask runs the call and to the listener that gets its result.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import retrofit2.Call;

public final class RecoveryAndBranchesRequestCallback implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    // 0 defines recover questions, 1 validates the recovering user, anything else loads the branches
    public final int kind;

    /**
     * Nothing is checked at construction, so objects that don't match kind fail with
     * ClassCastException only when onServiceCreated runs. For 0, the caller passes a
     * DefineRecoverQuestionsModel, a RequestDefineRecoverQuestions, a DefineRecoverQuestionsInput
     * and a DefineRecoverQuestionsCallback. For any value other than 0 or 1, it passes a
     * BranchesModel, a RequestEmpty and a BranchesCallback.
     */
    public RecoveryAndBranchesRequestCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int kind) {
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
                final DefineRecoverQuestionsModel defineRecoverQuestionsModel = (DefineRecoverQuestionsModel) model;
                Call<ResponseGeneric> call = restApiService.defineRecoverQuestions((RequestDefineRecoverQuestions) request);

                // Casting input to DefineRecoverQuestionsInput only narrows the type before
                // getComponentTag, which BaseInput already offers. The cast still fails for any
                // other input type.
                defineRecoverQuestionsModel.executeTask(((DefineRecoverQuestionsInput)input).getComponentTag(), call, (DefineRecoverQuestionsCallback)listener);
                break;
            // Kind 1 needs a PasswordRecoveryModel, a RequestValidateRecoverUser, a
            // PasswordRecoveryValidateRecoverUserInput and a ValidateRecoverUserListener.
            case 1:
                final PasswordRecoveryModel passwordRecoveryModel = (PasswordRecoveryModel) model;
                Call<ResponseValidateRecoverUser> validateRecoverUserCall = restApiService.validateRecoverUser((RequestValidateRecoverUser) request);

                passwordRecoveryModel.executeTask(((PasswordRecoveryValidateRecoverUserInput)input).getComponentTag(), validateRecoverUserCall, (ValidateRecoverUserListener) listener);
                break;
            // Every kind besides 0 and 1 lands here; for example, kind 2 or -1 loads the branches.
            default:
                final BranchesModel branchesModel = (BranchesModel) model;
                // The request must be a RequestEmpty for this cast to hold; any other request
                // object throws here.
                Call<ResponseBranches> branchesRequest = restApiService.getBranches((RequestEmpty) request);

                branchesModel.executeTask(input.getComponentTag(), branchesRequest, (BranchesCallback) listener);
        }


    }
}
