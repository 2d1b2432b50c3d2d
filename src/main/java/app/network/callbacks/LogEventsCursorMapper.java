package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import java.io.Serializable;

// Service callback for the identity keys request of the password recovery.
public final class LogEventsCursorMapper implements NetworkService.ServiceCallback {

    public final Object target;

    public final Serializable payload;

    public final Object extra;

    /**
     * onServiceCreated needs a PasswordRecoveryStep1Model, a RequestEmpty and an Integer. Any other
     * mix throws ClassCastException.
     */
    public LogEventsCursorMapper(Object obj, Serializable serializable, Object obj2) {
        this.target = obj;
        this.payload = serializable;
        this.extra = obj2;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        PasswordRecoveryStep1Model recoverUserModel = (PasswordRecoveryStep1Model) this.target;
        recoverUserModel.executeTask(((Integer) this.extra).intValue(), apiService.getIdentityKeys((RequestEmpty) this.payload), recoverUserModel.identityKeysCallback);
    }
}
