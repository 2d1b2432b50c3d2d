/*
 * Forwards the outcome of a release-notes request to the presenter held by a ReleaseNotesModel. A
 * failure hands over the URL and ErrorObj, and a success hands over the whole Response without
 * reading it.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;

import retrofit2.Call;
import retrofit2.Response;

public final class ReleaseNotesCallback implements BaseModel.BaseModelInterface<ResponseLatestUpdateNotes> {

    public final ReleaseNotesModel model;

    public ReleaseNotesCallback(ReleaseNotesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        // The model's presenter is looked up on each result, so it must be set on the model before
        // the request finishes.
        model.presenter.onGetReleaseNotesFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseLatestUpdateNotes> call, Response<ResponseLatestUpdateNotes> response) {
        model.presenter.onGetReleaseNotesSuccess(response);
    }
}
