/*
 * Passes the security configurations result to the LoginModel's securityConfigurationsPresenter,
 * which is read from the model each time a result arrives. Success forwards the full Retrofit
 * response; failure forwards the message and ErrorObj. No filtering or state change happens here.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

/**
 * {@link BaseModel.BaseModelInterface} callback for Security configurations request.
 *
 */
public final class SecurityConfigurationsCallback implements BaseModel.BaseModelInterface<ResponseSecurityConfigurations> {

    /**
     * Supplies the presenter for both outcomes.
     */
    public final LoginModel model;

    public SecurityConfigurationsCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.securityConfigurationsPresenter.onGetSecurityConfigurationsFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSecurityConfigurations> call, Response<ResponseSecurityConfigurations> response) {
        model.securityConfigurationsPresenter.onGetSecurityConfigurationsSuccess(response);
    }
}
