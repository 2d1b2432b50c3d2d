/*
 * Sends OTP management requests. Each public method wraps its listener in a result callback,
 * builds the request from the input's extended properties plus one id, merges headers, and asks
 * the NetworkService singleton to create the service with a task that runs the call. Four listener
 * interfaces declare success and failure for the user OTP list, saving the default OTP, reading
 * the default OTP and listing access code types. Both sending methods pass mode 1 to their task
 * and false as the second createWithCallback argument.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.manageOtp.GetAccessCodeTypeDeliveryChannelsInput;
import com.obledor.android.core.model.input.manageOtp.SaveUserDefaultOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.manageOtp.RequestGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.request.manageOtp.RequestSaveUserDefaultOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseSaveUserDefaultOtp;

import java.util.HashMap;
import java.util.Map;

public final class ManageOtpModel extends BaseModel {


    /**
     * Success receives the response object itself rather than a Retrofit Response wrapper, unlike
     * the listeners in the other models.
     */
    public interface UserOtpListListener {
        void onGetUserOtpListSuccess(ResponseGetUserAvailableOtp response);
        void onGetUserOtpListFailed(String errorMsg, ErrorObj errorObj);
    }

    public interface SaveDefaultOtpListener {
        void onSaveUserDefaultOtpSuccess(ResponseSaveUserDefaultOtp resp);
        void onSaveUserDefaultOtpFailed(String errorMsg, ErrorObj errorObj);
    }

    public interface DefaultOtpListener {
        void onGetUserDefaultOtpSuccess(ResponseGetUserDefaultOtp resp);
        void onGetUserDefaultOtpFailed(String errorMsg, ErrorObj errorObj);
    }

    public interface AccessCodeTypeListener {
        void onGetAccessCodeTypeListSuccess(ResponseGetAccessCodeTypeDeliveryChannels response);
        void onGetAccessTypeListFailed(String errorMsg, ErrorObj errorObj);
    }

    /**
     * Requests the delivery channels for an access code type. The listener is wrapped in an
     * AccessCodeTypeCallback, the request carries the input's extended properties and access code
     * type id, and the call runs through BanksOrDeliveryChannelsTask with mode 1.
     */
    public final void requestAccessCodeTypes(AccessCodeTypeListener accessCodeTypeListener, GetAccessCodeTypeDeliveryChannelsInput getAccessCodeTypeDeliveryChannelsInput) {
        AccessCodeTypeCallback callback = new AccessCodeTypeCallback(accessCodeTypeListener);
        RequestGetAccessCodeTypeDeliveryChannels request = new RequestGetAccessCodeTypeDeliveryChannels(getAccessCodeTypeDeliveryChannelsInput.getExtendedProperties(), getAccessCodeTypeDeliveryChannelsInput.getAccessCodeTypeId());
        // The default header map is null here, so the merged headers depend on the input's custom
        // extra headers and on how mergeMaps treats a null first argument.
        HashMap<String, String> defaultHeaders = null;
        HashMap<String, String> customHeaders = getAccessCodeTypeDeliveryChannelsInput.getCustomExtraHeaders();
        HashMap<String, String> mergedHeaders = mergeMaps(defaultHeaders, customHeaders);
        NetworkService.getInstance().createWithCallback(mergedHeaders, false, new BanksOrDeliveryChannelsTask(this, request , getAccessCodeTypeDeliveryChannelsInput, callback, 1));
    }

    /**
     * Saves the user's default OTP delivery channel by sending the input's extended properties and
     * delivery channel id. The listener is wrapped in SaveDefaultOtpCallback and the request runs
     * through NetworkRequestTask with mode 1.
     */
    public final void saveDefaultOtp(SaveDefaultOtpListener saveDefaultOtpListener, SaveUserDefaultOtpInput saveUserDefaultOtpInput) {
        SaveDefaultOtpCallback callback = new SaveDefaultOtpCallback(saveDefaultOtpListener);
        RequestSaveUserDefaultOtp request = new RequestSaveUserDefaultOtp(saveUserDefaultOtpInput.getExtendedProperties(), saveUserDefaultOtpInput.getDeliveryChannelId());
        // As in requestAccessCodeTypes, no default headers are supplied; only the input's custom
        // extra headers are merged in.
        HashMap<String, String> defaultHeaders = null;
        HashMap<String, String> customHeaders = saveUserDefaultOtpInput.getCustomExtraHeaders();
        HashMap<String, String> mergedHeaders = mergeMaps(defaultHeaders, customHeaders);
        NetworkService.getInstance().createWithCallback(mergedHeaders, false, new NetworkRequestTask(this, request , saveUserDefaultOtpInput, callback, 1));
    }
}
