/*
 * Keeps the presenter for an alias availability check and defines the listener contract that
 * reports the check's result, either as a failure message with its error object or as the raw
 * confirmation response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.onBoarding.AliasAvailablePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Response;

public final class AliasAvailableModel extends BaseModel {
    /**
     * Set once in the constructor and final, so one model serves one presenter for its whole life.
     */
    public final AliasAvailablePresenter presenter;

    public interface AliasAvailableListener {
        void onAliasAvailableFailed(String str, ErrorObj errorObj);

        void onAliasAvailableSuccess(Response<ResponseGenericConfirmation> responseWrapper);
    }

    public AliasAvailableModel(AliasAvailablePresenter aliasAvailablePresenter) {
        this.presenter = aliasAvailablePresenter;
    }
}
