/*
 * Routes the set-cookies task outcome to the SetCookiesModel's presenter. It forwards the Response
 * unchecked on success and the tag and ErrorObj unchanged on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import retrofit2.Call;
import retrofit2.Response;

public final class SetCookiesCallback implements BaseModel.BaseModelInterface<ResponseSetCookies> {

    public final SetCookiesModel model;

    public SetCookiesCallback(SetCookiesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseSetCookies> call, Response<ResponseSetCookies> response) {
        // No body check is made, so a null body reaches the presenter as a success.
        this.model.presenter.onSetCookiesSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        this.model.presenter.onSetCookiesFailed(tag, error);
    }
}
