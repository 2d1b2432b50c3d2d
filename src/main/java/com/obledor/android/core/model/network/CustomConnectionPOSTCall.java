/*
 * Sends one POST through OkHttp with the stored string as a JSON body and reports the outcome to a
 * PostCallback. execute builds the request, hands it to a new client and returns at once. The
 * result arrives later on an OkHttp worker thread. A network failure and a non-2xx status both end
 * in onPostFailed, and a 2xx status ends in onPostSuccess.
 */
package com.obledor.android.core.model.network;


import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One JSON POST to a URL outside the API (the crash-report service), sent in the background; the
 * callback gets the response body, or the failure message.
 */
public class CustomConnectionPOSTCall implements Serializable {

    public interface PostCallback {
        void onPostSuccess(String response);

        void onPostFailed(String message);
    }

    /**
     * The charset makes OkHttp encode the body string as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final String body;
    private final PostCallback callback;

    public CustomConnectionPOSTCall(String url, String body, PostCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    public void execute() {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        // Each call creates a new client with its own connection pool and dispatcher. Callbacks
        // run on the dispatcher's thread, not the caller's, so UI work must be moved back to the
        // main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message may be null.
                callback.onPostFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path. An IOException thrown while
                // reading it leaves onResponse before either callback runs.
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody != null ? responseBody.string() : null;
                    if (response.isSuccessful()) {
                        callback.onPostSuccess(text);
                    } else {
                        // The body text is read but dropped, and the callback gets only the HTTP
                        // reason phrase, which OkHttp leaves empty under HTTP/2.
                        callback.onPostFailed(response.message());
                    }
                }
            }
        });
    }
}
