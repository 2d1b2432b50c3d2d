/*
 * Gives Gson the generic Map<String, String> type for deserializing extra parameters.
 */
package com.obledor.android.core.utils.oauth.resultManager;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ExtraParametersTypeToken extends TypeToken<Map<String, String>> {
}
