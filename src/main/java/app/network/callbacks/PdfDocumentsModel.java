/*
 * Holds the presenters and callbacks for generating PDF documents returned as Base64 responses. It
 * covers three cases: an operation, a list of transactions and a details view. Each case has its
 * own listener contract, success and failure method pair, and presenter field.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

public final class PdfDocumentsModel extends BaseModel {


    public interface OperationPdfCallback {

        void onGenerateDocumentOperationPdfSuccess(Response<ResponseBase64> response);

        void onGenerateDocumentOperationPdfFailed(String tag, ErrorObj error);
    }

    public interface TransactionsPdfCallback {

        void onGenerateDocumentTransactionsPdfSuccess(Response<ResponseBase64> response);

        void onGenerateDocumentTransactionsPdfFailed(String tag, ErrorObj error);
    }

    public interface DetailsPdfCallback {

        void onGenerateDocumentDetailsPdfSuccess(Response<ResponseBase64> response);

        void onGenerateDocumentDetailsPdfFailed(String tag, ErrorObj error);
    }

    /**
     * All three presenters are fixed at construction. The same instance may be passed for all
     * three.
     */
    public final PDFDocumentsPresenter presenter;
    public final PDFDocumentsPresenter transactionsPresenter;
    public final PDFDocumentsPresenter detailsPresenter;

    /**
     * These three callback fields are not final and the constructor does not set them. Each stays
     * null until it is assigned, so reading one earlier gives null.
     */
    public DocumentTransactionsPdfCallback transactionsPdfModel;
    public DocumentPdfCallback detailsPdfModel;
    public GenerateDocumentPdfCallback operationPdfModel;

    public PdfDocumentsModel(PDFDocumentsPresenter presenter, PDFDocumentsPresenter transactionsPresenter,
                             PDFDocumentsPresenter detailsPresenter) {
        this.presenter = presenter;
        this.transactionsPresenter = transactionsPresenter;
        this.detailsPresenter = detailsPresenter;
    }
}
