/*
 * Holds three presenters for digital documents and declares a listener pair for each kind of
 * request: the document list, the document types and document printing. Each success method takes
 * the Retrofit response wrapper, and each failure method takes a message with the error body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.digitalDocuments.DigitalDocumentsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

import retrofit2.Response;

public final class DigitalDocumentsModel extends BaseModel {


    /**
     * All three fields share the DigitalDocumentsPresenter type, so the argument order alone
     * decides which presenter each field holds. The compiler cannot catch two arguments being
     * swapped.
     */
    public final DigitalDocumentsPresenter documentsPresenter;

    public final DigitalDocumentsPresenter typesPresenter;

    public final DigitalDocumentsPresenter printPresenter;

    public DigitalDocumentsModel(DigitalDocumentsPresenter documentsPresenter, DigitalDocumentsPresenter typesPresenter, DigitalDocumentsPresenter printPresenter) {
        super();
        this.documentsPresenter = documentsPresenter;
        this.typesPresenter = typesPresenter;
        this.printPresenter = printPresenter;
    }

    public interface DigitalDocumentsListener {

        void onGetDigitalDocumentsSuccess(Response<ResponseDigitalDocuments> response);

        void onGetDigitalDocumentsFailed(String message, ErrorObj errorObj);
    }

    public interface DigitalDocumentTypesListener {

        void onDigitalDocumentTypesSuccess(Response<ResponseDigitalDocumentTypes> response);

        void onDigitalDocumentTypesFailed(String message, ErrorObj errorObj);
    }

    public interface PrintDigitalDocumentListener {

        void onPrintDigitalDocumentSuccess(Response<ResponseDocumentPrint> response);

        void onPrintDigitalDocumentFailed(String message, ErrorObj errorObj);
    }
}
