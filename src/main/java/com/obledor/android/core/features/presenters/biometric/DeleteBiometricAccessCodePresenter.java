/*
 * Deletes the biometric access code. deleteBiometricAccessCode checks the input, stores its
 * component tag, creates a model with this presenter as its listener, shows loading, and hands the
 * input to the model. The two listener methods hide loading only when the component has no pending
 * tasks left, then pass the outcome to the view. On success the Retrofit response body is
 * forwarded, and a null response is forwarded as null.
 */
package com.obledor.android.core.features.presenters.biometric;

import app.network.callbacks.DeleteBiometricAccessModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class DeleteBiometricAccessCodePresenter<T extends DeleteBiometricAccessCodeView> extends BasePresenter<T> implements DeleteBiometricAccessModel.DeleteBiometricAccessListener {

    private static final String TAG = "DeleteBiometricAccessCodePresenter";

    /**
     * Shared by the request and the callbacks. A second request made before the first one answers
     * overwrites it.
     */
    private Integer componentTag;

    public void deleteBiometricAccessCode(DeleteBiometricAccessCodeInput deleteBiometricAccessCodeInput) {

        // A null input fails at once through the view's failure callback, and no model is created.
        if(deleteBiometricAccessCodeInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteBiometricAccessFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = deleteBiometricAccessCodeInput.getComponentTag();

        DeleteBiometricAccessModel deleteBiometricAccessModel = new DeleteBiometricAccessModel(this);

        // Loading is shown only when no task for this component is already pending.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        deleteBiometricAccessModel.deleteBiometricAccess(deleteBiometricAccessCodeInput);
    }

    @Override
    public void onDeleteBiometricAccessFailed(String validationErrorMessage, ErrorObj result) {
        // Loading stays visible while other tasks for the same component are still pending.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteBiometricAccessFailed(validationErrorMessage, result);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> result) {

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response is forwarded as a null body. Retrofit's body() also gives null for an
        // unsuccessful response.
        if(result != null)
            getViewState().onDeleteBiometricAccessSuccess(result.body());
        else
            getViewState().onDeleteBiometricAccessSuccess(null);
    }
}
