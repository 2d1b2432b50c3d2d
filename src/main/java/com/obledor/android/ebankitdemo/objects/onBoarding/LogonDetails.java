package com.obledor.android.ebankitdemo.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

/**
 * The credentials step of on-boarding: the user name chosen and the password (already encrypted for
 * the interaction). Gson maps each field to the capitalized JSON key in its SerializedName.
 */
public class LogonDetails {

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Password")
    private String password;

    public LogonDetails(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
