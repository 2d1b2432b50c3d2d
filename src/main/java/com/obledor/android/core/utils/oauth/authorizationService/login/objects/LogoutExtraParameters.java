/*
 * Builds the header map for a logout request: only the language header, then the caller's extras,
 * which can replace it under the same key or add new keys.
 */
package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import com.obledor.android.core.model.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

public class LogoutExtraParameters extends BaseExtraParameters {
    public final static String OBLEDOR_LANG_HEADER_KEY = "OBLEDOR-LANG";
    public static Map<String, String> getParams(Map<String, String> extraParams) {
        HashMap<String, String> params = new HashMap<>();

        addParam(params, OBLEDOR_LANG_HEADER_KEY, NetworkService.getHeaderLanguage());
        addParams(params, extraParams);

        return params;
    }
}
