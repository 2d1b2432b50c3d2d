/*
 * Sends one request that deletes a consent and reports the outcome to the view. deleteConsent
 * records the input's component tag, shows loading when nothing is pending for it, and hands
 * NetworkService a ConsentOrContentGroupCallback task. That task is built with
 * REQUEST_DELETE_CONSENT and a DeleteConsentsCallback that reports back to this presenter through
 * its DeleteConsentModel. The answer arrives in onDeleteConsentsSuccess or onDeleteConsentsFailed,
 * which hide loading once nothing is pending for the stored tag.
 */
package com.obledor.android.core.features.presenters.openBanking;

import app.network.callbacks.ConsentOrContentGroupCallback;
import app.network.callbacks.DeleteConsentModel;
import app.network.callbacks.DeleteConsentsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.DeleteConsentView;
import com.obledor.android.core.model.input.openBanking.DeleteConsentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.openBankingConnect.RequestDeleteConsent;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.GenericOutput;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Removes the open-banking consent of an associated account at another bank. A null input fails at
 * once with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class DeleteConsentPresenter<T extends DeleteConsentView> extends BasePresenter<T> implements DeleteConsentModel.DeleteConsentsListener {

    /**
     * Selects the consent deletion of ConsentOrContentGroupCallback (the other request loads the
     * contacts).
     */
    private static final int REQUEST_DELETE_CONSENT = 0;

    /**
     * Set on each valid call and read by both callbacks; a second call before the first answer
     * replaces it.
     */
    private Integer componentTag;

    public void deleteConsent(DeleteConsentInput input) {
        if (input == null) {
            String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            // Fails through the view at once; componentTag keeps whatever value it had before.
            getViewState().onDeleteConsentFailed(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        componentTag = input.getComponentTag();
        DeleteConsentModel model = new DeleteConsentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Headers are only the input's custom extra headers, merged onto no base map.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new ConsentOrContentGroupCallback(model,
                new RequestDeleteConsent(input), input, new DeleteConsentsCallback(model), REQUEST_DELETE_CONSENT));
    }

    @Override
    public void onDeleteConsentsSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response or body becomes a null output for the view, not a failure.
        getViewState().onDeleteConsentSuccess(response != null && response.body() != null ? new GenericOutput(response.body()) : null);
    }

    @Override
    public void onDeleteConsentsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The message and error from the request pass to the view unchanged.
        getViewState().onDeleteConsentFailed(message, error);
    }
}
