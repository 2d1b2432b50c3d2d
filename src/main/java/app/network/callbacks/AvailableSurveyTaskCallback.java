/*
 * Relays the outcome of the available-survey request to the presenter held by the given
 * UserEngagementHubModel, passing failures with their error key and error object and successes
 * with the raw Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseAvailableSurvey;

import retrofit2.Call;
import retrofit2.Response;

public final class AvailableSurveyTaskCallback implements BaseModel.BaseModelInterface<ResponseAvailableSurvey> {

    public final UserEngagementHubModel model;

    public AvailableSurveyTaskCallback(UserEngagementHubModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String errorKey, ErrorObj errorObj) {
        this.model.presenter.onGetAvailableSurveyFailed(errorKey, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseAvailableSurvey> call, Response<ResponseAvailableSurvey> response) {
        // The response goes on as is; any check of its body is left to the presenter.
        this.model.presenter.onGetAvailableSurveySuccess(response);
    }
}
