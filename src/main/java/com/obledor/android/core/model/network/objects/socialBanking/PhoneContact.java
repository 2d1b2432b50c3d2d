/*
 * Represents a phone contact: an id, a number, a name and a thumbnail URI. It is read from JSON by
 * Gson or built by one of the two constructors. Only the name can change afterwards, through
 * setName.
 */
package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneContact implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Number")
    private String number;

    @SerializedName("Name")
    private String name;

    /**
     * Gson matches the key PhotoThumbnailURI exactly, case included.
     */
    @SerializedName("PhotoThumbnailURI")
    private String photoThumbnailURI;

    public PhoneContact() {
    }

    /**
     * A contact of the device's address book: one per phone number, with the contact's thumbnail.
     */
    public PhoneContact(String id, String number, String name, String photoThumbnailURI) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.photoThumbnailURI = photoThumbnailURI;
    }

    /**
     * A contact the customer typed in (number and name only).
     */
    public PhoneContact(String number, String name) {
        // id and photoThumbnailURI stay null on this path, so code that shows the thumbnail or
        // looks the contact up by id must handle null.
        this.number = number;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPhotoThumbnailURI() {
        return photoThumbnailURI;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PhoneContact{" +
                "id=" + id +
                ", number=" + number +
                ", name=" + name +
                ", photoThumbnailURI=" + photoThumbnailURI +
                '}';
    }

}
