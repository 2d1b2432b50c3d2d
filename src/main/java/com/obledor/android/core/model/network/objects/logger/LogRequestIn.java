/*
 * A logging request body with a log type, an entry text and any extra object. They are fixed at
 * construction and written by Gson under LogType, LogEntry and ObjectValue.
 */
package com.obledor.android.core.model.network.objects.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogRequestIn implements Serializable {

    @SerializedName("LogType")
    private String logType;

    @SerializedName("LogEntry")
    private String logEntry;

    /**
     * Declared as Object, so Gson writes whatever runtime type is passed as nested JSON. A null is
     * left out under Gson's default settings.
     */
    @SerializedName("ObjectValue")
    private Object objectValue;

    public LogRequestIn() {
    }

    public LogRequestIn(String logType, String logEntry, Object objectValue) {
        this.logType = logType;
        this.logEntry = logEntry;
        this.objectValue = objectValue;
    }

    @Override
    public String toString() {
        return "LogRequestIn{" +
                "logType=" + logType +
                ", logEntry=" + logEntry +
                ", objectValue=" + objectValue +
                '}';
    }

}
