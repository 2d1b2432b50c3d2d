/*
 * Deletes a device's biometric access code. deleteBiometricAccess builds the request from the
 * input and prepares the headers. It then gives the network service a BulkAndBiometricDispatcher
 * carrying the request, the input and a DeleteBiometricAccessCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.biometrics.RequestDeleteBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.HashMap;

import retrofit2.Response;

public final class DeleteBiometricAccessModel extends BaseModel {

    public final BasePresenter presenter;

    public DeleteBiometricAccessModel(DeleteBiometricAccessListener presenter) {
        // The listener must also be a BasePresenter, or this cast throws ClassCastException.
        this.presenter = (BasePresenter) presenter;
    }

    public void deleteBiometricAccess(DeleteBiometricAccessCodeInput input) {
        BaseModel.BaseModelInterface<ResponseGenericConfirmation> callerOwner = new DeleteBiometricAccessCallback(this);

        // The request carries the extended properties, the device id and the credential type, all
        // taken from the input.
        RequestDeleteBiometricAccessCode request = new RequestDeleteBiometricAccessCode(input.getExtendedProperties(), input.getDeviceId(), input.getCredentialType());

        // No extra parameters apply here, so null is merged with the input's custom headers.
        HashMap<String, String> headers = mergeMaps(null, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, false, new BulkAndBiometricDispatcher(this, request, input, callerOwner, 1));
    }

    public interface DeleteBiometricAccessListener {
        void onDeleteBiometricAccessSuccess(Response<ResponseGenericConfirmation> response);
        void onDeleteBiometricAccessFailed(String message, ErrorObj errorObj);
    }
}
