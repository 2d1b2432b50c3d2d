package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The kind of user the login and select-profile answers describe: the alias type and whether the
 * user is a corporate one.
 */
public class UserType implements Serializable {

    @SerializedName("AliasType")
    private Integer aliasType;

    @SerializedName("Corporate")
    private Boolean corporate;

    public UserType() {
    }

    public Integer getAliasType() {
        return aliasType;
    }

    public Boolean getCorporate() {
        return corporate;
    }

    @Override
    public String toString() {
        return "UserType{" +
                "aliasType=" + aliasType +
                ", corporate=" + corporate +
                '}';
    }

}
