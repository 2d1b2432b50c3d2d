/*
 * Loads the full details of one message for a Moxy view. getMessageDetails checks the input and
 * builds a RequestMessage from its message id and extended properties. It then points a new
 * MessagesModel at this presenter and hands a MessageRequestRunner to NetworkService. The reply
 * comes back through the MessageDetailsListener methods, which settle the loading state and pass
 * an output or an error to the view. cleanCacheMessageDetail works on NetworkService's static
 * cache and needs no prior call.
 */
package com.obledor.android.core.features.presenters.messages;

import app.network.callbacks.DeleteMessageCallback;
import app.network.callbacks.MessagesModel;
import app.network.callbacks.MultiOperationRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MessageDeletePresenter<T extends MessageDeleteView> extends BasePresenter<T> implements MessagesModel.DeleteMessageListener {

    private static final String TAG = MessageDeletePresenter.class.getSimpleName();
    private Integer componentTag;

    public MessageDeletePresenter () {}

    public void deleteMessage (MessageDeleteInput input){
        if (input==null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input) , null, false);
            getViewState().onDeleteMessageFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        messagesModel.deleteMessageCallback = new DeleteMessageCallback(messagesModel);
        RequestMessage requestMessage = new RequestMessage(input.getExtendedProperties(), input.getMessageId());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(requestHeaders, false, new MultiOperationRequestTask(messagesModel, requestMessage, input, 0));
    }

    @Override
    public void onDeleteMessageFailed(String errorMessage, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteMessageFailed(errorMessage, errorObj);
    }

    @Override
    public void onDeleteMessageSuccess(Response<ResponseMessageDelete> deleteMessageSuccess) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        MessageActionOutput messageActionOutput = deleteMessageSuccess != null ? new MessageActionOutput(deleteMessageSuccess.body().getResult()) : null;
        getViewState().onDeleteMessageSuccess(messageActionOutput);
    }
}
