/*
 * Forwards the outcome of a digital-documents request to the documentsPresenter held by a
 * DigitalDocumentsModel. A failure hands over the request URL and the ErrorObj, and a success
 * hands over the whole Response without inspecting it.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;

import retrofit2.Call;
import retrofit2.Response;

public final class DigitalDocumentsCallback implements BaseModel.BaseModelInterface<ResponseDigitalDocuments> {
    public final DigitalDocumentsModel model;

    public DigitalDocumentsCallback(DigitalDocumentsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        // No retry or error mapping happens here; the presenter gets the failure exactly as
        // reported.
        model.documentsPresenter.onGetDigitalDocumentsFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseDigitalDocuments> call, Response<ResponseDigitalDocuments> response) {
        model.documentsPresenter.onGetDigitalDocumentsSuccess(response);
    }
}
