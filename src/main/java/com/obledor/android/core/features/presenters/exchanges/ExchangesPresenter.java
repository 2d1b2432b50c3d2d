/*
 * Fetches exchanges data and hands it to the view. getExchanges checks the input, stores its
 * component tag, builds a RequestExchanges from the extended properties, currency base, cotation
 * date, currency cotation and cotation type, and queues it through NetworkService inside a
 * ModelRequestCallback bound to a new ExchangesModel. That model calls back into the listener
 * methods, which hide the loading indicator once no task with the tag is pending and then forward
 * the result to the view state.
 */
package com.obledor.android.core.features.presenters.exchanges;

import app.network.callbacks.ExchangesCallback;
import app.network.callbacks.ExchangesModel;
import app.network.callbacks.ModelRequestCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.exchanges.ExchangesView;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.exchanges.RequestExchanges;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ExchangesPresenter<T extends ExchangesView> extends BasePresenter<T> implements ExchangesModel.GetExchangesListener {

    private static final String TAG = ExchangesPresenter.class.getSimpleName();

    /**
     * Tag of the latest request. The callbacks check it for pending tasks before they hide the
     * loading indicator.
     */
    private Integer componentTag;

    public void getExchanges(ExchangesInput input) {
        // A null input is reported through the failure callback with the invalid-input message and
        // error code "5", and no request is made.
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetExchangesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        ExchangesModel model = new ExchangesModel(this);
        // Shown only when no task with this tag is already pending, so requests sharing a tag show
        // a single indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        ExchangesCallback callback = new ExchangesCallback(model);
        RequestExchanges request = new RequestExchanges(input.getExtendedProperties(), input.getCurrencyBase(), input.getCotationDate(), input.getCurrencyCotation(), input.getCotationType());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ModelRequestCallback(model, request, input, callback, 1));
    }

    @Override
    public void onGetExchangesFailed(String tag, ErrorObj error) {
        // Checked after the task has finished, so the indicator stays up while other tasks with
        // the same tag are still running.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetExchangesFailed(tag, error);
    }

    @Override
    public void onGetExchangesSuccess(Response<ResponseExchanges> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The raw body goes to the view with no output wrapper. Only the response itself is
        // null-checked, so a null body also reaches the view as null.
        if (response != null) {
            getViewState().onGetExchangesSuccess(response.body());
        } else {
            getViewState().onGetExchangesSuccess(null);
        }
    }
}
