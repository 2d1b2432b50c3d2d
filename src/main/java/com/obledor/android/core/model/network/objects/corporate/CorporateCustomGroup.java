/*
 * Holds one custom group record that Gson reads from or writes to JSON, pairing each key such as
 * "IdGroup" or "isShared" with a private field. Java serialization can also carry it, since it
 * implements Serializable. The constructor sets all six fields at once, setters then replace them
 * one by one, and toString prints every field for logging.
 */
package com.obledor.android.core.model.network.objects.corporate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CorporateCustomGroup implements Serializable {

    @SerializedName("IdGroup")
    private Integer idGroup;

    @SerializedName("Name")
    private String name;

    @SerializedName("Order")
    private Integer order;

    /**
     * Gson matches JSON keys to fields, not to getters, so the names getShared, getOwner and
     * getVisible play no part in the wire format; renaming these fields leaves the JSON unchanged
     * as long as the annotations stay the same.
     */
    @SerializedName("isShared")
    private Boolean isShared;

    @SerializedName("isOwner")
    private Boolean isOwner;

    @SerializedName("isVisible")
    private Boolean isVisible;

    /**
     * All six values are boxed, so any of them may be null; unboxing getShared, getOwner or
     * getVisible into a plain boolean then throws NullPointerException.
     */
    public CorporateCustomGroup(Integer idGroup, String name, Integer order, Boolean isShared, Boolean isOwner, Boolean isVisible) {
        this.idGroup = idGroup;
        this.name = name;
        this.order = order;
        this.isShared = isShared;
        this.isOwner = isOwner;
        this.isVisible = isVisible;
    }

    public Integer getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(Integer idGroup) {
        this.idGroup = idGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Boolean getShared() {
        return isShared;
    }

    public void setShared(Boolean shared) {
        isShared = shared;
    }

    public Boolean getOwner() {
        return isOwner;
    }

    public void setOwner(Boolean owner) {
        isOwner = owner;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "CorporateCustomGroup{" +
                "idGroup=" + idGroup +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", isShared=" + isShared +
                ", isOwner=" + isOwner +
                ", isVisible=" + isVisible +
                '}';
    }
}
