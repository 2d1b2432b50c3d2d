package com.obledor.android.ebankitdemo.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

/**
 * The first on-boarding step: the name the new client gives. Gson maps the field to the capitalized
 * JSON key in its SerializedName.
 */
public class NewClientName {

    @SerializedName("ClientName")
    private String clientName;

    public NewClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }
}
