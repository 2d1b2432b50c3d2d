/*
 * Holds the release notes presenter and a callback slot, and declares the release notes result
 * contract. A failure carries a message and an error object, and a success carries the Retrofit
 * response wrapping the latest update notes.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;

import retrofit2.Response;

public final class ReleaseNotesModel extends BaseModel {
    /**
     * Not final and not set by the constructor, so it starts null.
     */
    public ReleaseNotesCallback callback;
    /**
     * Fixed at construction.
     */
    public final ReleaseNotesPresenter presenter;

    public interface ReleaseNotesListener {
        void onGetReleaseNotesFailed(String str, ErrorObj errorObj);

        void onGetReleaseNotesSuccess(Response<ResponseLatestUpdateNotes> responseWrapper);
    }

    public ReleaseNotesModel(ReleaseNotesPresenter presenter2) {
        this.presenter = presenter2;
    }
}
