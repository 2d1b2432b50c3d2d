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

    @SerializedName("PhotoThumbnailURI")
    private String photoThumbnailURI;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("PhotoUri")
    private String photoUri;

    public PhoneContact() {
    }

    public PhoneContact(String id, String phoneNumber, String name, String photoUri) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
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
                ", phoneNumber=" + phoneNumber +
                ", photoUri=" + photoUri +
                '}';
    }

}
