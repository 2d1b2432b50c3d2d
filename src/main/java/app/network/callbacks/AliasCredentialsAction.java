/*
 * Serves either as a network-service callback that starts the alias-credentials request for
 * LoginModel, or as a button listener that forwards a cancel-operation click to
 * OwnPendingOperationsManagerFragment. Only the method matching the constructor's arguments can
 * run, because the other method's casts throw ClassCastException.
 */
package app.network.callbacks;

import app.alert.ButtonClickListener;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

// Shared by two unrelated uses; what the three fields hold depends on which one created the instance.
public final class AliasCredentialsAction
        implements
            NetworkService.ServiceCallback,
            ButtonClickListener {

    public final Object input;
    public final Object owner;
    public final Object request;

    public AliasCredentialsAction(Object owner, Object request, Object input) {
        this.owner = owner;
        this.request = request;
        this.input = input;
    }

    /**
     * Needs owner to be a LoginModel, request a RequestAliasAvailableCredentials and input an
     * AliasAvailableCredentialsInput. The result goes to the model's aliasTask handler under the
     * input's component tag.
     */
    @Override
    public void onServiceCreated(BankingApi api) {
        LoginModel model = (LoginModel) owner;
        // Throws NullPointerException here when owner is null, before any request is built.
        model.getClass();
        retrofit2.Call<ResponseListGroupCredential> call = api.getAliasAvailableCredentials(
                (RequestAliasAvailableCredentials) request);
        model.executeTask(((AliasAvailableCredentialsInput) input).getComponentTag().intValue(),
                call, model.aliasTask);
    }

    /**
     * Needs owner to be the fragment, request an Integer and input a ResponseManagerResult.
     */
    @Override
    public void buttonClicked() {
        OwnPendingOperationsManagerFragment.handleCancelOperationClick(
                ((OwnPendingOperationsManagerFragment) owner), (Integer) request,
                (ResponseManagerResult) input);
    }
}
