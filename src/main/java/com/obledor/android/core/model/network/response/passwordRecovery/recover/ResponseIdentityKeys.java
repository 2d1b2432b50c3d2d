/*
 * Models a server reply that returns a list of RecoverIdentityKey entries. ResponseObject keeps
 * the shared reply fields, and the JSON key "Result" maps to an inner object whose "IdentityKeys"
 * array fills identityKeysList. Both levels override toString, so logging the outer object prints
 * the inner list through the nested toString call.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverIdentityKey;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseIdentityKeys extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = -2809285405066017345L;
    @SerializedName("Result")
    private ResponseIdentityKeysResult result;


    /**
     * Hands the eight shared reply fields to ResponseObject in the same order it receives them and
     * stores the payload as passed, including null.
     */
    public ResponseIdentityKeys(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String requestId, String technicalErrorMessage, ProgressObj progress, Boolean success, String state, ResponseIdentityKeysResult result) {
        super(error, messages, metaInfo, requestId, technicalErrorMessage, progress, success, state);
        this.result = result;
    }

    public ResponseIdentityKeysResult getResult() {
        return result;
    }

    public void setResult(ResponseIdentityKeysResult result) {
        this.result = result;
    }

    /**
     * Shows only the payload; error, messages and the other shared fields held by ResponseObject
     * are not part of this text.
     */
    @Override
    public String toString() {
        return "ResponseIdentityKeys{" +
                "result=" + result +
                '}';
    }


    /**
     * Non-static inner class, so an instance needs an enclosing ResponseIdentityKeys, as in
     * outer.new ResponseIdentityKeysResult(...).
     */
    public class ResponseIdentityKeysResult extends ResponseResultObject implements Serializable{

        private static final long serialVersionUID = 8943825755642211536L;
        @SerializedName("IdentityKeys")
        private List<RecoverIdentityKey> identityKeysList;

        /**
         * The list is kept by reference, not copied, so edits to the caller's list later show up
         * through getIdentityKeysList.
         */
        public ResponseIdentityKeysResult(List<ExtendedPropertie> extendedProperties, List<RecoverIdentityKey> identityKeysList) {
            super(extendedProperties);
            this.identityKeysList = identityKeysList;
        }

        public List<RecoverIdentityKey> getIdentityKeysList() {
            return identityKeysList;
        }

        public void setIdentityKeysList(List<RecoverIdentityKey> identityKeysList) {
            this.identityKeysList = identityKeysList;
        }

        @Override
        public String toString() {
            return "ResponseIdentityKeysResult{" +
                    "identityKeysList=" + identityKeysList +
                    '}';
        }
    }


}
