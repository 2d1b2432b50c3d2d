/*
 * Wraps a list of log entries in one request body: the extended properties are handed to
 * RequestObject, and Gson writes the entries under the key Logs.
 */
package com.obledor.android.core.model.network.request.logger;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.logger.LogRequestIn;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestLogMultipleRequests extends RequestObject implements Serializable {

    @SerializedName("Logs")
    private List<LogRequestIn> logs = new ArrayList<>();

    /**
     * The caller's list replaces the empty list from the field initializer and is kept by
     * reference, so a null argument leaves logs null and later changes to the caller's list show
     * up here.
     */
    public RequestLogMultipleRequests(List<ExtendedPropertie> extendedProperties, List<LogRequestIn> logs) {
        super(extendedProperties);
        this.logs = logs;
    }

    public List<LogRequestIn> getLogs() {
        return logs;
    }

    public void setLogs(List<LogRequestIn> logs) {
        this.logs = logs;
    }

    @Override
    public String toString() {
        // Only the log entries are printed; the extended properties passed to the superclass are
        // not part of this text.
        StringBuilder builder = new StringBuilder("RequestLogMultipleRequests{");
        builder.append("logs=").append(logs);
        builder.append("}");
        return builder.toString();
    }
}
