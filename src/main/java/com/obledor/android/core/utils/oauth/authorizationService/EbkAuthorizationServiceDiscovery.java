/*
 * Reads the end-session endpoint directly from the discovery document instead of through the
 * parent's lookup. It returns null when the key is missing or its value cannot be read as a
 * string.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import android.net.Uri;

import net.openid.appauth.AuthorizationServiceDiscovery;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkAuthorizationServiceDiscovery extends AuthorizationServiceDiscovery {

    public EbkAuthorizationServiceDiscovery(JSONObject docJson) throws JSONException, AuthorizationServiceDiscovery.MissingArgumentException {
        super(docJson);
    }

    @Override
    public Uri getEndSessionEndpoint() {
        if (docJson.has("end_session_endpoint")) {
            try {
                return Uri.parse(docJson.getString("end_session_endpoint"));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

}
