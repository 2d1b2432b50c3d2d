/*
 * Gathers an alias value and alias id, an IP string, lat and lon strings, an agent string, device
 * details and a list of extended properties into one object whose fields Gson maps to the keys in
 * their SerializedName annotations. Every value comes in through a single eight-argument
 * constructor and can later be replaced through a setter; nothing is checked or copied on the way
 * in.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;

import java.util.List;
import java.util.UUID;

/**
 * Unlike the other login requests, this class neither extends RequestObject nor implements
 * Serializable; its extended properties are its own field and use ExtendedPropertie, not
 * ExtendedPropertie.
 */
public class RequestAliasAvailableCredentials {

    @SerializedName("AliasValue")
    private String aliasValue;

    @SerializedName("AliasId")
    private UUID aliasId;

    @SerializedName("Ip")
    private String ip;

    /**
     * lat and lon are Strings rather than numbers, so Gson writes them as JSON strings in exactly
     * the format the caller supplied.
     */
    @SerializedName("Lat")
    private String lat;

    @SerializedName("Lon")
    private String lon;

    @SerializedName("Agent")
    private String agent;

    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * The Java field name differs from the JSON key, so the serialized body uses
     * ExtendedProperties while the getter and setter use the aliasExtendedProperties name.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> aliasExtendedProperties;

    /**
     * Arguments are stored as given. aliasValue, ip, lat, lon and agent are all Strings, so
     * swapping two of them in a call still compiles and only shows up as wrong values in the JSON.
     */
    public RequestAliasAvailableCredentials(String aliasValue, UUID aliasId, String ip, String lat, String lon, String agent, DeviceInfo deviceInfo, List<ExtendedPropertie> aliasExtendedProperties) {
        this.aliasValue = aliasValue;
        this.aliasId = aliasId;
        this.ip = ip;
        this.lat = lat;
        this.lon = lon;
        this.agent = agent;
        this.deviceInfo = deviceInfo;
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public String getAgent() {
        return agent;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public UUID getAliasId() {
        return aliasId;
    }

    public String getAliasValue() {
        return aliasValue;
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

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAliasExtendedProperties(List<ExtendedPropertie> aliasExtendedProperties) {
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public void setAliasId(UUID aliasId) {
        this.aliasId = aliasId;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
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
        // Prints every field. The String fields are wrapped in single quotes, so a null one
        // appears as 'null', while the UUID, device info and list appear bare.
        StringBuilder builder = new StringBuilder("RequestAliasAvailableCredentials{");
        builder.append("aliasValue='").append(aliasValue).append("', ");
        builder.append("aliasId=").append(aliasId).append(", ");
        builder.append("ip='").append(ip).append("', ");
        builder.append("lat='").append(lat).append("', ");
        builder.append("lon='").append(lon).append("', ");
        builder.append("agent='").append(agent).append("', ");
        builder.append("deviceInfo=").append(deviceInfo).append(", ");
        builder.append("aliasExtendedProperties=").append(aliasExtendedProperties);
        builder.append("}");
        return builder.toString();
    }
}
