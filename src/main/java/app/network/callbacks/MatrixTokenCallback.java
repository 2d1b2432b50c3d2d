package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;

import http.CallWrapper;
import http.ResponseWrapper;

/**
 * Routes challenge responses to the owner's matrixTokenPresenter as the required matrix positions;
 * that presenter must be set before the task finishes. Failure forwards message and error
 * unchanged.
 */
public final class MatrixTokenCallback implements BaseModel.BaseModelInterface<ResponseChallenge> {
    public final SendOtpTokenModel owner;

    public MatrixTokenCallback(SendOtpTokenModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.matrixTokenPresenter.onMatrixTokenRequiredPositionsFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(CallWrapper<ResponseChallenge> call, ResponseWrapper<ResponseChallenge> responseWrapper) {
        this.owner.matrixTokenPresenter.onMatrixTokenRequiredPositionsSuccess(responseWrapper);
    }
}
