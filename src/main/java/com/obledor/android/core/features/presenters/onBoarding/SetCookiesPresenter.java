/*
 * Triggers a set-cookies call for a component and reports the outcome to the view state.
 * setCookies rejects a null input, stores its component tag and builds a SetCookiesModel around
 * this presenter. It then passes the input itself, with no separate request object, to a
 * SetCookiesServiceCallback sent through NetworkService. The two callback methods hide loading
 * only when no task remains pending for the tag, then forward to the view.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import app.network.callbacks.SetCookiesCallback;
import app.network.callbacks.SetCookiesServiceCallback;
import app.network.callbacks.SetCookiesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.onBoarding.SetCookiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SetCookiesPresenter<T extends SetCookiesView> extends BasePresenter<T> implements SetCookiesModel.SetCookiesCallback {
    /**
     * Null until the first accepted call, and each call overwrites it.
     */
    private Integer componentTag;

    public SetCookiesPresenter() {

    }


    @Override
    public void onSetCookiesFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCookiesFailed(error, errorObj);
    }

    @Override
    public void onSetCookiesSuccess(Response<ResponseSetCookies> responseSetCookies) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response still reaches the view as a success carrying null. Otherwise the raw
        // body is passed on, and it may itself be null.
        if (responseSetCookies != null) {
            getViewState().onSetCookiesSuccess(responseSetCookies.body());
        } else {
            getViewState().onSetCookiesSuccess(null);
        }
    }

    public void setCookies(BaseInput input) {
        ErrorObj errorObj;

        // A null input fails with code "5" and the localized invalid-input text, before any
        // loading is shown.
        if (input == null) {
            errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSetCookiesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        SetCookiesModel setCookiesModel = new SetCookiesModel(this);

        // Loading is shown only if nothing is already pending for this tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        SetCookiesCallback setCookiesCallback = new SetCookiesCallback(setCookiesModel);

        // Headers are only the input's custom extra headers.
        HashMap<String, String> mergeMap = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMap, false, new SetCookiesServiceCallback(setCookiesModel, input, setCookiesCallback));
    }
}
