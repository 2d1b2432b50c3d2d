/*
 * Logs the user out and clears the local session state once the server confirms. logout first
 * empties the NetworkService cache, then sends an empty request through an EmptyRequestTask given
 * this model. On success it clears cookies, marks the user as logged out, resets the dashboard
 * flags and only then notifies the listener. On failure it only passes the error on, so cookies
 * and session flags stay as they were.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class LogoutModel extends BaseModel<ResponseLogout> implements BaseModel.BaseModelInterface<ResponseLogout> {

    public final BasePresenter presenter;

    public LogoutModel(LogoutListener listener) {
        super();
        // The listener is stored as a BasePresenter and cast back to LogoutListener on each
        // result. The object passed in must therefore implement both types, or a
        // ClassCastException is thrown.
        presenter = (BasePresenter) listener;
    }

    public void logout(BaseInput input) {
        //clear any cached responses
        NetworkService.cleanCache();

        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // Logout takes no caller headers, so null is passed where other models pass extraHeaders.
        HashMap<String, String> headers = mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new EmptyRequestTask(this, request));
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        ((LogoutListener) presenter).onLogoutFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLogout> call, Response<ResponseLogout> response) {
        // Local state is cleared before the listener is called, so onLogoutSuccess already sees
        // the user as logged out.
        NetworkService.cleanCookies();
        SessionInformation.getSingleton().setIsUserLogged(false);
        SessionInformation.getSingleton().setHasPassedDashboardOnce(false);
        SessionInformation.getSingleton().resetDashboardPopUpInfo();
        ((LogoutListener) presenter).onLogoutSuccess(response);
    }

    public interface LogoutListener {

        void onLogoutSuccess(Response<ResponseLogout> response);

        void onLogoutFailed(String url, ErrorObj error);
    }
}
