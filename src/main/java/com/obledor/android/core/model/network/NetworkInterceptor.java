package com.obledor.android.core.model.network;

import S8.E_2;
import S8.v_2;

import java.io.Serializable;

public final class NetworkInterceptor implements v_2, Serializable {
    @Override
    public final E_2 intercept(v_2.a_2 chain) {
        return NetworkService.interceptWhenConnected(chain);
    }
}
