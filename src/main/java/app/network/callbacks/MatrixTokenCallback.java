/*
 * Forwards the result of a matrix-token challenge task of SendOtpTokenModel to that model's
 * presenter, as a required-positions failure or success. The Response is passed whole and the Call
 * is unused.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

import retrofit2.Call;
import retrofit2.Response;

public final class MatrixTokenCallback implements BaseModel.BaseModelInterface<ResponseChallenge> {
    public final SendOtpTokenModel owner;

    public MatrixTokenCallback(SendOtpTokenModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.presenter.onMatrixTokenRequiredPositionsFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseChallenge> call, Response<ResponseChallenge> responseWrapper) {
        // The ResponseChallenge body is not unpacked here, so a null body reaches the presenter
        // inside the Response.
        this.owner.presenter.onMatrixTokenRequiredPositionsSuccess(responseWrapper);
    }
}
