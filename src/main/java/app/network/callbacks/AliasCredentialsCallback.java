/*
 * Relays the outcome of the alias available-credentials request to model.aliasCallback. On a
 * success that has a body, it first builds an AliasAvailableCredentialsOutput from the response
 * and stores it in the SessionInformation singleton, so code reacting to the success callback can
 * read that value from the session.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;

import retrofit2.Call;
import retrofit2.Response;

public final class AliasCredentialsCallback implements BaseModel.BaseModelInterface<ResponseListGroupCredential> {
    public final LoginModel model;

    public AliasCredentialsCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.aliasCallback.onGetAliasAvailableCredentialsFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseListGroupCredential> call, Response<ResponseListGroupCredential> response) {
        // Cache the available credentials in the session before notifying the listener
        if (response.body() != null) {
            // Error, status and headers come from the body itself, while extended properties and
            // group credentials come from body.getResult().
            AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = new AliasAvailableCredentialsOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult().getGroupCredentials());
            SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(aliasAvailableCredentialsOutput);
        }
        // This runs whether or not there is a body; when the body is null the session keeps its
        // previous value and the listener still gets the raw response.
        model.aliasCallback.onGetAliasAvailableCredentialsSuccess(response);
    }
}
