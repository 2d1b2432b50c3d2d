/*
 * Logging context with two free values, access, app version and version code, connection type,
 * device id and name, current IP and a header map. Everything is set in the ten-argument
 * constructor. With no getters, the data reaches the outside only through Gson under the named
 * keys or through toString.
 */
package com.obledor.android.core.model.network.objects.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class LoggerContext implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("StringValue2")
    private String stringValue2;

    @SerializedName("Access")
    private String access;

    @SerializedName("AppVersion")
    private String appVersion;

    @SerializedName("AppVersionCode")
    private String appVersionCode;

    @SerializedName("ConnectionType")
    private String connectionType;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("DeviceName")
    private String deviceName;

    @SerializedName("CurrentIp")
    private String currentIp;

    /**
     * Declared as a HashMap, so Gson writes it as a JSON object of header names to values.
     */
    @SerializedName("Headers")
    private HashMap<String,String> headers;

    public LoggerContext() {
    }

    /**
     * Nine String parameters come in a row, so a swapped pair compiles and shows up only in the
     * output. Keep the argument order the same as the declared fields.
     */
    public LoggerContext(String stringValue, String stringValue2, String access, String appVersion, String appVersionCode, String connectionType, String deviceId, String deviceName, String currentIp, HashMap<String,String> headers) {
        this.stringValue = stringValue;
        this.stringValue2 = stringValue2;
        this.access = access;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.connectionType = connectionType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.currentIp = currentIp;
        // The map is kept by reference and not copied, so a header the caller adds afterwards
        // shows up here too.
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "LoggerContext{" +
                "stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                ", access=" + access +
                ", appVersion=" + appVersion +
                ", appVersionCode=" + appVersionCode +
                ", connectionType=" + connectionType +
                ", deviceId=" + deviceId +
                ", deviceName=" + deviceName +
                ", currentIp=" + currentIp +
                ", headers=" + headers +
                '}';
    }

}
