/*
 * Models the answer to opening a term deposit, which carries only the generic ResponseResultObject
 * under "Result". The class has no toString override, so printing it shows Object's default text.
 */
package com.obledor.android.core.model.network.response.savingProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseNewTermDeposit extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseResultObject result;

    public ResponseNewTermDeposit() {
    }

    public ResponseResultObject getResult() {
        return result;
    }

}
