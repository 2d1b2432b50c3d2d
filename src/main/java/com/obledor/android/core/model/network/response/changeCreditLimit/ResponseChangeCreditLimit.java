/*
 * Holds a change-credit-limit answer whose "Result" is read by Gson as a plain
 * ResponseResultObject; only that object is mapped here, and toString is inherited.
 */
package com.obledor.android.core.model.network.response.changeCreditLimit;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseChangeCreditLimit extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseResultObject result;

    public ResponseChangeCreditLimit() {
    }

    public ResponseResultObject getResult() {
        return result;
    }

}
