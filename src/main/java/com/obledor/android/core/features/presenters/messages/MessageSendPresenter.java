/*
 * Sends a new message, or a reply tied to a related message, for a Moxy view. sendNewMessage
 * checks the input and builds a RequestMessageSend from its subject, text, type, related id and
 * extended properties. It then gives a new MessagesModel, whose listener is this presenter, to a
 * SendMessageCallback run by NetworkService. The outcome comes back through onSendMessageSuccess
 * or onSendMessageFailed, which close the loading state and forward the result to the view.
 * componentTag is shared between the send and those callbacks.
 */
package com.obledor.android.core.features.presenters.messages;

import app.network.callbacks.MessagesModel;
import app.network.callbacks.SendMessageCallback;
import app.network.callbacks.SendMessageTaskListener;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MessageSendPresenter<T extends MessageSendView> extends BasePresenter<T> implements MessagesModel.SendMessageListener {
    private static final String TAG = MessageSendPresenter.class.getSimpleName();
    /**
     * Written by each sendNewMessage call with valid input and read by both callbacks. A later
     * send overwrites it before an earlier reply arrives.
     */
    private Integer componentTag;

    public MessageSendPresenter() {
    }

    @Override
    public void onSendMessageFailed(String errorMessage, ErrorObj errorObj) {
        // hideLoading is skipped while BaseModel still reports pending tasks for the tag, so
        // concurrent requests under one tag keep a single indicator up until the last one replies.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendMessageFailed(errorMessage, errorObj);
    }

    @Override
    public void onSendMessageSuccess(Response<ResponseMessageSend> sendMessageResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null Response gives the view a null output. Otherwise only the body's result is
        // wrapped, as in the delete flow.
        MessageActionOutput sendMsgOutput = sendMessageResponse != null ? new MessageActionOutput(sendMessageResponse.body().getResult()) : null;
        getViewState().onSendMessageSuccess(sendMsgOutput);
    }

    public void sendNewMessage(MessageSendInput input) {
        // A null input fails immediately through onSendMessageFailed on the view, with the
        // invalid-input string as both message and ErrorObj text. Nothing is sent and no loading
        // is shown.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendMessageFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        // showLoading is sent only when no task is pending for this tag, which avoids a second
        // indicator when another request under the same tag is already running.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The send callback is stored on the model before the model is passed to the request
        // object, so both objects share this one model instance.
        messagesModel.sendCallback = new SendMessageTaskListener(messagesModel);
        RequestMessageSend requestMessage = new RequestMessageSend(input.getExtendedProperties(), input.getSubject(), input.getMessage(), input.getMessageType(), input.getRelatedMessageId());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(requestHeaders, false, new SendMessageCallback(messagesModel, requestMessage, input));
    }
}
