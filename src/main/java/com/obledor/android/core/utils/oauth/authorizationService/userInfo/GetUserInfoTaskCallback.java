package com.obledor.android.core.utils.oauth.authorizationService.userInfo;

import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.UserInfo;

/**
 * Told when a user-info request ends: the user info read, or null when it failed.
 */
public interface GetUserInfoTaskCallback {
    void onTaskCompleted(UserInfo userInfo);
}
