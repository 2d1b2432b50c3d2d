/*
 * Passes the KYC data update outcome to the updatePresenter of a KycDataModel. The Response is
 * forwarded as received on success, and the label and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class KycUpdateDataListener implements BaseModel.BaseModelInterface<ResponseGeneric> {

    /**
     * updatePresenter is read from this model at callback time, so it must be set before the
     * update call completes.
     */
    public final KycDataModel model;

    public KycUpdateDataListener(KycDataModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> task, Response<ResponseGeneric> content) {
        // The Call is ignored, and the generic Response is not inspected here.
        model.updatePresenter.onKycUpdateDataSuccess(content);
    }

    @Override
    public void onTaskFailed(String label, ErrorObj error) {
        model.updatePresenter.onKycUpdateDataFailed(label, error);
    }

}
