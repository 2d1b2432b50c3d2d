/*
 * Receives OAuth flow outcomes: onError gets an ErrorObj, a message and the AppAuth exception or
 * null, and onSuccess gets a name and a user id.
 */
package com.obledor.android.core.utils.oauth.resultManager;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.io.Serializable;

import net.openid.appauth.AuthorizationException;

public interface OAuthRequestResultListener extends Serializable {
    void onError(ErrorObj error, String errorMessage, AuthorizationException originalError);

    void onSuccess(String name, String userId);
}
