/*
 * Fetches the user-info document on a background thread and hands it to a callback on the main
 * thread. doInBackground opens a connection to the request's endpoint, reads the whole body as
 * UTF-8 and wraps it in a UserInfo. onPostExecute then passes that result to the callback, or null
 * after an I/O failure.
 */
package com.obledor.android.core.utils.oauth.authorizationService.userInfo;

import okio.BufferedSource;
import okio.Okio;

import android.net.Uri;
import android.os.AsyncTask;

import com.obledor.android.core.utils.oauth.authorizationService.ServiceUtils;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.GetUserInfoRequest;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class GetUserInfoAsyncTask extends AsyncTask<Void, Void, UserInfo> {
    public final GetUserInfoTaskCallback callback;
    public final GetUserInfoRequest request;

    public GetUserInfoAsyncTask(GetUserInfoRequest request, GetUserInfoTaskCallback callback) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final UserInfo doInBackground(Void... voids) {
        String userInfo;
        HttpURLConnection urlConn = null;
        try {
            urlConn = ServiceUtils.getOpenConnection(Uri.parse(request.getUserInfoEndpoint()));
            // The token string from the request becomes the Authorization header value unchanged.
            urlConn.setRequestProperty("Authorization", request.getBearerToken());
            // Redirects are not followed, so for a 3xx reply the body of that reply is read
            // instead of the target's.
            urlConn.setInstanceFollowRedirects(false);
            InputStream stream = urlConn.getInputStream();
            try (BufferedSource source = Okio.buffer(Okio.source(stream))) {
                userInfo = source.readString(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any IOException yields null for the callback, including the one getInputStream
            // throws for an HTTP error status. The finally block still disconnects.
            return null;
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

        return new UserInfo(userInfo);
    }

    @Override
    public final void onPostExecute(UserInfo userInfo) {
        super.onPostExecute(userInfo);
        callback.onTaskCompleted(userInfo);
    }
}
