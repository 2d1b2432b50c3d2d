/*
 * Sends the result of registering a new biometric access code to the owning model's presenter,
 * cast to the model's RegisterBiometricAccessCallback interface.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

public final class BiometricAccessCallback implements BaseModel.BaseModelInterface<ResponseRegisterNewBiometricAccessCode> {

    public final RegisterBiometricAccessCodeModel owner;

    public BiometricAccessCallback(RegisterBiometricAccessCodeModel owner){
        this.owner=owner;
    }

    /**
     * presenter is read from the owner and cast on each call. A presenter that lacks the interface
     * therefore throws ClassCastException only when a result arrives, and a null presenter throws
     * NullPointerException.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        ((RegisterBiometricAccessCodeModel.RegisterBiometricAccessCallback)owner.presenter).onRegisterNewBiometricAccessFailed(tag, error);
    }

    /**
     * Only the Response is passed on, not the Call.
     */
    @Override
    public void onTaskSuccess(Call<ResponseRegisterNewBiometricAccessCode> call, Response<ResponseRegisterNewBiometricAccessCode> response) {
        ((RegisterBiometricAccessCodeModel.RegisterBiometricAccessCallback)owner.presenter).onRegisterNewBiometricAccessSuccess(response);
    }
}
