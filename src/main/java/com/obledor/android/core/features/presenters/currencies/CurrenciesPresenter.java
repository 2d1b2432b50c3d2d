/*
 * Requests the customer's currencies through NetworkService and forwards the result to a Moxy
 * view, acting as the listener of the CurrenciesModel it creates per request. A null input is
 * answered with a localized error and no network call. Otherwise loading is shown and the task is
 * built from the input's extended properties and custom headers. The callbacks then hide loading
 * and pass the response body on.
 */
package com.obledor.android.core.features.presenters.currencies;

import app.network.callbacks.CurrenciesCallback;
import app.network.callbacks.CurrenciesModel;
import app.network.callbacks.FragmentAnimationCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currencies.CurrenciesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrenciesPresenter<T extends CurrenciesView> extends BasePresenter<T> implements CurrenciesModel.CurrenciesListener {
    private static final String TAG = CurrenciesPresenter.class.getSimpleName();

    /**
     * Overwritten by every getCurrencies call and read by both callbacks. The tag that decides
     * hiding is always the one from the latest request.
     */
    private Integer componentTag;

    /**
     * Removes the response cached under the currencies endpoint path from NetworkService's cache.
     */
    public void cleanCacheCurrencies() {
        NetworkService.cleanResponseFromCache("private/customer/currencies");
    }

    public void getCurrencies(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCurrenciesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        CurrenciesModel model = new CurrenciesModel(this);
        // Shown only when no task is pending for this tag; the callbacks repeat that check before
        // hiding.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        CurrenciesCallback callback = new CurrenciesCallback(model);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, true, new FragmentAnimationCallback(model, request, input, callback));
    }

    //region==================CurrenciesListener======================
    @Override
    public void onGetCurrenciesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCurrenciesFailed(message, errorObj);
    }

    @Override
    public void onGetCurrenciesSuccess(Response<ResponseCurrencies> output) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response becomes a null argument for the view. Otherwise the body is forwarded as
        // is and may itself be null.
        if (output != null) {
            getViewState().onGetCurrenciesSuccess(output.body());
        } else {
            getViewState().onGetCurrenciesSuccess(null);
        }
    }
    //endregion
}
