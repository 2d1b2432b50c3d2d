/*
 * Requests the number of new messages and passes the outcome to a Moxy view state, with a loading
 * indicator around the call. getMessagesNewCount checks its input, stores the component tag,
 * builds a MessagesCounterModel around this presenter (which implements that model's callback
 * interface) and hands a TypedRequestCallback to NetworkService. The result comes back through
 * onGetMessagesCounterSuccess or onGetMessagesCounterFailed. Each of these checks the stored tag
 * before hiding loading and then forwards to the view.
 */
package com.obledor.android.core.features.presenters.messagesCounter;

import app.network.callbacks.MessagesCounterModel;
import app.network.callbacks.TypedRequestCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MessagesCounterPresenter<T extends MessagesCounterView> extends BasePresenter<T> implements MessagesCounterModel.MessagesCounterCallback {

    private static final String TAG = MessagesCounterPresenter.class.getSimpleName();
    /**
     * Tag of the component that made the latest request. It is null until the first valid call,
     * and each new call overwrites it, so a callback checks pending tasks for the most recent tag.
     */
    private Integer componentTag;

    public MessagesCounterPresenter() {

    }

    public void getMessagesNewCount(BaseInput input) {
        ErrorObj errorObj;
        if (input == null) {
            // A null input fails at once with error code "5" and the localized invalid-input text.
            // No loading is shown and no request is sent.
            errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetMessagesCounterFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        MessagesCounterModel messagesCounterModel = new MessagesCounterModel(this);

        // Loading is shown only when no task is already pending for this tag, and the callbacks
        // repeat the same check before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        // Headers are only the input's custom extra headers, because the first map passed is null.
        HashMap<String, String> mergeMap = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        TypedRequestCallback messagesCounterTypedRequestCallback
                = new TypedRequestCallback(messagesCounterModel, requestEmpty, input, 0);

        NetworkService.getInstance().createWithCallback(mergeMap, false, messagesCounterTypedRequestCallback);
    }

    @Override
    public void onGetMessagesCounterFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetMessagesCounterFailed(error, errorObj);
    }

    @Override
    public void onGetMessagesCounterSuccess(Response<ResponseMessageNewCount> responseMessageNewCount) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is still reported as success, with a null body.
        if (responseMessageNewCount != null) {
            getViewState().onGetMessagesCounterSuccess(responseMessageNewCount.body());
        } else {
            getViewState().onGetMessagesCounterSuccess(null);
        }

    }
}
