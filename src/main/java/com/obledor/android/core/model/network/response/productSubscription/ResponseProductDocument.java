/*
 * Parses a reply whose "Result" object is a Confirmation holding one "OperationResult" flag. The
 * outer field is named confirmation and read through getConfirmation(), not getResult().
 * Confirmation extends nothing, so no base result fields are read from "Result".
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseProductDocument extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private Confirmation confirmation;

    public ResponseProductDocument() {
    }

    public Confirmation getConfirmation() {
        return confirmation;
    }

    @Override
    public String toString() {
        return "ResponseProductDocument{" +
                "confirmation=" + confirmation +
                '}';
    }

    public static class Confirmation implements Serializable {

        /**
         * Boxed Boolean, null when absent. Check it with Boolean.TRUE.equals(...) so a missing
         * flag counts as not confirmed instead of throwing on unboxing.
         */
        @SerializedName("OperationResult")
        private Boolean operationResult;

        public Confirmation() {
        }

        public Boolean getOperationResult() {
            return operationResult;
        }

        @Override
        public String toString() {
            return "Confirmation{" +
                    "operationResult=" + operationResult +
                    '}';
        }

    }

}
