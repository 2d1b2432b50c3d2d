/*
 * Delivers the print-document task result to the printPresenter of the given
 * DigitalDocumentsModel. Failure passes the message and error, and success passes the full
 * Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

public final class PrintDigitalDocumentCallback implements BaseModel.BaseModelInterface<ResponseDocumentPrint> {

    public final DigitalDocumentsModel model;

    public PrintDigitalDocumentCallback(DigitalDocumentsModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        // printPresenter is fetched through the model when the result arrives, not when this
        // callback is built.
        model.printPresenter.onPrintDigitalDocumentFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseDocumentPrint> call,
            retrofit2.Response<ResponseDocumentPrint> response) {
        model.printPresenter.onPrintDigitalDocumentSuccess(response);
    }
}
