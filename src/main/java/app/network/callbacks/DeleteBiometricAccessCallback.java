/*
 * Reports the result of deleting biometric access to the DeleteBiometricAccessModel's presenter
 * field, which is cast to DeleteBiometricAccessModel.DeleteBiometricAccessListener on each
 * callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class DeleteBiometricAccessCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {

    public final DeleteBiometricAccessModel model;

    public DeleteBiometricAccessCallback(DeleteBiometricAccessModel deleteBiometricAccessModel) {
        this.model = deleteBiometricAccessModel;
    }

    /**
     * The presenter must implement DeleteBiometricAccessListener, or the cast throws
     * ClassCastException when the response arrives. The confirmation response is forwarded whole,
     * unchecked.
     */
    public final void onTaskSuccess(retrofit2.Call<ResponseGenericConfirmation> call, retrofit2.Response<ResponseGenericConfirmation> callResponse) {
        ((DeleteBiometricAccessModel.DeleteBiometricAccessListener) this.model.presenter).onDeleteBiometricAccessSuccess(callResponse);
    }

    /**
     * Failure uses the same cast and forwards the message and error object exactly as received.
     */
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        ((DeleteBiometricAccessModel.DeleteBiometricAccessListener) this.model.presenter).onDeleteBiometricAccessFailed(message, errorObj);
    }
}
