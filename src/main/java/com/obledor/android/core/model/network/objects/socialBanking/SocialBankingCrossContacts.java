/*
 * Represents a contact returned under the keys ContactID, ContactNumber, Name, Id and Number. The
 * three-argument constructor fills id, number and name, while the getters return contactID and
 * contactNumber. An instance built by that constructor therefore gives null from getContactID and
 * getContactNumber.
 */
package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialBankingCrossContacts implements Serializable {

    /**
     * ContactID, Id and Number are typed Object, so Gson fills each with a String, Double, map or
     * list depending on the JSON.
     */
    @SerializedName("ContactID")
    private Object contactID;

    @SerializedName("ContactNumber")
    private String contactNumber;

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private Object id;

    @SerializedName("Number")
    private Object number;

    public SocialBankingCrossContacts() {
    }

    public SocialBankingCrossContacts(Object id, Object number, String name) {
        this.id = id;
        this.number = number;
        this.name = name;
    }

    public Object getContactID() {
        return contactID;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SocialBankingCrossContacts{" +
                "contactID=" + contactID +
                ", contactNumber=" + contactNumber +
                ", name=" + name +
                ", id=" + id +
                ", number=" + number +
                '}';
    }

}
