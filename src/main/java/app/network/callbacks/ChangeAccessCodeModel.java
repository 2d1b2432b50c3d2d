/*
 * Builds and dispatches the change-access-code request for a ChangeAccessCodePresenter.
 * requestChangeAccessCode combines the configured username with the old code, new code and code id
 * from the input. It then merges the input's extra headers into the caller's headers and asks
 * NetworkService for a client, passing a CancelChangeTotpDispatcher that carries the request, the
 * input and a ChangeAccessCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;

import java.util.HashMap;

import retrofit2.Response;

public final class ChangeAccessCodeModel extends BaseModel {

    public final ChangeAccessCodePresenter presenter;

    public ChangeAccessCodeModel(ChangeAccessCodePresenter presenter) {
        this.presenter = presenter;
    }

    public void requestChangeAccessCode(HashMap<String, String> headers, final ChangeAccessCodeInput input) {
        // A new listener is made for each request and bound to this model, so results reach its
        // presenter.
        final ChangeAccessCallback listener = new ChangeAccessCallback(this);
        final RequestChangeAccessCode request = new RequestChangeAccessCode(
                ConfigData.getConfigUsername(), input.getOldAccessCode(),
                input.getNewAccessCode(),
                input.getAccessCodeId()
        );

        // The merged map, not the one the caller passed in, is what NetworkService receives.
        headers = BaseModel.mergeMaps(headers, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, false, new CancelChangeTotpDispatcher(this, request, input, listener, 1));

    }


    /**
     * Result contract for the change: the raw Response on success, and the tag with its ErrorObj
     * on failure.
     */
    public interface ChangeAccessCodeListener {
        void onChangeAccessResult(Response<ResponseChangeAccessCode> response);

        void onChangeAccessFailed(String tag, ErrorObj errorObj);
    }

}
