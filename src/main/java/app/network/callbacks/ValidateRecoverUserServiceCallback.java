/*
 * Runs once NetworkService has the API service ready. It builds the validate-recover-user call
 * from the stored request and passes it to the model's executeTask with the stored component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;

public final class ValidateRecoverUserServiceCallback implements NetworkService.ServiceCallback {

    public final PasswordRecoveryStep1Model model;

    public final RequestValidateRecoverUser request;

    public final Integer componentTag;

    public ValidateRecoverUserServiceCallback(PasswordRecoveryStep1Model recoverUserModel, RequestValidateRecoverUser requestValidateRecoverUser, Integer num) {
        this.model = recoverUserModel;
        this.request = requestValidateRecoverUser;
        this.componentTag = num;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // The callback is read from the model at this moment, not captured when this object was
        // built, so validateUserCallback must be set by then.
        this.model.executeTask(this.componentTag.intValue(), apiService.validateRecoverUser(this.request), this.model.validateUserCallback);
    }
}
