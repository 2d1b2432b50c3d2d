/*
 * Builds the login call when the BankingApi service is ready and runs it through LoginModel. The
 * model supplies its own componentTag and also receives the result as the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

public final class LoginRequestCallback implements NetworkService.ServiceCallback {
    public final LoginModel model;
    public final RequestLogin request;

    public LoginRequestCallback(final LoginModel model, final RequestLogin request) {
        this.model = model;
        this.request = request;
    }

    @Override
    public final void onServiceCreated(final BankingApi service) {
        // No input object is held, so the tag comes from model.componentTag instead.
        final retrofit2.Call<ResponseLogin> loginCall = service.login(request);
        model.executeTask(model.componentTag, loginCall, model);
    }
}
