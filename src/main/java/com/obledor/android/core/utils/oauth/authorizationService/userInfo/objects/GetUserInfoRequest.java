/*
 * Immutable holder pairing the user-info endpoint URL with the token string that
 * GetUserInfoAsyncTask sends as its Authorization header.
 */
package com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects;

public class GetUserInfoRequest {
    public final String userInfoEndpoint;
    public final String bearerToken;

    public GetUserInfoRequest(String userInfoEndpoint, String bearerToken) {
        this.userInfoEndpoint = userInfoEndpoint;
        this.bearerToken = bearerToken;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public String getUserInfoEndpoint() {
        return userInfoEndpoint;
    }
}
