/*
 * Hands the outcome of an alias availability request to the presenter held by the given
 * AliasAvailableModel. A completed call goes to onAliasAvailableSuccess with the whole Response,
 * and a failure goes to onAliasAvailableFailed with the error code and ErrorObj unchanged.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class AliasAvailableCallback implements BaseModel.BaseModelInterface<ResponseGenericConfirmation> {
    public final AliasAvailableModel model;

    public AliasAvailableCallback(AliasAvailableModel model) {
        this.model = model;
    }

        @Override
        public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
            // The presenter is read from the model when the callback fires, not at construction.
            this.model.presenter.onAliasAvailableSuccess(response);
        }

        @Override
        public void onTaskFailed(String errorCode, ErrorObj errorObj) {
            this.model.presenter.onAliasAvailableFailed(errorCode, errorObj);
        }
}
