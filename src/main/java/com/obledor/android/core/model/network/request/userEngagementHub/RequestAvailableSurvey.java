package com.obledor.android.core.model.network.request.userEngagementHub;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestAvailableSurvey extends RequestObject implements Serializable {

    public RequestAvailableSurvey() {
    }

}
