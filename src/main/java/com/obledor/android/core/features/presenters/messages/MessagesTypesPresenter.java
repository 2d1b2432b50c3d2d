/*
 * Fetches the list of message types for a Moxy view. getMessageTypes accepts a plain BaseInput
 * because the request carries only extended properties, sent in a RequestEmpty. A new
 * MessagesModel, with this presenter as listener, gets the types callback and goes to
 * NetworkService inside an ExecuteTransactionTask. Unlike the other message presenters, this one
 * passes true as createWithCallback's flag. Results and errors return through the
 * MessagesTypesListener methods, and cleanCacheMessagesTypes clears the cached response under the
 * message-types path.
 */
package com.obledor.android.core.features.presenters.messages;

import app.network.callbacks.ExecuteTransactionTask;
import app.network.callbacks.MessagesModel;
import app.network.callbacks.MessagesTypesCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessagesTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MessagesTypesPresenter<T extends MessagesTypesView> extends BasePresenter<T> implements MessagesModel.MessagesTypesListener {

    private static final String TAG = MessagesTypesPresenter.class.getSimpleName();
    /**
     * Set from the latest valid input and read by both callbacks to decide whether loading may be
     * hidden.
     */
    private Integer componentTag;

    public MessagesTypesPresenter () {}

    public void getMessageTypes (BaseInput input){

        // A null input is reported through onGetMessagesTypesFailed with the invalid-input string
        // as message and ErrorObj text. It returns before a model is built or loading is shown.
        if (input==null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input) , null, false);
            getViewState().onGetMessagesTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        MessagesModel messagesModel = new MessagesModel(this);
        // Shows loading only when no task is pending for this tag. Otherwise an earlier request
        // under the same tag has already raised the indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The callback is attached before the model is wrapped in the task, so the task receives a
        // model that already has it.
        messagesModel.messagesTypesCallback = new MessagesTypesCallback(messagesModel);
        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(requestHeaders, true, new ExecuteTransactionTask(messagesModel, requestEmpty, input, 0));
    }

    @Override
    public void onGetMessagesTypesFailed(String errorMessage, ErrorObj errorObj) {
        // hideLoading waits until BaseModel reports no pending tasks for the tag, then the error
        // is forwarded unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetMessagesTypesFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetMessagesTypesSuccess(Response<ResponseMessagesTypes> messagesTypesSuccess) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null Response becomes a null output. Otherwise the whole body is wrapped in
        // MessagesTypesOutput.
        MessagesTypesOutput messagesTypesOutput = messagesTypesSuccess != null ? new MessagesTypesOutput(messagesTypesSuccess.body()) : null;
        getViewState().onGetMessagesTypesSuccess(messagesTypesOutput);
    }

    /**
     * Clears the cached message-types response through NetworkService's static method. It needs no
     * instance state and does not touch componentTag.
     */
    public void cleanCacheMessagesTypes() {
        NetworkService.cleanResponseFromCache("private/messaging/messageTypes");
    }
}
