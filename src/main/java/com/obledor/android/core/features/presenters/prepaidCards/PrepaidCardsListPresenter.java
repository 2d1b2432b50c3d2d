/*
 * Fetches the user's prepaid cards and reports the result to the attached view. getPrepaidCards
 * checks the input, remembers its component tag and builds a PrepaidCardsModel bound to this
 * presenter. It shows loading when no tasks are pending for that tag and dispatches an empty
 * request through NetworkService. The model then calls onGetPrepaidCardsSuccess or
 * onGetPrepaidCardsFailed. Both hide loading only if BaseModel finds no pending tasks for the
 * stored tag.
 */
package com.obledor.android.core.features.presenters.prepaidCards;

import app.network.callbacks.NetworkCallbackDispatch;
import app.network.callbacks.PrepaidCardsModel;
import app.network.callbacks.PrepaidCardsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.prepaidCards.PrepaidCardsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PrepaidCardsListPresenter<T extends PrepaidCardsListView> extends BasePresenter<T> implements PrepaidCardsModel.PrepaidCardsListener {

    private static final String TAG = "PrepaidCardsListPresenter";

    /**
     * Set on each call and read by both result handlers. A later call overwrites it before an
     * earlier response arrives.
     */
    private Integer componentTag;

    public void getPrepaidCards(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPrepaidCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        // A new model per call, kept only in this local; the dispatcher receives it and delivers
        // the result back to this presenter.
        PrepaidCardsModel prepaidCardsModel = new PrepaidCardsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The model's callback must be assigned before dispatch so the response has a handler to
        // go through.
        prepaidCardsModel.callback = new PrepaidCardsCallback(prepaidCardsModel);
        // The request has no body fields of its own; only the input's extended properties are
        // sent.
        RequestEmpty empty = new RequestEmpty(input.getExtendedProperties());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(map, true, new NetworkCallbackDispatch(prepaidCardsModel, empty, input, 0));
    }

    /**
     * A null Response is forwarded as a null body, so the view is told the call ended even without
     * data.
     */
    @Override
    public void onGetPrepaidCardsSuccess(Response<ResponseGenericCards> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onGetPrepaidCardsSuccess(response.body());
        } else {
            getViewState().onGetPrepaidCardsSuccess(null);
        }

    }

    @Override
    public void onGetPrepaidCardsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetPrepaidCardsFailed(errorMessage, error);
    }

    /**
     * Removes the cached prepaid-cards response so the next getPrepaidCards call goes to the
     * network.
     */
    public void cleanCachePrepaidCards() {
        NetworkService.cleanResponseFromCache("private/cards/prepaidCards");
    }
}
