/*
 * A login credential written by Gson, made of a password, an access code type id, and free object
 * and boolean values. The two constructors differ only in their last argument. The CredentialType
 * one stores that type and derives the id from it. The Integer one takes the id directly and
 * leaves fingerprintCredentialType null.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;

public class AuthCredential implements Serializable {

    @SerializedName("Password")
    private String password;

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    /**
     * Typed Object, so Gson writes whatever runtime type is stored here.
     */
    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("BooleanValue")
    private Boolean booleanValue;

    @SerializedName("FingerprintCredentialType")
    private CredentialType fingerprintCredentialType;

    public AuthCredential() {
    }

    public AuthCredential(String password, Object objectValue, Boolean booleanValue, CredentialType fingerprintCredentialType) {
        this.password = password;
        this.objectValue = objectValue;
        this.booleanValue = booleanValue;
        this.fingerprintCredentialType = fingerprintCredentialType;
        // The type's id is what the workflow and the login checks read (getAccessCodeTypeId).
        this.accessCodeTypeId = fingerprintCredentialType == null ? null : fingerprintCredentialType.getTypeId();
    }

    /** A credential given by its access code type id (the device authentication of the watch login). */
    public AuthCredential(String password, Object objectValue, Boolean booleanValue, Integer accessCodeTypeId) {
        // A literal null as the last argument fits both constructors and will not compile without
        // a cast to CredentialType or Integer.
        this.password = password;
        this.objectValue = objectValue;
        this.booleanValue = booleanValue;
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The only setter, so the password is the one field that can change after construction.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    @Override
    public String toString() {
        // Prints **** in place of a set password and null for an unset one, so the password text
        // itself is never printed.
        return "AuthCredential{" +
                "password=" + (password == null ? null : "****") +
                ", accessCodeTypeId=" + accessCodeTypeId +
                ", objectValue=" + objectValue +
                ", booleanValue=" + booleanValue +
                ", fingerprintCredentialType=" + fingerprintCredentialType +
                '}';
    }

}
