/*
 * Loads the latest release notes and hands them to a ReleaseNotesView wrapped in a
 * ReleaseNotesOutput. Unlike the other presenters here, it keeps no componentTag and never shows
 * or hides loading; the view receives only result callbacks. getReleaseNotes builds a
 * ReleaseNotesModel with this presenter as listener, attaches a ReleaseNotesCallback to it, and
 * starts a LatestUpdateNotesTask through NetworkService. The model then calls one of the two
 * overridden methods.
 */
package com.obledor.android.core.features.presenters.releaseNotes;

import app.network.callbacks.LatestUpdateNotesTask;
import app.network.callbacks.ReleaseNotesCallback;
import app.network.callbacks.ReleaseNotesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ReleaseNotesPresenter<T extends ReleaseNotesView> extends BasePresenter<T> implements ReleaseNotesModel.ReleaseNotesListener {

    /**
     * Model of the most recent request; each getReleaseNotes call replaces it.
     */
    private ReleaseNotesModel releaseNotesModel;

    public void cleanCacheReleaseNotes(){
        // Removes the cached response stored under the public release-notes path.
        NetworkService.cleanResponseFromCache("public/latestUpdateNotes");
    }

    public void getReleaseNotes(BaseInput input) {
        // A null input is answered with the invalid-input failure and no request.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetReleaseNotesFailed
                    (CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        releaseNotesModel = new ReleaseNotesModel(this);
        // The callback is attached to the model before the task is created and dispatched.
        releaseNotesModel.callback = new ReleaseNotesCallback(releaseNotesModel);

        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false,
                new LatestUpdateNotesTask(releaseNotesModel, input));
    }

    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj error) {
        getViewState().onGetReleaseNotesFailed(message, error);
    }

    @Override
    public void onGetReleaseNotesSuccess(Response<ResponseLatestUpdateNotes> response) {
        // A null response forwards null rather than an empty output; otherwise the body, which
        // Retrofit leaves null on unsuccessful responses, is wrapped as is.
        if (response != null) {
            getViewState().onGetReleaseNotesSuccess(new ReleaseNotesOutput(response.body()));
        } else {
            getViewState().onGetReleaseNotesSuccess(null);
        }
    }
}
