package com.obledor.android.core.model.network.request.openBankingConnect;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestDeleteConsent extends RequestObject implements Serializable {

    public RequestDeleteConsent() {
    }

}
