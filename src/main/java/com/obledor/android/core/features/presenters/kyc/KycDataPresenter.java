/*
 * Loads and updates KYC data for a Moxy view. getKycData hands NetworkService a KycGetDataCallback
 * wrapped in a ScheduledOrdersCancelTask. The two update methods call KycDataModel.updateKycData
 * directly, one with credential headers and one with an empty header map. Fetch and update share
 * one componentTag field, so whichever call ran last sets the tag that every result handler checks
 * for pending tasks before hiding loading.
 */
package com.obledor.android.core.features.presenters.kyc;

import app.network.callbacks.KycDataModel;
import app.network.callbacks.KycGetDataCallback;
import app.network.callbacks.ScheduledOrdersCancelTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.kyc.KycDataView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.input.kyc.KycInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.kyc.ResponseKycGetData;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.kyc.KycGetDataOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import retrofit2.Response;

public class KycDataPresenter<T extends KycDataView> extends BasePresenter<T> implements KycDataModel.KycGetDataListener,KycDataModel.KycUpdateDataListener {
    public static final int  TRANSACTION_ID = 3057;
    private Integer componentTag;

    public HashMap<String, String> buildHashMapForTransactionAuthentication(SendDataToWorkflowInput sendDataToWorkflowInput) {
        return new HashMap<String, String>();
    }

    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<String, String>();
    }

    public void getKycData(BaseInput input) {
        if (input == null) {
            // Null input fails at once with error code "5"; both the message and the error text
            // are the invalid-input string, and loading is never shown.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onKycGetDataFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();
        // A fetch builds its model with an extra argument of 0, while both update methods use the
        // one-argument constructor.
        KycDataModel model = new KycDataModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        KycGetDataCallback kycGetDataCallback = new KycGetDataCallback(model);

        // Only the fetch passes the input's custom extra headers through mergeMaps; the update
        // methods build their header maps without them.
        HashMap<String, String> hash = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        // The KycGetDataCallback is not handed over on its own: the model, the input, the callback
        // and the value 1 go into a ScheduledOrdersCancelTask, and that task is what
        // NetworkService receives.
        NetworkService.getInstance().createWithCallback(hash, true, new ScheduledOrdersCancelTask(model, input, kycGetDataCallback, 1));

    }

    @Override
    public void onKycGetDataFailed(String message, ErrorObj error) {
        // Loading is hidden only when nothing is pending for componentTag, which a later fetch or
        // update may already have replaced.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onKycGetDataFailed(message, error);
    }

    @Override
    public void onKycGetDataSuccess(Response<ResponseKycGetData> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null body reaches the view as a null output rather than as a failure.
        if (response.body() != null) {
            getViewState().onKycGetDataSuccess(new KycGetDataOutput(response.body()));
        } else {
            getViewState().onKycGetDataSuccess(null);
        }
    }

    /**
     * Sends the update with two headers, the credential type and the token, so a non-null input is
     * required; null input is rejected exactly as in getKycData.
     */
    public void updateKycDataWithCredentials(KycInput input){
        if (input == null){
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onKycUpdateDataFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }
        componentTag = input.getComponentTag();
        KycDataModel model = new KycDataModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // A fresh map that holds only these two headers; no extra headers from the input are
        // added.
        HashMap<String, String> hash = new HashMap();

        hash.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        // The token is encrypted by FetchSecretTask, and trim() then strips leading and trailing
        // whitespace from the encrypted text before it is stored as the header value.
        hash.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());

        model.updateKycData(hash,input);
    }

    /**
     * Same flow as updateKycDataWithCredentials, but with an empty header map, so this presenter
     * adds no access-code type or token header.
     */
    public void updateKycDataWithoutCredentials(KycInput input){
        if (input == null){
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onKycUpdateDataFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();
        KycDataModel model = new KycDataModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.updateKycData(new HashMap<String, String>(),input);
    }

    @Override
    public void onKycUpdateDataFailed(String message, ErrorObj error) {
        // Same rule as the other handlers: hideLoading runs only when BaseModel reports no pending
        // tasks for the shared componentTag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onKycUpdateDataFailed(message,error);
    }

    @Override
    public void onKycUpdateDataSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response or body is passed to the view as null. Otherwise the output wraps the data
        // together with its result.
        if (response != null && response.body() != null) {
            getViewState().onKycUpdateDataSuccess(new GenericTransactionOutput(response.body(), response.body().getResult()));
        } else {
            getViewState().onKycUpdateDataSuccess(null);
        }
    }

}
