package com.obledor.android.core.features.presenters.messages;

import app.network.callbacks.MessageDetailsCallback;
import app.network.callbacks.MessageRequestRunner;
import app.network.callbacks.MessagesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MessageDetailsPresenter<T extends MessageDetailsView> extends BasePresenter<T> implements MessagesModel.MessageDetailsListener {

    private static final String TAG = MessageDetailsPresenter.class.getSimpleName();
    /**
     * Holds the tag of the latest getMessageDetails call that had valid input. It is null before
     * then, and both callbacks read whatever value was stored last.
     */
    private Integer componentTag;

    public MessageDetailsPresenter () {}

    public void getMessageDetails (MessageDetailsInput input){

        // A null input is reported at once through the view's failure callback, with the
        // invalid-input string used both as the message and inside the ErrorObj. No loading is
        // shown and componentTag is left unchanged.
        if (input==null){
            ErrorObj errorObj = new ErrorObj("5", null,CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMessageDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        MessagesModel messageDetailsModel =  new MessagesModel(this);
        // Loading is raised only when no pending tasks exist for this tag. For example, if a
        // sibling request with the same tag is still running, its indicator is already up and
        // showLoading is skipped.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The model gets its details callback before it is wrapped in the runner, and the model
        // itself was built with this presenter as listener.
        messageDetailsModel.messageDetailsCallback = new MessageDetailsCallback(messageDetailsModel);
        RequestMessage request = new RequestMessage(input.getExtendedProperties(), input.getMessageId());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(requestHeaders, false, new MessageRequestRunner(messageDetailsModel, request, input));

    }

    @Override
    public void onMessageDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // hideLoading waits until no task for the tag remains pending, so an indicator shared by
        // several requests drops only after the last reply.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onMessageDetailsFailed(errorMessage, errorObj);
    }

    @Override
    public void onMessageDetailsSuccess(Response<ResponseMessage> messageDetailsSuccess) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response yields a null output that the view receives as is. Otherwise the whole
        // body is wrapped in MessageDetailsOutput.
        MessageDetailsOutput messageDetailsOutput = messageDetailsSuccess != null ? new MessageDetailsOutput(messageDetailsSuccess.body()) : null;
        getViewState().onMessageDetailsSuccess(messageDetailsOutput);
    }

    /**
     * Clears the response cached under the message-detail path key. It does not touch componentTag
     * or any request already in flight.
     */
    public void cleanCacheMessageDetail() {
        NetworkService.cleanResponseFromCache("private/messaging/messageDetail");
    }
}
