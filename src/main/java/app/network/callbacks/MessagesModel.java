/*
 * Serves five message screens (list, send, details, delete and types) from one model class. Each
 * constructor takes one presenter type and fills only the matching field, so every other presenter
 * field stays null, and a callback that reads a presenter works only with a model built for that
 * screen. The callback fields are public and no constructor assigns them, so they start null and
 * must be set before a runner such as MessageRequestRunner reads them. Every success method in the
 * nested interfaces takes the whole Retrofit Response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;

import retrofit2.Response;

public final class MessagesModel extends BaseModel {
    public MessagesListPresenter listPresenter;
    public MessageSendPresenter sendPresenter;
    public MessageDetailsPresenter detailsPresenter;
    public MessageDeletePresenter deletePresenter;
    public MessagesTypesPresenter typesPresenter;
    /**
     * Callback objects that runners pass to executeTask. Each one forwards to a single presenter;
     * for example, DeleteMessageCallback forwards to deletePresenter.
     */
    public DeletedMessagesCallback deletedMessagesCallback;
    public MessagesTypesCallback messagesTypesCallback;
    public MessageDetailsCallback messageDetailsCallback;
    public OutboxMessagesCallback outboxCallback;
    public DeleteMessageCallback deleteMessageCallback;
    public SendMessageTaskListener sendCallback;
    public InboxMessagesCallback inboxCallback;

    /**
     * Covers three folders at once (deleted, inbox and outbox), and each returns ResponseMessages
     * on success.
     */
    public interface MessagesListener {
        void onGetDeletedMessagesFailed(String str, ErrorObj errorObj);

        void onGetDeletedMessagesSuccess(Response<ResponseMessages> responseWrapper);

        void onGetInboxMessagesFailed(String str, ErrorObj errorObj);

        void onGetInboxMessagesSuccess(Response<ResponseMessages> responseWrapper);

        void onGetOutboxMessagesFailed(String str, ErrorObj errorObj);

        void onGetOutboxMessagesSuccess(Response<ResponseMessages> responseWrapper);
    }

    /**
     * On success, send results carry ResponseMessageSend inside the Response.
     */
    public interface SendMessageListener {
        void onSendMessageFailed(String str, ErrorObj errorObj);

        void onSendMessageSuccess(Response<ResponseMessageSend> responseWrapper);
    }

    public interface MessageDetailsListener {
        void onMessageDetailsFailed(String str, ErrorObj errorObj);

        void onMessageDetailsSuccess(Response<ResponseMessage> responseWrapper);
    }

    public interface DeleteMessageListener {
        void onDeleteMessageFailed(String str, ErrorObj errorObj);

        void onDeleteMessageSuccess(Response<ResponseMessageDelete> responseWrapper);
    }

    public interface MessagesTypesListener {
        void onGetMessagesTypesFailed(String str, ErrorObj errorObj);

        void onGetMessagesTypesSuccess(Response<ResponseMessagesTypes> responseWrapper);
    }

    /**
     * Only listPresenter is set, so a callback that reaches sendPresenter, detailsPresenter,
     * deletePresenter or typesPresenter on this model gets null.
     */
    public MessagesModel(MessagesListPresenter messagesListPresenter) {
        this.listPresenter = messagesListPresenter;
    }

    public MessagesModel(MessageSendPresenter messageSendPresenter) {
        this.sendPresenter = messageSendPresenter;
    }

    public MessagesModel(MessageDetailsPresenter messageDetailsPresenter) {
        this.detailsPresenter = messageDetailsPresenter;
    }

    /**
     * A model built this way is the one DeleteMessageCallback needs, because that callback reads
     * deletePresenter.
     */
    public MessagesModel(MessageDeletePresenter messageDeletePresenter) {
        this.deletePresenter = messageDeletePresenter;
    }

    public MessagesModel(MessagesTypesPresenter messagesTypesPresenter) {
        this.typesPresenter = messagesTypesPresenter;
    }
}
