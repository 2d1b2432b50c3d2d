/*
 * Loads the user's list of consent details. getUserConsentDetailList rejects null input, records
 * the component tag, and shows loading when no other tasks are pending for that tag. It then sends
 * a request carrying only the input's extended properties through NetworkService. The outcome
 * passes through UserConsentCallback and ConsentOrBiometricTask into a ConsentDetailListModel that
 * wraps this presenter. The model calls the two overridden methods, which hide loading once no
 * tasks remain for the tag and pass the view either a flattened output or the failure.
 */
package com.obledor.android.core.features.presenters.openBanking;

import app.network.callbacks.ConsentDetailListModel;
import app.network.callbacks.ConsentOrBiometricTask;
import app.network.callbacks.UserConsentCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.OpenBankingConsentDetailListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class OpenBankingConsentDetailListPresenter<T extends OpenBankingConsentDetailListView>
        extends BasePresenter<T>
        implements ConsentDetailListModel.ConsentDetailListListener {

    /**
     * Set from each accepted input and read by both callbacks to decide whether to hide loading.
     */
    private int componentTag;

    /**
     * Reports code "5" with the invalid-input message inside the ErrorObj, and passes the generic
     * server-error message as the first argument.
     */
    private void invalidPresenterInputErrorOnGetUserConsentDetailList() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetUserConsentDetailListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    public void getUserConsentDetailList(BaseInput data) {
        if (data == null) {
            invalidPresenterInputErrorOnGetUserConsentDetailList();
            return;
        }

        componentTag = data.getComponentTag();

        ConsentDetailListModel model = new ConsentDetailListModel(this);
        // The indicator is shown only if no task for this component is already pending, so
        // overlapping calls do not show it twice.
        if (!BaseModel.existPendingTasks(data.getComponentTag())) {
            getViewState().showLoading();
        }

        UserConsentCallback callback = new UserConsentCallback(model);
        // The request body holds nothing but the input's extended properties.
        RequestEmpty request = new RequestEmpty(data.getExtendedProperties());

        HashMap<String, String> customHeaders = BaseModel.mergeMaps(null, data.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(customHeaders, false, new ConsentOrBiometricTask(model, request, data, callback, 0));
    }

    @Override
    public void onGetUserConsentDetailListFailed(String code, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetUserConsentDetailListFailed(code, errorObj);
    }

    @Override
    public void onGetUserConsentDetailListSuccess(Response<ResponseUserConsentDetailList> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A missing body or result still reaches the view as a success, but with null.
        if (wrapper.body() != null && wrapper.body().getResult() != null){
            // Error, status and headers come from the body, while extended properties and items
            // come from the result inside it.
            UserConsentDetailListOutput output = new UserConsentDetailListOutput(wrapper.body().getError(), wrapper.body().getStatus(),
                    wrapper.body().getResult().getExtendedProperties(),
                    wrapper.body().getHeaders(), wrapper.body().getResult().getItems());

            getViewState().onGetUserConsentDetailListSuccess(output);
        }else {
            getViewState().onGetUserConsentDetailListSuccess(null);
        }
    }
}
