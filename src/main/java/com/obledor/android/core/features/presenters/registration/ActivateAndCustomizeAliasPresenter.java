/*
 * Activates and customizes a user alias. It validates the input, shows loading, and passes the new
 * access code through FetchSecretTask. It then builds a request from the input plus the session's
 * credential type and alias type, and sends it through NetworkService with an
 * ActivateAliasServiceCallback. The presenter is given to ActivateAliasModel as its listener, so
 * the model reports back through the two overridden methods, which hide loading and forward the
 * result to the view. doActivateAndCustomizeAlias sets componentTag, and both callbacks read it.
 */
package com.obledor.android.core.features.presenters.registration;

import app.network.callbacks.ActivateAliasCallback;
import app.network.callbacks.ActivateAliasServiceCallback;
import app.network.callbacks.ActivateAliasModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.registration.ActivateAndCustomizeAliasView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.registration.RequestActivateAndCustomizeAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ActivateAndCustomizeAliasPresenter<T extends ActivateAndCustomizeAliasView> extends BasePresenter<T> implements ActivateAliasModel.ActivateAliasView {

    private static final String TAG = ActivateAndCustomizeAliasPresenter.class.getSimpleName();
    /**
     * Tag of the component that started the latest request. Both callbacks use it to decide
     * whether to hide loading, and it stays null until a non-null input has been processed.
     */
    private Integer componentTag;

    public void doActivateAndCustomizeAlias(ActivateAndCustomizeAliasInput activateAndCustomizeAliasInput) {
        // A null input never reaches the network. The view gets the failure callback at once with
        // the invalid-input message, and since loading was never shown, no hideLoading is needed.
        if (activateAndCustomizeAliasInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onActivateAndCustomizeAliasFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = activateAndCustomizeAliasInput.getComponentTag();
        ActivateAliasModel model = new ActivateAliasModel(this);
        // Loading is shown only when no task is pending for this tag, so a component with requests
        // already in flight gets no second showLoading call.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The request carries the trimmed value returned by FetchSecretTask, not the raw access
        // code from the input.
        String encryptedPwd = FetchSecretTask.encryptPasswordInteractionID(activateAndCustomizeAliasInput.getNewAccessCode()).trim();

        // The callback wraps the same model and is attached before the request is dispatched
        // below.
        model.listener = new ActivateAliasCallback(model);

        // Besides the input fields, the request reads credential type and alias type from the
        // SessionInformation singleton, so the session must be populated first.
        RequestActivateAndCustomizeAlias requestActivateAndCustomizeAliasAccount = new RequestActivateAndCustomizeAlias(
                activateAndCustomizeAliasInput.getExtendedProperties(), // extended properties
                activateAndCustomizeAliasInput.getAlias(),
                encryptedPwd,
                SessionInformation.getSingleton().getAuthCredentialType(),
                activateAndCustomizeAliasInput.getSecurityAnswers(), // securityanswers
                activateAndCustomizeAliasInput.getSecurityImage(), // securityimage
                SessionInformation.getSingleton().getAliasType());

        // There are no presenter-specific headers here; only the input's custom extra headers are
        // merged in.
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, activateAndCustomizeAliasInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false,
                new ActivateAliasServiceCallback(model, requestActivateAndCustomizeAliasAccount, activateAndCustomizeAliasInput));
    }

    @Override
    public void onActivateAndCustomizeAliasFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onActivateAndCustomizeAliasFailed(message, error);
    }

    @Override
    public void onActivateAndCustomizeAliasSuccess(Response<ResponseGenericConfirmation> confirmationGenericResponse) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response still reaches the view as a success carrying null. Retrofit's body() is
        // also null for an unsuccessful HTTP response, so the view must handle null in both
        // branches.
        if (confirmationGenericResponse != null) {
            getViewState().onActivateAndCustomizeAliasSuccess(confirmationGenericResponse.body());
        } else {
            getViewState().onActivateAndCustomizeAliasSuccess(null);
        }
    }
}
