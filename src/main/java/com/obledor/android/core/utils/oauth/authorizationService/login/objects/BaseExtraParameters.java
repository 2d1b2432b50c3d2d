/*
 * Static helpers that copy key/value pairs into a header map. Any pair whose key or value is null
 * or empty is skipped, and a repeated key replaces the earlier value.
 */
package com.obledor.android.core.utils.oauth.authorizationService.login.objects;

import java.util.HashMap;
import java.util.Map;

public class BaseExtraParameters {
    public static void addParam(HashMap<String, String> params, String key, String value) {
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    public static void addParams(HashMap<String, String> params, Map<String, String> extraParams) {
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                addParam(params, entry.getKey(), entry.getValue());
            }
        }
    }
}
