/*
 * Forwards the result of a document PDF generation request, typed as ResponseBase64, to the owning
 * PdfDocumentsModel's presenter. It passes the message and error on failure and the full Retrofit
 * response on success, leaving any decoding of the body to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

public final class GenerateDocumentPdfCallback implements BaseModel.BaseModelInterface<ResponseBase64> {
    public final PdfDocumentsModel owner;

    public GenerateDocumentPdfCallback(PdfDocumentsModel pdfDocumentsModel) {
        this.owner = pdfDocumentsModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.presenter.onGenerateDocumentOperationPdfFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
        this.owner.presenter.onGenerateDocumentOperationPdfSuccess(response);
    }

}
