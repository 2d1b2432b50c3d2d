package com.obledor.android.core.model.network.request.openBanking.connect;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestGetUrlOpenBanking extends RequestObject implements Serializable {

    public RequestGetUrlOpenBanking() {
    }

}
