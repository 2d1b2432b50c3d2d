/*
 * Wraps a user-info response body as a JSONObject and exposes named claims as strings. Parsing
 * happens once, in the constructor. If the body is not valid JSON, the stack trace is printed,
 * json stays null and every getter returns null instead of throwing. Otherwise each getter looks
 * up one fixed key through JSONUtils.jsonGetString.
 */
package com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects;

import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * Null when the constructor's input could not be parsed; every getter checks this before
     * reading.
     */
    public final JSONObject json;

    public UserInfo(String json) {
        JSONObject tmpJson;
        try {
            tmpJson = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            tmpJson = null;
        }
        this.json = tmpJson;
    }

    public String getCorpId() {
        return json != null ? JSONUtils.jsonGetString(json, "corpId") : null;
    }

    public String getContactId() {
        return json != null ? JSONUtils.jsonGetString(json, "contactId") : null;
    }

    public String getUserName() {
        return json != null ? JSONUtils.jsonGetString(json, "name") : null;
    }

    public String getUserAlias() {
        return json != null ? JSONUtils.jsonGetString(json, "alias") : null;
    }

    public String getEmail() {
        return json != null ? JSONUtils.jsonGetString(json, "email") : null;
    }

    public String getSUB() {
        return json != null ? JSONUtils.jsonGetString(json, "sub") : null;
    }

    public String getIDP() {
        return json != null ? JSONUtils.jsonGetString(json, "idp") : null;
    }

    public String getAuthTime() {
        return json != null ? JSONUtils.jsonGetString(json, "auth_time") : null;
    }

    public String getAuthType() {
        return json != null ? JSONUtils.jsonGetString(json, "auth_type") : null;
    }

    /**
     * JSONObject keys are case-sensitive, so "client_UserType" and "client_Channel" only match
     * those exact spellings in the response.
     */
    public String getClientUserType() {
        return json != null ? JSONUtils.jsonGetString(json, "client_UserType") : null;
    }

    public String getClientChannel() {
        return json != null ? JSONUtils.jsonGetString(json, "client_Channel") : null;
    }

    public String getAmr() {
        return json != null ? JSONUtils.jsonGetString(json, "amr") : null;
    }
}
