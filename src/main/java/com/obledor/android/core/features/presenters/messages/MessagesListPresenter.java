/*
 * Fetches paged lists of inbox, outbox or deleted messages for a Moxy view. All three getters
 * build a RequestMessages from the same input fields: type, date range, current page and page
 * count. Each getter attaches its own callback to a fresh MessagesModel and hands it to a
 * different request task for NetworkService. Replies return through the six MessagesListener
 * methods, which settle loading and forward a MessageListOutput or an error. The messagesModel and
 * componentTag fields are shared by all three flows, so each new call replaces what the previous
 * one stored.
 */
package com.obledor.android.core.features.presenters.messages;

import app.network.callbacks.DeletedMessagesCallback;
import app.network.callbacks.InboxMessagesCallback;
import app.network.callbacks.MessagesListRequestTask;
import app.network.callbacks.MessagesModel;
import app.network.callbacks.MessagesOrAuthTask;
import app.network.callbacks.ModelRequestDispatchCallback;
import app.network.callbacks.OutboxMessagesCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messages.MessagesListView;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MessagesListPresenter<T extends MessagesListView> extends BasePresenter<T> implements MessagesModel.MessagesListener {

    private static final String TAG = MessagesListPresenter.class.getSimpleName();
    /**
     * Replaced on every getter call with valid input. Only the newest model is kept in the field,
     * while earlier models stay referenced by their own tasks.
     */
    private MessagesModel messagesModel;
    /**
     * One tag for all three lists. If getInboxMessages and then getOutboxMessages run back to
     * back, every callback reads the outbox input's tag.
     */
    private Integer componentTag;

    public MessagesListPresenter () {}

    public void getInboxMessages(MessagesListInput input){

        // A null input reports the invalid-input string through the inbox failure callback and
        // returns before any field changes or loading starts.
        if (input==null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input) , null, false);
            getViewState().onGetInboxMessagesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        messagesModel = new MessagesModel(this);
        // Loading appears only when BaseModel knows of no pending task for this tag. For example,
        // with an outbox request still pending under the same tag, the inbox fetch adds no second
        // indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Only inboxCallback is set on this model, so this model answers only through the inbox
        // listener methods.
        messagesModel.inboxCallback = new InboxMessagesCallback(messagesModel);
        // Every paging and date field of the input is copied unchanged into the request, with no
        // range or page checks.
        RequestMessages requestMessages = new RequestMessages(input.getExtendedProperties(),input.getMessageType(), input.getRequestStartDate(),
                input.getRequestEndDate(), input.getCurrentPage(), input.getNumberOfPages());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The inbox flow runs through MessagesOrAuthTask with a trailing 0, unlike the outbox
        // flow, which passes no such argument.
        NetworkService.getInstance().createWithCallback(requestHeaders, false, new MessagesOrAuthTask(messagesModel, requestMessages, input, 0));
    }

    public void getOutboxMessages(MessagesListInput input){

        // Same guard as the inbox flow, but the error goes to the outbox failure callback.
        if(input==null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input) , null, false);
            getViewState().onGetOutboxMessagesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        messagesModel = new MessagesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Only outboxCallback is set here, and the request is built exactly as for the inbox.
        messagesModel.outboxCallback = new OutboxMessagesCallback(messagesModel);
        RequestMessages requestMessages = new RequestMessages(input.getExtendedProperties(),
                input.getMessageType(), input.getRequestStartDate(), input.getRequestEndDate(),
                input.getCurrentPage(), input.getNumberOfPages());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The outbox flow uses MessagesListRequestTask, which takes no numeric argument.
        NetworkService.getInstance().createWithCallback(requestHeaders, false, new MessagesListRequestTask(messagesModel, requestMessages, input));
    }

    public void getDeletedMessages(MessagesListInput input){
        // A null input is reported through the deleted-messages failure callback, and the fields
        // keep their earlier values.
        if(input==null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input) , null, false);
            getViewState().onGetDeletedMessagesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        messagesModel = new MessagesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Only deletedMessagesCallback is set, and ModelRequestDispatchCallback later receives the
        // same request shape as the other two lists.
        messagesModel.deletedMessagesCallback = new DeletedMessagesCallback(messagesModel);
        RequestMessages requestMessages = new RequestMessages(input.getExtendedProperties(),
                input.getMessageType(), input.getRequestStartDate(), input.getRequestEndDate(),
                input.getCurrentPage(), input.getNumberOfPages());
        HashMap<String, String> requestHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(requestHeaders, false, new ModelRequestDispatchCallback(messagesModel, requestMessages , input, 0));
    }

    @Override
    public void onGetInboxMessagesSuccess(Response<ResponseMessages> getInboxMessagesSuccess) {
        // hideLoading is sent only after the last pending task for the tag has cleared. With inbox
        // and outbox both in flight under one tag, the first reply leaves the indicator up.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response produces a null list output for the view. Otherwise the whole body
        // becomes a MessageListOutput.
        MessageListOutput mListOutput = getInboxMessagesSuccess != null ? new MessageListOutput(getInboxMessagesSuccess.body()) : null;

        getViewState().onGetInboxMessagesSuccess(mListOutput);
    }

    @Override
    public void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj) {
        // The error message and ErrorObj are passed to the view unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetInboxMessagesFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetOutboxMessagesSuccess(Response<ResponseMessages> getOutboxMessagesSuccess) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Converted the same way as the inbox list, with null mapping to null.
        MessageListOutput mListOutput = getOutboxMessagesSuccess != null ? new MessageListOutput(getOutboxMessagesSuccess.body()) : null;
        getViewState().onGetOutboxMessagesSuccess(mListOutput);
    }

    @Override
    public void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetOutboxMessagesFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetDeletedMessagesSuccess(Response<ResponseMessages> getDeletedMessagesSuccess) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Same conversion for the deleted list: a null Response gives the view null.
        MessageListOutput messageListOutput = getDeletedMessagesSuccess != null ? new MessageListOutput(getDeletedMessagesSuccess.body()) : null;
        getViewState().onGetDeletedMessagesSuccess(messageListOutput);
    }

    @Override
    public void onGetDeletedMessagesFailed(String errorMeasage, ErrorObj errorObj) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetDeletedMessagesFailed(errorMeasage, errorObj);
    }
}
