/*
 * Asks the server whether an alias is available during onboarding and passes the answer to the
 * view state. checkAliasAvailable rejects a null input or a null alias, stores the component tag,
 * builds an AliasAvailableModel around this presenter and sends a RequestAliasAvailable in a
 * SubscriptionRequestTask through NetworkService. The listener methods hide loading only when no
 * task remains pending for the tag. A successful response body is flattened into a GenericOutput
 * for the view.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import app.network.callbacks.AliasAvailableCallback;
import app.network.callbacks.AliasAvailableModel;
import app.network.callbacks.SubscriptionRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.onBoarding.AliasAvailableView;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.onBoarding.RequestAliasAvailable;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class AliasAvailablePresenter<T extends AliasAvailableView> extends BasePresenter<T> implements AliasAvailableModel.AliasAvailableListener {

    /**
     * Null until the first accepted request. Each call overwrites it, and both listener methods
     * read it.
     */
    private Integer componentTag;

    public AliasAvailablePresenter() {

    }

    /**
     * Shared by both rejection cases, so a null input and a null alias produce the same code "5"
     * error and neither shows loading.
     */
    private void invalidPresenterInputErrorOnCheckAliasAvailable() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onAliasAvailableFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    public void checkAliasAvailable(AliasAvailableInput aliasAvailableInput) {
        if (aliasAvailableInput == null) {
            invalidPresenterInputErrorOnCheckAliasAvailable();
            return;
        }

        if (aliasAvailableInput.getAlias() == null) {
            invalidPresenterInputErrorOnCheckAliasAvailable();
            return;
        }

        componentTag = aliasAvailableInput.getComponentTag();
        AliasAvailableModel aliasAvailableModel = new AliasAvailableModel(this);

        // Loading appears only if no task is pending for this tag, matching the check in the
        // listener methods.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> customSignatures = aliasAvailableInput.getCustomExtraHeaders();
        AliasAvailableCallback aliasAvaliableCallback = new AliasAvailableCallback(aliasAvailableModel);

        // The body carries the input's extended properties and the alias.
        RequestAliasAvailable requestAliasAvailable = new RequestAliasAvailable(aliasAvailableInput.getExtendedProperties(), aliasAvailableInput.getAlias());
        // Both maps come from getCustomExtraHeaders, whereas the other presenters pass null as the
        // first map.
        HashMap<String, String> mergeMap = BaseModel.mergeMaps(customSignatures, aliasAvailableInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMap, false, new SubscriptionRequestTask(aliasAvailableModel, requestAliasAvailable, aliasAvailableInput, aliasAvaliableCallback, 1));
    }

    @Override
    public void onAliasAvailableFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onAliasAvailableFailed(error, errorObj);
    }

    @Override
    public void onAliasAvailableSuccess(Response<ResponseGenericConfirmation> responseGenericConfirmation) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseGenericConfirmation.body() != null) {
            // Error, status and headers come from the body itself. Extended properties and
            // operation result come from its result object.
            GenericOutput genericOutput = new GenericOutput(responseGenericConfirmation.body().getError(),
                    responseGenericConfirmation.body().getStatus(),
                    responseGenericConfirmation.body().getResult().getExtendedProperties(),
                    responseGenericConfirmation.body().getHeaders(),
                    responseGenericConfirmation.body().getResult().getOperationResult());
            getViewState().onAliasAvailableSuccess(genericOutput);
        } else {
            // A null body is reported as success with a null output, not as a failure.
            getViewState().onAliasAvailableSuccess(null);
        }
    }

}
