/*
 * Sends e-mails for the session customer, either with attachment elements for a print or about a
 * single operation, and relays the outcome to a Moxy view. Both request methods reject null input
 * through their failure method, store the input's component tag and create a new
 * EmailDocumentsModel with this presenter as both listeners. Next they show loading unless tasks
 * are pending for that tag, and submit a task whose SendEmailCallback is bound to the model. The
 * model's success or failure call lands back here, hides loading under the same tag check and
 * passes the body or error to the view.
 */
package com.obledor.android.core.features.presenters.email;

import app.network.callbacks.EmailDocumentsModel;
import app.network.callbacks.SendEmailCallback;
import app.network.callbacks.FavoriteOrEmailAttachmentTask;
import app.network.callbacks.CartFavoriteEmailOperationTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.email.EmailDocumentsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.email.RequestEmailWithAttachment;
import com.obledor.android.core.model.network.request.email.RequestSendEmailOperation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Implements both model callback interfaces, so one model built with this presenter twice can
 * report either kind of e-mail request.
 */
@InjectViewState
public class EmailDocumentsPresenter<T extends EmailDocumentsView> extends BasePresenter<T> implements EmailDocumentsModel.EmailOperationCallback,
        EmailDocumentsModel.EmailAttachmentCallback {

    /**
     * Rebuilt on each request that passes the null check, then handed to both the task and its
     * SendEmailCallback.
     */
    private EmailDocumentsModel emailModel;
    /**
     * Written by the most recent request and read by all four callbacks when deciding whether to
     * hide loading.
     */
    private Integer componentTag;

    public EmailDocumentsPresenter() {
    }

    /**
     * Hides loading if no task is pending for the stored tag, then gives the view the generic
     * body, or null when the wrapper is null or the HTTP status was unsuccessful.
     */
    @Override
    public void onSendEmailWithAttachmentSuccess(Response<ResponseGeneric> responseGenericWrapper) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseGenericWrapper != null) {
            getViewState().onSendEmailWithAttachmentSuccess(responseGenericWrapper.body());
            return;
        }
        getViewState().onSendEmailWithAttachmentSuccess(null);
    }

    /**
     * Forwards the model's failure unchanged. It is also the path a null attachment input takes.
     */
    @Override
    public void onSendEmailWithAttachmentFailed(String customMessage, ErrorObj errorObj) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSendEmailWithAttachmentFailed(customMessage, errorObj);
    }


    /**
     * Sends elements, recipients, print id and title from the input. The kind is fixed to
     * "GenericProof", and the sender name is read from the session customer name.
     */
    public void sendEmailWithAttachment(EmailDocumentAttachmentInput emailDocumentAttachmentInput) {

        /*
         * check if emailDocumentAttachmentInput is null.
         */
        if (emailDocumentAttachmentInput == null) {
            ErrorObj errorObj = new ErrorObj(
                    "5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendEmailWithAttachmentFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        /*
         * Store component tag needed for pending task management.
         */
        componentTag = emailDocumentAttachmentInput.getComponentTag();

        /*
        * Model
        */
        emailModel = new EmailDocumentsModel(this, this);

        // The same existPendingTasks test guards the hiding in the callbacks, so loading is shown
        // and hidden under one rule per tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            // Loading
            getViewState().showLoading();
        }

        /*
         * Network Call.
         */
        RequestEmailWithAttachment requestEmailWithAttachment =
                new RequestEmailWithAttachment(emailDocumentAttachmentInput.getExtendedProperties(), "GenericProof",
                        emailDocumentAttachmentInput.getElements(), emailDocumentAttachmentInput.getEmailTo(),
                        emailDocumentAttachmentInput.getPrintId(), SessionInformation.getSingleton().getCustomerName(), emailDocumentAttachmentInput.getTitle());

        // Only the input's custom extra headers are sent; mergeMaps starts from null.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, emailDocumentAttachmentInput.getCustomExtraHeaders());

        // The task takes the model, request, original input, a SendEmailCallback and a trailing
        // argument of 1.
        NetworkService.getInstance().createWithCallback(headers, false,
                new FavoriteOrEmailAttachmentTask(emailModel, requestEmailWithAttachment, emailDocumentAttachmentInput, new SendEmailCallback(emailModel), 1));

    }

    /**
     * Success path for the operation e-mail. It handles null the same way as the attachment
     * success.
     */
    @Override
    public void onSendEmailOperationSuccess(Response<ResponseGeneric> responseGenericWrapperBaseModel) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseGenericWrapperBaseModel != null) {
            getViewState().onSendEmailOperationSuccess(responseGenericWrapperBaseModel.body());
            return;
        }
        getViewState().onSendEmailOperationSuccess(null);
    }

    /**
     * Forwards the failure message and error object unchanged after the loading check.
     */
    @Override
    public void onSendEmailOperationFailed(String customMessage, ErrorObj errorObj) {
        // Hide Loading
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSendEmailOperationFailed(customMessage, errorObj);
    }

    /**
     * E-mails a notice about one operation, identified by its id, to the input's recipients. It
     * uses the same null check, tag, model and loading order as sendEmailWithAttachment.
     */
    public void sendOperationEmail(EmailDocumentOperationInput emailDocumentOperationInput) {

        /*
         * check if emailDocumentOperationInput is null.
         */
        if (emailDocumentOperationInput == null) {
            ErrorObj errorObj = new ErrorObj(
                    "5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendEmailOperationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        /*
         * Store component tag needed for pending task management.
         */
        componentTag = emailDocumentOperationInput.getComponentTag();

        /*
        * Model
        */
        emailModel = new EmailDocumentsModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            // Loading
            getViewState().showLoading();
        }

        /*
         * Network Call.
         */
        RequestSendEmailOperation requestSendEmailOperation =
                new RequestSendEmailOperation(emailDocumentOperationInput.getExtendedProperties(), emailDocumentOperationInput.getEmailTo(),
                        SessionInformation.getSingleton().getCustomerName(), emailDocumentOperationInput.getOperationId());

        HashMap<String, String> headers = BaseModel.mergeMaps(null, emailDocumentOperationInput.getCustomExtraHeaders());

        // Uses a different task class from the attachment path, with a trailing argument of 2, but
        // the same SendEmailCallback type bound to the new model.
        NetworkService.getInstance().createWithCallback(headers, false,
                new CartFavoriteEmailOperationTask(emailModel, requestSendEmailOperation, emailDocumentOperationInput, new SendEmailCallback(emailModel), 2));

    }

}
