/*
 * Extends the AppAuth authorization service with a user-info call and binds it to the application
 * context from CoreApplicationClass, so callers pass no Context. getUserInfo runs the request on a
 * GetUserInfoAsyncTask and reports the result only through the given callback, typically for a
 * request from EbkAuthState.createUserInfoRequest.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoAsyncTask;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoTaskCallback;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.GetUserInfoRequest;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationService;

public class EbkAuthorizationService extends AuthorizationService
{

    public EbkAuthorizationService(AppAuthConfiguration authServiceConfiguration) {
        super(CoreApplicationClass.getInstance().getContext(), authServiceConfiguration);
    }

    public void getUserInfo(GetUserInfoRequest getUserInfoRequest, GetUserInfoTaskCallback getUserInfoTaskCallback) {
        GetUserInfoAsyncTask userInfoTask = new GetUserInfoAsyncTask(getUserInfoRequest, getUserInfoTaskCallback);
        userInfoTask.execute();
    }
}
