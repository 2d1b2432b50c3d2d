package com.obledor.android.core.model.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<S8.l_2> available to Gson despite erasure.
 */
class NetworkListTypeToken extends TypeToken<ArrayList<S8.l_2>> {
    public NetworkListTypeToken() {}
}
