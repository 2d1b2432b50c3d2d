/*
 * Builds the extra header map sent with a login request. Language, user alias, location, user
 * agent and device info are added first, then the caller's extras. Because addParams runs last, a
 * caller entry under a built-in key such as "X-Username" replaces that value. An empty caller
 * value is skipped and leaves the built-in one in place.
 */
package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.utils.LocationService;

import java.util.HashMap;
import java.util.Map;

public class LoginExtraParameters extends BaseExtraParameters {
    public final static String OBLEDOR_LANG_HEADER_KEY = "OBLEDOR-LANG";
    public final static String X_USERNAME_HEADER_KEY = "X-Username";
    public final static String X_EXTERNAL_PROVIDER_HEADER_KEY = "X-ExternalProvider";
    public final static String X_LATITUDE_HEADER_KEY = "X-Latitude";
    public final static String X_LONGITUDE_HEADER_KEY = "X-Longitude";
    public final static String X_USER_AGENT_HEADER_KEY = "X-UserAgent";
    public final static String X_DEVICE_INFO_HEADER_KEY = "X-DeviceInfo";

    public static Map<String, String> getParams(String userAlias, Map<String, String> extraParams) {
        HashMap<String, String> params = new HashMap<>();

        addParam(params, OBLEDOR_LANG_HEADER_KEY, NetworkService.getHeaderLanguage());
        addParam(params, X_USERNAME_HEADER_KEY, userAlias);
        // The external provider id is sent only with a non-empty alias, so a null alias drops both
        // the username and provider headers.
        if (userAlias != null && !userAlias.isEmpty()) {
            addParam(params, X_EXTERNAL_PROVIDER_HEADER_KEY, ConfigData.getExternalProviderId());
        }

        // Latitude and longitude are left out whenever the location service returns a null or
        // empty string for them.
        LocationService locationManager = LocationService.getLocationManager(CoreApplicationClass.getInstance().getContext());
        addParam(params, X_LATITUDE_HEADER_KEY, locationManager.getLatitude());
        addParam(params, X_LONGITUDE_HEADER_KEY, locationManager.getLongitude());

        addParam(params, X_USER_AGENT_HEADER_KEY, NetworkService.getNewUserAgent());

        // Device info from the current session is serialized to a string before it is added as a
        // header value.
        addParam(params, X_DEVICE_INFO_HEADER_KEY, DeviceInfo.createDeviceInfoFromSession().jsonSerializable());

        addParams(params, extraParams);

        return params;
    }
}
