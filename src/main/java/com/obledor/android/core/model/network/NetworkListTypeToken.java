package com.obledor.android.core.model.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<okhttp3.Cookie> available to Gson despite erasure.
 */
class NetworkListTypeToken extends TypeToken<ArrayList<okhttp3.Cookie>> {
    public NetworkListTypeToken() {}
}
