/*
 * Loads the list of current accounts for a Moxy view by handing the request to a
 * CurrentAccountsModel, with this presenter as the model's AccountsCallback. Null input yields a
 * localized error and no request. Otherwise loading is shown, and the callbacks later hide it and
 * forward the response body.
 */
package com.obledor.android.core.features.presenters.currentAccounts;

import app.network.callbacks.CurrentAccountsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CurrentAccountsListPresenter<T extends CurrentAccountsListView> extends BasePresenter<T> implements CurrentAccountsModel.AccountsCallback {
    private static final String TAG = CurrentAccountsListPresenter.class.getSimpleName();

    private Integer componentTag;

    /**
     * Removes the response cached under the current accounts endpoint path from NetworkService's
     * cache.
     */
    public void cleanCacheCurrentAccounts() {
        NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
    }

    public void getCurrentAccounts(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCurrentAccountsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        CurrentAccountsModel model = new CurrentAccountsModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Request building, headers and dispatch happen inside the model; this presenter supplies
        // only the input.
        model.requestAccounts(input);
    }

    //region==================AccountsCallback======================

    @Override
    public void onGetCurrentAccountsFailed(String message, ErrorObj errorObj) {
        // Hidden only when nothing is pending for the tag stored by the latest getCurrentAccounts
        // call.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCurrentAccountsFailed(message, errorObj);
    }

    @Override
    public void onGetCurrentAccountsSuccess(Response<ResponseGenericAccounts> output) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response reaches the view as null; otherwise the raw body is passed on.
        if (output != null) {
            getViewState().onGetCurrentAccountsSuccess(output.body());
        } else {
            getViewState().onGetCurrentAccountsSuccess(null);
        }
    }
    //endregion
}
