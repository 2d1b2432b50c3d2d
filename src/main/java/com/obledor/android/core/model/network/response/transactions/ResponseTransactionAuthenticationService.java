/*
 * Models a reply that decides whether an operation may run. Its result holds an "AllowExecution"
 * flag, a list of TransactionCredential under "RequestCredentials", and a "Reason" text. The outer
 * object adds only the common response fields and the "Result" member on top of ResponseObject.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseTransactionAuthenticationService extends ResponseObject {

    @SerializedName("Result")
    private ResponseTransactionAuthenticationServiceResult result;

    /**
     * Uses the five-argument superclass overload: error, messages, success, meta, then
     * transactionId.
     */
    public ResponseTransactionAuthenticationService(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj meta, String transactionId, ResponseTransactionAuthenticationServiceResult result) {
        super(error, messages, success, meta, transactionId);
        this.result = result;
    }

    public ResponseTransactionAuthenticationServiceResult getResult() {
        return result;
    }

    public void setResult(ResponseTransactionAuthenticationServiceResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class tied to an enclosing response instance, with its own fixed
     * serialVersionUID for Java serialization.
     */
    public class ResponseTransactionAuthenticationServiceResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3612144261098973824L;

        /**
         * Primitive boolean, so a missing key leaves it false and it can never be null.
         */
        @SerializedName("AllowExecution")
        private boolean allowExecution;
        /**
         * The JSON key is "RequestCredentials" while the field is requestedCredentials; it is
         * typed as ArrayList, so the constructor and setter accept only that class, not any List.
         */
        @SerializedName("RequestCredentials")
        private ArrayList<TransactionCredential> requestedCredentials;
        /**
         * Free text taken from the "Reason" key and set through the constructor.
         */
        @SerializedName("Reason")
        private String reason;

        public ResponseTransactionAuthenticationServiceResult(List<ExtendedPropertie> extendedProperties, boolean allowExecution, ArrayList<TransactionCredential> requestedCredentials,
                                                              String reason) {
            super(extendedProperties);
            this.allowExecution = allowExecution;
            this.requestedCredentials = requestedCredentials;
            this.reason = reason;
        }

        /**
         * Returns the stored list itself, so changes made by callers show in this result.
         */
        public ArrayList<TransactionCredential> getRequestedCredentials() {
            return requestedCredentials;
        }

        public boolean isAllowExecution() {
            return allowExecution;
        }

        public void setAllowExecution(boolean allowExecution) {
            this.allowExecution = allowExecution;
        }

        public void setRequestedCredentials(ArrayList<TransactionCredential> requestedCredentials) {
            this.requestedCredentials = requestedCredentials;
        }
    }
}
