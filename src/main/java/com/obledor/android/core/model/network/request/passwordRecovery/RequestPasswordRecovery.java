/*
 * Holds the data of a password recovery request as a Gson-mapped object: device details, an alias,
 * an IP address, latitude and longitude as strings, and a list of credentials. Both constructors
 * fill every field, and one of them also hands a list of extended properties to RequestObject. The
 * setters allow values to change before the object is serialized.
 */
package com.obledor.android.core.model.network.request.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.ArrayList;
import java.util.List;

public class RequestPasswordRecovery extends RequestObject {

    /**
     * Each annotated field is written under the capitalized JSON key named in its SerializedName,
     * not under the Java field name.
     */
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    @SerializedName("Alias")
    private String alias;

    @SerializedName("Ip")
    private String ip;

    /**
     * Coordinates are kept as strings, so any number format is decided by whoever builds the
     * request.
     */
    @SerializedName("Lat")
    private String lat;

    @SerializedName("Lon")
    private String lon;

    /**
     * Both constructors overwrite this empty list with their argument, so the initializer never
     * outlives construction, and a null argument leaves the field null.
     */
    @SerializedName("Credentials")
    private List<AuthCredential> credentials = new ArrayList<>();

    /**
     * Implicitly runs RequestObject's no-argument constructor, so no extended properties are
     * passed; use the next constructor when they are needed.
     */
    public RequestPasswordRecovery(DeviceInfo deviceInfo, String alias, String ip, String lat, String lon, List<AuthCredential> credentials) {
        this.deviceInfo = deviceInfo;
        this.alias = alias;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.credentials = credentials;
    }

    /**
     * Assigns the same fields as the shorter constructor and also passes the extended properties
     * up to RequestObject.
     */
    public RequestPasswordRecovery(List<ExtendedPropertie> extendedProperties, DeviceInfo deviceInfo, String alias, String ip, String lat, String lon, List<AuthCredential> credentials) {
        super(extendedProperties);
        this.deviceInfo = deviceInfo;
        this.alias = alias;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.credentials = credentials;
    }

    public String getAlias() {
        return alias;
    }

    public List<AuthCredential> getCredentials() {
        return credentials;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getIp() {
        return ip;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCredentials(List<AuthCredential> credentials) {
        this.credentials = credentials;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * Covers only the six fields declared here; StringBuilder appends a null field as the word
     * null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        return stringBuilder.append("RequestPasswordRecovery{")
                .append("deviceInfo=").append(deviceInfo)
                .append(", alias='").append(alias).append('\'')
                .append(", ip='").append(ip).append('\'')
                .append(", lat='").append(lat).append('\'')
                .append(", lon='").append(lon).append('\'')
                .append(", credentials=").append(credentials).append('}').toString();
    }

}
