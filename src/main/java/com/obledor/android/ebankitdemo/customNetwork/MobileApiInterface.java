/*
 * One GET call; the leading slash resolves the path from the base URL's host root.
 */
package com.obledor.android.ebankitdemo.customNetwork;

import retrofit2.Call;

import retrofit2.http.GET;

public interface MobileApiInterface {
    @GET("/answers?order=desc&sort=activity&site=stackoverflow")
    Call<Object> getCustomService();
}
