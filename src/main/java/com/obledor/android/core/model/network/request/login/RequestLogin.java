/*
 * Builds a login request body with device details, an alias, an IP string, lat and lon strings and
 * a list of credentials, passing extended properties up to RequestObject. One constructor sets
 * every field. The other leaves credentials null; it can be filled in with setCredentials before
 * Gson writes the object under the keys in its annotations.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestLogin extends RequestObject {

    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    @SerializedName("Alias")
    private String alias;

    @SerializedName("Ip")
    private String ip;

    @SerializedName("Lat")
    private String lat;

    @SerializedName("Lon")
    private String lon;

    @SerializedName("Credentials")
    private List<AuthCredential> credentials;

    public RequestLogin(List<ExtendedPropertie> extendedProperties, DeviceInfo deviceInfo, String alias, String ip, String lat, String lon, List<AuthCredential> credentials) {
        super(extendedProperties);
        this.deviceInfo = deviceInfo;
        this.alias = alias;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.credentials = credentials;
    }


    /**
     * Leaves credentials null; under Gson's default settings a null field is omitted from the
     * JSON, so the body then carries no Credentials key at all.
     */
    public RequestLogin(List<ExtendedPropertie> extendedProperties, DeviceInfo deviceInfo, String alias, String ip, String lat, String lon) {
        super(extendedProperties);
        this.deviceInfo = deviceInfo;
        this.alias = alias;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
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

    @Override
    public String toString() {
        // Prints the fields in declaration order but not the extended properties held by the
        // superclass; a null credentials list prints as null.
        final StringBuilder sb = new StringBuilder("RequestLogin{");
        sb.append("deviceInfo=").append(deviceInfo);
        sb.append(", alias='").append(alias).append('\'');
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", lat='").append(lat).append('\'');
        sb.append(", lon='").append(lon).append('\'');
        sb.append(", credentials=").append(credentials);
        sb.append('}');
        return sb.toString();
    }


}
