/*
 * Holds the logout reply. Gson fills this Boolean from the JSON "Result" key on top of the
 * ResponseObject fields, and it stays null when the key is missing.
 */
package com.obledor.android.core.model.network.response.logout;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseLogout extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private Boolean result;

    public ResponseLogout() {
    }

    public Boolean getResult() {
        return result;
    }

}
