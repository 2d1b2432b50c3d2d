package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

/**
 * Parses a reply whose "Result" maps straight to the base ResponseResultObject, with no fields of
 * its own.
 */
public class ResponseUtilityTopup extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseResultObject result;

    public ResponseUtilityTopup() {
    }

    public ResponseResultObject getResult() {
        return result;
    }

}
