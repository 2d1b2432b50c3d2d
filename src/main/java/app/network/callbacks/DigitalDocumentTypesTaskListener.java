/*
 * Sends the outcome of the digital document types request to the typesPresenter of its owning
 * DigitalDocumentsModel. Both methods only delegate, and the owner's presenter field is read when
 * the result arrives, not at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;

import retrofit2.Call;
import retrofit2.Response;

public final class DigitalDocumentTypesTaskListener implements BaseModel.BaseModelInterface<ResponseDigitalDocumentTypes> {

    public final DigitalDocumentsModel owner;


    public DigitalDocumentTypesTaskListener(DigitalDocumentsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseDigitalDocumentTypes> apiCall, Response<ResponseDigitalDocumentTypes> response) {
        // owner is dereferenced with no null check, so it must be set when the task completes.
        owner.typesPresenter.onDigitalDocumentTypesSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.typesPresenter.onDigitalDocumentTypesFailed(errorMessage, genericError);
    }
}
