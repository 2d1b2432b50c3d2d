/*
 * Passes the result of the document details PDF request to the details presenter of the owning
 * PdfDocumentsModel: either the failure message with its error object or the whole Base64
 * response, unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

public final class DocumentPdfCallback implements BaseModel.BaseModelInterface<ResponseBase64> {

    /**
     * detailsPresenter is read from this model on each result, so it must be set before a result
     * arrives; if it is null, a NullPointerException is thrown.
     */
    public final PdfDocumentsModel model;

    public DocumentPdfCallback(PdfDocumentsModel pdfDocumentsModel) {
        this.model = pdfDocumentsModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.detailsPresenter.onGenerateDocumentDetailsPdfFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> responseWrapper) {
        this.model.detailsPresenter.onGenerateDocumentDetailsPdfSuccess(responseWrapper);
    }
}
