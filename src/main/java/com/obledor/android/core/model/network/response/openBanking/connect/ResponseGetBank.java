/*
 * "Result" is typed as the base ResponseResultObject, so Gson reads only the fields that class
 * declares. Any other keys in the bank object are skipped.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseGetBank extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseResultObject result;

    public ResponseGetBank() {
    }

    public ResponseResultObject getResult() {
        return result;
    }

}
