/*
 * Delegates each OkHttp request chain to NetworkService.interceptConnectivity, returning its
 * response and letting its IOException propagate.
 */
package com.obledor.android.core.model.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.Serializable;

public final class NetworkInterceptor implements Interceptor, Serializable {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        return NetworkService.interceptConnectivity(chain);
    }
}
