/*
 * Asks the backend for three kinds of PDF: document details, a transactions statement and a single
 * operation. It then hands the base64 response or the error to the attached view. The three
 * generate methods follow the same steps. They reject a null input, record the input's component
 * tag and build a fresh PdfDocumentsModel that calls back into this presenter. They show loading
 * when no tasks are pending, attach the matching response callback to the model, and dispatch the
 * request through the NetworkService singleton. The success and failure overrides are called back
 * through that model. They hide loading only when BaseModel reports no pending tasks for the
 * stored tag, then forward the result to the view.
 */
package com.obledor.android.core.features.presenters.pdf;

import app.network.callbacks.RequestDispatcher;
import app.network.callbacks.DocumentPdfCallback;
import app.network.callbacks.PaymentOptionsOrPdfCall;
import app.network.callbacks.GenerateDocumentPdfCallback;
import app.network.callbacks.PdfDocumentsModel;
import app.network.callbacks.DocumentTransactionsPdfServiceCallback;
import app.network.callbacks.DocumentTransactionsPdfCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.pdf.PDFDocumentsView;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PDFDocumentsPresenter<T extends PDFDocumentsView> extends BasePresenter<T> implements PdfDocumentsModel.DetailsPdfCallback, PdfDocumentsModel.TransactionsPdfCallback, PdfDocumentsModel.OperationPdfCallback {

    /**
     * Replaced on every generate call; the dispatched request reports back through whichever model
     * was current when it was sent.
     */
    private PdfDocumentsModel pdfModel;

    /**
     * Holds the tag of the most recent request, and all six result handlers read it. A second
     * request started before the first completes overwrites it, so the first request's result is
     * checked against the second request's tag.
     */
    private Integer componentTag;

    /**
     * Builds a details-PDF request from the input's print id, operation number, title and
     * elements, with the fixed format "pdf" and template "GenericProof".
     */
    public void generateDocumentDetailsPdf(PDFDocumentDetailsInput input) {
        // A null input never reaches the network; the view gets the failure callback at once with
        // code "5" and the localized invalid-input message.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGenerateDocumentDetailsPdfFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        // The presenter is passed three times because it implements all three PdfDocumentsModel
        // callback interfaces.
        pdfModel = new PdfDocumentsModel(this, this, this);
        // Skips showLoading when the tag already has pending work, so overlapping requests on one
        // component do not stack loading indicators.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The model's details handler must be set before dispatch, because the dispatcher receives
        // pdfModel and routes the response through it.
        pdfModel.detailsPdfModel = new DocumentPdfCallback(pdfModel);
        RequestDetailsPdf pdf = new RequestDetailsPdf(input.getExtendedProperties(), "pdf", "GenericProof",
                input.getPrintId(), input.getOperationNumber(), input.getTitle(), input.getElements());
        // With a null base map, the headers sent are just the input's custom extra headers as
        // merged by BaseModel.
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, true, new RequestDispatcher(pdfModel, pdf, input, 1));
    }

    /**
     * A null Response is passed on as a null body instead of being dropped, so the view still
     * learns that the request finished.
     */
    @Override
    public void onGenerateDocumentDetailsPdfSuccess(Response<ResponseBase64> documentDetailsPdfResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (documentDetailsPdfResponse != null) {
            getViewState().onGenerateDocumentDetailsPdfSuccess(documentDetailsPdfResponse.body());
        } else {
            getViewState().onGenerateDocumentDetailsPdfSuccess(null);
        }
    }

    @Override
    public void onGenerateDocumentDetailsPdfFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenerateDocumentDetailsPdfFailed(message, errorObj);
    }

    /**
     * Drops the cached response stored under the generateDocument path, so the next details
     * request is not answered from cache.
     */
    public void cleanCacheGenerateDocument() {
        NetworkService.cleanResponseFromCache("private/documents/generateDocument");
    }

    /**
     * Same sequence as the details flow, but the request carries title, type and the input's own
     * payload. It is sent through a DocumentTransactionsPdfServiceCallback, which takes no
     * trailing number.
     */
    public void generateDocumentTransactionsPdf(PDFDocumentTransactionsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGenerateDocumentTransactionsPdfFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        pdfModel = new PdfDocumentsModel(this, this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        pdfModel.transactionsPdfModel = new DocumentTransactionsPdfCallback(pdfModel);
        RequestDocumentTransactionsPdf pdf = new RequestDocumentTransactionsPdf(input.getExtendedProperties(),
                input.getTitle(), input.getType(), input.getInput());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, true, new DocumentTransactionsPdfServiceCallback(pdfModel, pdf, input));
    }

    @Override
    public void onGenerateDocumentTransactionsPdfSuccess(Response<ResponseBase64> documentTransactionsPdfResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (documentTransactionsPdfResponse != null) {
            getViewState().onGenerateDocumentTransactionsPdfSuccess(documentTransactionsPdfResponse.body());
        } else {
            getViewState().onGenerateDocumentTransactionsPdfSuccess(null);
        }
    }

    @Override
    public void onGenerateDocumentTransactionsPdfFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenerateDocumentTransactionsPdfFailed(message, errorObj);
    }

    /**
     * Drops the cached response under the statements-PDF path used by the transactions flow.
     */
    public void cleanCacheStatementsPdf() {
        NetworkService.cleanResponseFromCache("private/documents/generateStatementsDocumentPDF");
    }

    /**
     * Unlike the other two flows, this one passes false as the second createWithCallback argument
     * and sends only the operation id and subject name.
     */
    public void generateDocumentOperationPdf(PDFDocumentOperationInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGenerateDocumentOperationPdfFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        pdfModel = new PdfDocumentsModel(this, this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        pdfModel.operationPdfModel = new GenerateDocumentPdfCallback(pdfModel);
        RequestDocumentOperationPdf pdf = new RequestDocumentOperationPdf(input.getExtendedProperties(),
                input.getOperationId(), input.getSubjectName());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, false, new PaymentOptionsOrPdfCall(pdfModel, pdf, input, 1));
    }

    /**
     * Mirrors the other success handlers: hide loading if nothing is pending for the tag, then
     * forward the body or null.
     */
    @Override
    public void onGenerateDocumentOperationPdfSuccess(Response<ResponseBase64> operationPdfResponse) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (operationPdfResponse != null) {
            getViewState().onGenerateDocumentOperationPdfSuccess(operationPdfResponse.body());
        } else {
            getViewState().onGenerateDocumentOperationPdfSuccess(null);
        }
    }

    @Override
    public void onGenerateDocumentOperationPdfFailed(String message, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenerateDocumentOperationPdfFailed(message, errorObj);
    }
}
