/*
 * Sends KYC address and contact data and holds the presenters for updating and reading it. The
 * constructor decides which presenter field is filled: the one-argument form sets updatePresenter,
 * and the form with an extra int sets getPresenter; the other field stays null. updateKycData
 * builds the request from the input, merges the headers and registers a KycConsentsTask with
 * NetworkService, passing it a KycUpdateDataListener created over this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.kyc.KycDataPresenter;
import com.obledor.android.core.model.input.kyc.KycInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.kyc.RequestKycUpdateData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.kyc.ResponseKycGetData;

import retrofit2.Response;

import java.util.HashMap;

public final class KycDataModel extends BaseModel {

    public KycDataPresenter updatePresenter;
    public KycDataPresenter getPresenter;

    public KycDataModel(KycDataPresenter updatePresenter) {
        this.updatePresenter = updatePresenter;
    }

    /**
     * The int value is not stored. It only selects this overload instead of the one-argument
     * constructor.
     */
    public KycDataModel(KycDataPresenter getPresenter, int none) {
        this.getPresenter = getPresenter;
    }

    public void updateKycData(HashMap<String, String> extraHeaders, KycInput input) {
        // The fully qualified name is needed because inside this class the simple name
        // KycUpdateDataListener means the nested interface below. An interface cannot be
        // instantiated with new.
        app.network.callbacks.KycUpdateDataListener listener = new app.network.callbacks.KycUpdateDataListener(this);
        // Eleven input values go into the request positionally, so their order must match the
        // RequestKycUpdateData constructor. The country appears both as a code and as a full name,
        // and the international code both as a value and as an id.
        RequestKycUpdateData request = new RequestKycUpdateData(input.getExtendedProperties(), input.getCountry(),
                input.getFullCountryName(), input.getCity(), input.getPostCode(), input.getFirstAddress(),
                input.getSecondAddress(), input.getPhone(), input.getInternationalCode(),
                input.getInternationalCodeId(), input.getEmail());
        HashMap<String, String> headers = mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        // This call passes true to createWithCallback, where the credit-limit, logout,
        // pending-operations and top-up requests pass false.
        NetworkService.getInstance().createWithCallback(headers, true, new KycConsentsTask(this, request, input, listener, 0));
    }

    public interface KycUpdateDataListener {

        void onKycUpdateDataSuccess(Response<ResponseGeneric> response);

        void onKycUpdateDataFailed(String url, ErrorObj error);
    }

    public interface KycGetDataListener {

        void onKycGetDataSuccess(Response<ResponseKycGetData> response);

        void onKycGetDataFailed(String url, ErrorObj error);
    }
}
