/*
 * Forwards the result of generating the transactions PDF document to the transactionsPresenter of
 * the PDF documents model. It passes the Base64 response on success and the message with the error
 * body on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

public final class DocumentTransactionsPdfCallback implements BaseModel.BaseModelInterface<ResponseBase64> {
    public final PdfDocumentsModel model;

    public DocumentTransactionsPdfCallback(PdfDocumentsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> responseWrapper) {
        // The Base64 payload is not decoded here; the presenter gets the whole Retrofit response.
        model.transactionsPresenter.onGenerateDocumentTransactionsPdfSuccess(responseWrapper);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorBody) {
        model.transactionsPresenter.onGenerateDocumentTransactionsPdfFailed(errorMessage, errorBody);
    }
}
