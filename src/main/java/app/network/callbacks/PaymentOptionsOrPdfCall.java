/*
 * Once the API service is ready, sends either a card payment option change (callType 0) or an
 * operation PDF generation request (any other value) and runs it through the model's executeTask.
 * No listener is passed in: the payment-options model listens to its own task, and the PDF model
 * supplies its operationPdfModel field. The model, request and input must match the chosen case,
 * or the casts throw ClassCastException.
 */
package app.network.callbacks;

import retrofit2.Call;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;

public final class PaymentOptionsOrPdfCall implements NetworkService.ServiceCallback {

    /**
     * 0 means the payment option change; any other value, such as 1, means the PDF request.
     */
    public final int callType;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    public PaymentOptionsOrPdfCall(BaseModel model, RequestObject request, BaseInput input, int callType) {
        this.callType = callType;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        Call call;
        switch (callType) {
            case 0:
                ChangeCardPaymentOptionsModel changeCardPaymentOptionsModel = (ChangeCardPaymentOptionsModel) model;
                call = apiService.changeCardPaymentOption((RequestChangeCardPaymentOptions) request);
                // The model is passed as its own listener, so it receives the result of the call
                // it started.
                changeCardPaymentOptionsModel.executeTask(((ChangeCardPaymentOptionsInput) input).getComponentTag().intValue(), call, changeCardPaymentOptionsModel);
                return;
            default:
                PdfDocumentsModel pdfDocumentsModel = (PdfDocumentsModel) model;
                call = apiService.generateOperationPdf((RequestDocumentOperationPdf) request);
                // The listener is read from operationPdfModel now, so whatever that field holds
                // when the service is created receives the PDF result.
                pdfDocumentsModel.executeTask(((PDFDocumentOperationInput) input).getComponentTag().intValue(), call, pdfDocumentsModel.operationPdfModel);
                return;


        }
    }
}
