/*
 * Request body wrapping one Log object under LogObj; neither constructor sets extended properties.
 */
package com.obledor.android.core.model.network.request.log;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.log.Log;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestLog extends RequestObject implements Serializable {

    /**
     * When the request is Java-serialized, the Log held here must be Serializable too, or writing
     * fails with NotSerializableException.
     */
    @SerializedName("LogObj")
    private Log logObj;

    public RequestLog() {
    }

    public RequestLog(Log logObj) {
        this.logObj = logObj;
    }

    @Override
    public String toString() {
        return "RequestLog{" +
                "logObj=" + logObj +
                '}';
    }

}
