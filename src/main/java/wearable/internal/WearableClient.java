/*
 * Builds a wearable API client for a context, using WearableApi.API with its default options and
 * passing the given listener through.
 */
package wearable.internal;

import android.content.Context;

import api.ApiClient;
import common.ApiOptions;
import wearable.WearableApi;
import wearable.WearableApiClient;

public final class WearableClient extends WearableApiClient {
    public WearableClient(Context context, ApiClient.ApiCallbacks listener) {
        // The second argument to the superclass is passed as null.
        super(context, null, WearableApi.API, WearableApi.WearableOptions.DEFAULT, listener);
        new ApiOptions();
    }
}
