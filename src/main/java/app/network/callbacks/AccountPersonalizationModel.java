/*
 * Acts as its own network task callback for the account personalization call. A request object
 * hands it to executeTask as the listener, and each outcome goes to the presenter unchanged.
 * Failures pass the message and error object. Successes pass the whole Retrofit response, so
 * status and headers stay available to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

import retrofit2.Call;
import retrofit2.Response;

public final class AccountPersonalizationModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseAccountPersonalization> {

    public interface AccountPersonalizationListener {
        void onAccountPersonalizationFailed(String str, ErrorObj errorObj);
        void onAccountPersonalizationSuccess(Response<ResponseAccountPersonalization> responseWrapper);
    }

    /**
     * Receives every outcome. It is set once at construction, so one model serves one presenter.
     */
    public final AccountPersonalizationPresenter presenter;

    public AccountPersonalizationModel(AccountPersonalizationPresenter accountPersonalizationPresenter) {
        this.presenter = accountPersonalizationPresenter;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.presenter.onAccountPersonalizationFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseAccountPersonalization> call, Response<ResponseAccountPersonalization> responseWrapper) {
        this.presenter.onAccountPersonalizationSuccess(responseWrapper);
    }
}
