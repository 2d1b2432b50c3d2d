package com.obledor.android.ebankitdemo.customNetwork;

import retrofit2.Call;

import y9.f_2;

public interface MobileApiInterface {
    /**
     * The path and query string are fixed, so the request takes no arguments.
     */
    @f_2("/answers?order=desc&sort=activity&site=stackoverflow")
    b_2<Object> getCustomService();
}
