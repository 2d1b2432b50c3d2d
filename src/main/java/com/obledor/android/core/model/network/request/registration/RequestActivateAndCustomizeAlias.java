/*
 * Holds the values for activating an alias with custom security settings: the alias and its type,
 * an encrypted password with its credential type, security answers and a security image. The
 * constructor gives the extended properties to the base and stores every other argument as given.
 * Gson writes the Object fields according to their runtime type.
 */
package com.obledor.android.core.model.network.request.registration;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestActivateAndCustomizeAlias extends RequestObject implements Serializable {

    @SerializedName("Alias")
    private Object alias;

    /**
     * Gson sends this string exactly as passed in; no encryption happens in this class.
     */
    @SerializedName("EncryptedPwd")
    private String encryptedPwd;

    /**
     * Integer, so it goes out as a JSON number; null omits the key under Gson's default settings.
     */
    @SerializedName("AuthCredentialType")
    private Integer authCredentialType;

    @SerializedName("SecurityAnswers")
    private Object securityAnswers;

    @SerializedName("SecurityImage")
    private Object securityImage;

    @SerializedName("AliasType")
    private Object aliasType;

    public RequestActivateAndCustomizeAlias() {
    }

    public RequestActivateAndCustomizeAlias(List<ExtendedPropertie> extendedProperties, Object alias, String encryptedPwd, Integer authCredentialType, Object securityAnswers, Object securityImage, Object aliasType) {
        super(extendedProperties);
        this.alias = alias;
        this.encryptedPwd = encryptedPwd;
        this.authCredentialType = authCredentialType;
        this.securityAnswers = securityAnswers;
        this.securityImage = securityImage;
        this.aliasType = aliasType;
    }

    @Override
    public String toString() {
        return "RequestActivateAndCustomizeAlias{" +
                "alias=" + alias +
                ", encryptedPwd=" + encryptedPwd +
                ", authCredentialType=" + authCredentialType +
                ", securityAnswers=" + securityAnswers +
                ", securityImage=" + securityImage +
                ", aliasType=" + aliasType +
                '}';
    }

}
