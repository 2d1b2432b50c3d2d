/*
 * Gson target for an answer listing group credentials: the envelope comes from ResponseObject and
 * "Result" becomes a ResponseListGroupCredentialResult whose "GroupCredentials" array is read into
 * a list of GroupCredential.
 */
package com.obledor.android.core.model.network.response.login;

import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseListGroupCredential extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseListGroupCredentialResult result;

    public ResponseListGroupCredential() {
    }

    public ResponseListGroupCredentialResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseListGroupCredential{" +
                "result=" + result +
                '}';
    }

    /**
     * Result block with the credential list plus the inherited extended properties; it has no
     * setters, so only parsing fills it.
     */
    public static class ResponseListGroupCredentialResult extends ResponseResultObject implements Serializable {

        /**
         * Null when "GroupCredentials" is absent and empty when the array is empty, so the two
         * cases differ for callers.
         */
        @SerializedName("GroupCredentials")
        private List<GroupCredential> groupCredentials;

        public ResponseListGroupCredentialResult() {
        }

        public List<GroupCredential> getGroupCredentials() {
            return groupCredentials;
        }

        @Override
        public String toString() {
            return "ResponseListGroupCredentialResult{" +
                    "groupCredentials=" + groupCredentials +
                    '}';
        }

    }

}
