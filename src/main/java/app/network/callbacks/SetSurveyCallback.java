/*
 * Passes the result of a set-survey task to the alternatePresenter of the owning
 * UserEngagementHubModel. Failure text and ErrorObj are forwarded unchanged, the whole Response is
 * passed on success, and the Call is not used.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseSetSurvey;

import retrofit2.Call;
import retrofit2.Response;

public final class SetSurveyCallback implements BaseModel.BaseModelInterface<ResponseSetSurvey> {
    public final UserEngagementHubModel owner;

    public SetSurveyCallback(UserEngagementHubModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        // Only alternatePresenter is read, so it must be non-null on the owner when the task
        // finishes, or a NullPointerException follows.
        this.owner.alternatePresenter.onSetSurveyResponseFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseSetSurvey> call, Response<ResponseSetSurvey> responseWrapper) {
        this.owner.alternatePresenter.onSetSurveyResponseSuccess(responseWrapper);
    }
}
