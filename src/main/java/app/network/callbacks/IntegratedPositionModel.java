/*
 * Serves as both the model and its own task handler for the integrated-position request,
 * forwarding each failure or success straight to the IntegratedPositionPresenter it was built
 * with. It also declares a callback interface whose two methods mirror the presenter calls made
 * here.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;

import retrofit2.Call;
import retrofit2.Response;

public final class IntegratedPositionModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseIntegratedPosition> {

    public final IntegratedPositionPresenter presenter;

    public IntegratedPositionModel(IntegratedPositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskFailed(String errorKey, ErrorObj errorObj) {
        this.presenter.onGetIntegratedPositionFailed(errorKey, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseIntegratedPosition> call, Response<ResponseIntegratedPosition> response) {
        // The raw response is passed on without checking its body.
        this.presenter.onGetIntegratedPositionSuccess(response);
    }

    /**
     * Success takes the raw Retrofit response; failure takes an error key and an error object.
     */
    public interface IntegratedPositionCallback {
        void onGetIntegratedPositionSuccess(Response<ResponseIntegratedPosition> response);

        void onGetIntegratedPositionFailed(String errorKey, ErrorObj errorObj);
    }
}
