/*
 * Issues the statements-PDF request once NetworkService has created the BankingApi service. It
 * calls generateStatementsPdf with the stored request, and the response type is ResponseBase64.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;

public final class DocumentTransactionsPdfServiceCallback implements NetworkService.ServiceCallback {
    public final PdfDocumentsModel model;
    public final RequestDocumentTransactionsPdf request;
    public final PDFDocumentTransactionsInput input;

    public DocumentTransactionsPdfServiceCallback(PdfDocumentsModel model, RequestDocumentTransactionsPdf request, PDFDocumentTransactionsInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        Call<ResponseBase64> call = service.generateStatementsPdf(request);

        // The PdfDocumentsModel executes the call, but its transactionsPdfModel field is given as
        // the receiver, so that object, not the model itself, gets the success or failure.
        model.executeTask(input.getComponentTag(), call, model.transactionsPdfModel);
    }
}
