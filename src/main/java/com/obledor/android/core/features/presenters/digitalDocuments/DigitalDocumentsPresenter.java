/*
 * Loads a customer's digital documents, the list of document types, and document print results,
 * and passes each outcome to a Moxy view. Each public request method rejects null input, stores
 * the input's component tag, builds a fresh DigitalDocumentsModel with this presenter as all of
 * its listeners, shows loading unless tasks are pending for that tag, and submits a task to
 * NetworkService. The model reports back through the listener methods below. Each of those hides
 * loading under the same pending-task check and forwards the response body or the error to the
 * view. The component tag is the only state shared between a request and its callbacks.
 */
package com.obledor.android.core.features.presenters.digitalDocuments;

import app.network.callbacks.PrintDigitalDocumentCallback;
import app.network.callbacks.DigitalDocumentsRequest;
import app.network.callbacks.DigitalDocumentTypesTaskListener;
import app.network.callbacks.DigitalDocumentsModel;
import app.network.callbacks.DigitalDocumentsCallback;
import app.network.callbacks.ProductExecuteOrDocumentPrintTask;
import app.network.callbacks.DigitalDocumentTypesCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDigitalDocuments;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDocumentPrint;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Generic over the view type so a subclass can bind a wider DigitalDocumentsView. The three
 * implemented listener interfaces are how the model reports the list, types and print requests
 * back here.
 */
@InjectViewState
public class DigitalDocumentsPresenter<T extends DigitalDocumentsView> extends BasePresenter<T> implements DigitalDocumentsModel.DigitalDocumentsListener,
        DigitalDocumentsModel.DigitalDocumentTypesListener, DigitalDocumentsModel.PrintDigitalDocumentListener {

    private static final String TAG = "DigitalDocumentsPresenter";

    /**
     * Replaced on every request that passes validation. The same instance goes into the request
     * task and into its callback, so results reach this presenter through it.
     */
    private DigitalDocumentsModel digitalDocumentsModel;
    /**
     * Set by whichever request method ran last and read by every success and failure callback to
     * decide on hiding loading. It stays null until a request passes the null check.
     */
    private Integer componentTag;

    public DigitalDocumentsPresenter() {
    }

    /**
     * Fetches one page of documents for the given type and date range. The customer id comes from
     * the session singleton, not from the input. A null input is reported through
     * onGetDigitalDocumentsFailed without touching the network, the tag or the model.
     */
    public void getDigitalDocuments(DigitalDocumentsInput digitalDocumentsInput) {

        /*
         * check if digitalDocumentsInput is null.
         */
        if (digitalDocumentsInput == null) {
            // The localized invalid-input message goes into the error object and is also passed to
            // the view as the custom message.
            ErrorObj errorObj = new ErrorObj(
                    "5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input)
                    , null, false);
            getViewState().onGetDigitalDocumentsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        /*
         * Store component tag needed for pending task management.
         */
        componentTag = digitalDocumentsInput.getComponentTag();

        /*
        * Model
        */
        digitalDocumentsModel = new DigitalDocumentsModel(this, this, this);

        // The callbacks repeat this same existPendingTasks test before hiding loading, so showing
        // and hiding follow the same rule for a given tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            // Loading
            getViewState().showLoading();
        }

        /*
         * Network Call.
         */
        RequestDigitalDocuments requestDigitalDocuments =
                new RequestDigitalDocuments(digitalDocumentsInput.getExtendedProperties(),digitalDocumentsInput.getType(),
                        SessionInformation.getSingleton().getCustomerId(), digitalDocumentsInput.getDateFrom(), digitalDocumentsInput.getDateTo(),digitalDocumentsInput.getPageIndex(), digitalDocumentsInput.getPageSize());


        // Headers start from null and take only the input's custom extra headers through
        // mergeMaps.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, digitalDocumentsInput.getCustomExtraHeaders());

        // The callback is bound to the same model as the task, so the list outcome comes back
        // through onGetDigitalDocumentsSuccess or onGetDigitalDocumentsFailed.
        NetworkService.getInstance().createWithCallback(headers, false,
                new DigitalDocumentsRequest(digitalDocumentsModel, requestDigitalDocuments, digitalDocumentsInput, new DigitalDocumentsCallback(digitalDocumentsModel)));

    }

    /**
     * Asks for a print of one document, identified by name, date and type, for the session
     * customer. It follows the same order as getDigitalDocuments: validate, store the tag, build
     * the model, show loading, then submit.
     */
    public void printDigitalDocument(PrintDigitalDocumentInput printDigitalDocumentInput) {

        /*
         * check if printDigitalDocumentInput is null.
         */
        if (printDigitalDocumentInput == null) {
            ErrorObj errorObj = new ErrorObj(
                    "5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input)
                    , null, false);
            getViewState().onPrintDigitalDocumentFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        /*
         * Store component tag needed for pending task management.
         */
        componentTag = printDigitalDocumentInput.getComponentTag();

        /*
        * Model
        */
        digitalDocumentsModel = new DigitalDocumentsModel(this, this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            // Loading
            getViewState().showLoading();
        }

        /*
         * Network Call.
         */
        RequestDocumentPrint requestDocumentPrint =
                new RequestDocumentPrint(printDigitalDocumentInput.getExtendedProperties(), printDigitalDocumentInput.getDigitalDocumentName(),
                        printDigitalDocumentInput.getDigitalDocumentDate(), printDigitalDocumentInput.getDigitalDocumentType(), SessionInformation.getSingleton().getCustomerId());


        HashMap<String, String> headers = BaseModel.mergeMaps(null, printDigitalDocumentInput.getCustomExtraHeaders());

        // Unlike the list request, this passes true as the createWithCallback flag and gives the
        // task a trailing argument of 1.
        NetworkService.getInstance().createWithCallback(headers, true,
                new ProductExecuteOrDocumentPrintTask(digitalDocumentsModel, requestDocumentPrint, printDigitalDocumentInput, new PrintDigitalDocumentCallback(digitalDocumentsModel), 1));

    }


    /**
     * Fetches the available document types. The request body carries only the input's extended
     * properties, so any BaseInput is accepted.
     */
    public void getDigitalDocumentTypes(BaseInput digitalDocumentsTypesInput) {

        /*
         * check if digitalDocumentsTypesInput is null.
         */
        if (digitalDocumentsTypesInput == null) {
            ErrorObj errorObj = new ErrorObj(
                    "5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input)
                    , null, false);
            getViewState().onDigitalDocumentTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        /*
         * Store component tag needed for pending task management.
         */
        componentTag = digitalDocumentsTypesInput.getComponentTag();

        /*
        * Model
        */
        digitalDocumentsModel = new DigitalDocumentsModel(this, this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            // Loading
            getViewState().showLoading();
        }

        /*
         * Network Call.
         */
        RequestEmpty requestDigitalDocuments =
                new RequestEmpty(digitalDocumentsTypesInput.getExtendedProperties());


        HashMap<String, String> headers = BaseModel.mergeMaps(null, digitalDocumentsTypesInput.getCustomExtraHeaders());

        // Also passes true as the createWithCallback flag. The task is built around the model and
        // a DigitalDocumentTypesTaskListener.
        NetworkService.getInstance().createWithCallback(headers, true,
                new DigitalDocumentTypesCallback(digitalDocumentsModel, requestDigitalDocuments, digitalDocumentsTypesInput, new DigitalDocumentTypesTaskListener(digitalDocumentsModel)));

    }

    /**
     * Asks NetworkService to drop the response cached under the document-types path. The print
     * path is cleared separately below.
     */
    public void cleanCacheDigitalDocumentTypes() {
        NetworkService.cleanResponseFromCache("private/documents/getDigitalDocumentTypes");
    }

    /**
     * Clears only the print path. It leaves the cached document types as they are.
     */
    public void cleanCacheDocumentPrint() {
        NetworkService.cleanResponseFromCache("private/documents/documentPrint");
    }

    /**
     * Hides loading only if nothing is pending for the stored tag, then gives the view the body. A
     * null wrapper yields null, and Retrofit's body() is also null for an unsuccessful HTTP
     * status, so the view must handle null.
     */
    @Override
    public void onGetDigitalDocumentsSuccess(Response<ResponseDigitalDocuments> responseDigitalDocumentsWrapper) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseDigitalDocumentsWrapper != null) {
            getViewState().onGetDigitalDocumentsSuccess(responseDigitalDocumentsWrapper.body());
            return;
        }
        getViewState().onGetDigitalDocumentsSuccess(null);
    }

    /**
     * Passes the model's message and error through unchanged after the same loading check.
     */
    @Override
    public void onGetDigitalDocumentsFailed(String customMessage, ErrorObj errorObj) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetDigitalDocumentsFailed(customMessage, errorObj);
    }


    /**
     * Same pattern as the list success. A null wrapper or a null body both reach the view as null.
     */
    @Override
    public void onPrintDigitalDocumentSuccess(Response<ResponseDocumentPrint> responseDocumentPrintWrapper) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseDocumentPrintWrapper != null) {
            getViewState().onPrintDigitalDocumentSuccess(responseDocumentPrintWrapper.body());
            return;
        }
        getViewState().onPrintDigitalDocumentSuccess(null);
    }

    /**
     * Failure path for printing. It forwards the message and error object as given.
     */
    @Override
    public void onPrintDigitalDocumentFailed(String customMessage, ErrorObj errorObj) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onPrintDigitalDocumentFailed(customMessage, errorObj);
    }

    /**
     * Success path for the types request. It follows the same null handling as the other two
     * successes.
     */
    @Override
    public void onDigitalDocumentTypesSuccess(Response<ResponseDigitalDocumentTypes> responseDigitalDocumentTypesResponseWrapper) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseDigitalDocumentTypesResponseWrapper != null) {
            getViewState().onDigitalDocumentTypesSuccess(responseDigitalDocumentTypesResponseWrapper.body());
            return;
        }
        getViewState().onDigitalDocumentTypesSuccess(null);
    }

    /**
     * Failure path for the types request. It also serves as the target of the null-input rejection
     * above.
     */
    @Override
    public void onDigitalDocumentTypesFailed(String customMessage, ErrorObj errorObj) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onDigitalDocumentTypesFailed(customMessage, errorObj);
    }

}
