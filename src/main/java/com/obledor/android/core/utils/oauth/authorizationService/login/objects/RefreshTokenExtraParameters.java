/*
 * Builds the header map for a token refresh: language, an optional biometric code and the stored
 * push token, followed by the caller's extras, which win on duplicate keys.
 */
package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

public class RefreshTokenExtraParameters extends BaseExtraParameters {
    public final static String OBLEDOR_LANG_HEADER_KEY = "OBLEDOR-LANG";
    public final static String X_BIOMETRIC_CODE_HEADER_KEY = "X-BiometricCode";
    public final static String X_PUSH_TOKEN_HEADER_KEY = "X-PushToken";

    public static Map<String, String> getParams(Integer biometricCode, Map<String, String> extraParams) {
        HashMap<String, String> params = new HashMap<>();

        addParam(params, OBLEDOR_LANG_HEADER_KEY, NetworkService.getHeaderLanguage());
        // The Integer is sent as its decimal text, so 42 becomes "42"; a null code leaves the
        // header out.
        addParam(params, X_BIOMETRIC_CODE_HEADER_KEY, biometricCode != null ? String.valueOf(biometricCode) : null);
        addParam(params, X_PUSH_TOKEN_HEADER_KEY, ConfigData.getSyncPushToken());
        addParams(params, extraParams);

        return params;
    }
}
