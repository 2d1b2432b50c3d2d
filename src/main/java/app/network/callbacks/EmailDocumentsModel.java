/*
 * Holds two presenters, one for plain email operations and one for emails with attachments, and
 * declares a listener contract for each. Both contracts report failure with a message and error
 * object, and success with the generic Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class EmailDocumentsModel extends BaseModel {

    public final EmailDocumentsPresenter presenter;
    /**
     * Kept separate from presenter so that the attachment send can report to its own receiver;
     * both are fixed at construction and may be the same object.
     */
    public final EmailDocumentsPresenter attachmentPresenter;

    public EmailDocumentsModel(EmailDocumentsPresenter presenter, EmailDocumentsPresenter attachmentPresenter) {
        this.presenter = presenter;
        this.attachmentPresenter = attachmentPresenter;
    }

    public interface EmailOperationCallback {
        void onSendEmailOperationFailed(String message, ErrorObj error);
        void onSendEmailOperationSuccess(retrofit2.Response<ResponseGeneric> response);
    }

    public interface EmailAttachmentCallback {
        void onSendEmailWithAttachmentFailed(String message, ErrorObj error);
        void onSendEmailWithAttachmentSuccess(retrofit2.Response<ResponseGeneric> response);
    }

}
