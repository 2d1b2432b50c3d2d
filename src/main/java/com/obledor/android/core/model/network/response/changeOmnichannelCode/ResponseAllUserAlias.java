/*
 * Holds the user aliases parsed by Gson: "Result" becomes a ResponseAllUserAliasResult with the
 * "MainAlias" and "AlternativeAlias" strings. Gson sets the two independently after the
 * no-argument constructor, so either may be null when its key is missing, and no code here checks
 * that they differ.
 */
package com.obledor.android.core.model.network.response.changeOmnichannelCode;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseAllUserAlias extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAllUserAliasResult result;

    public ResponseAllUserAlias() {
    }

    public ResponseAllUserAliasResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAllUserAlias{" +
                "result=" + result +
                '}';
    }

    /**
     * The customer's sign-in aliases: the main one and the alternative one.
     */
    public static class ResponseAllUserAliasResult extends ResponseResultObject implements Serializable {

        /**
         * Kept private with a getter only; nothing in this class sets it except Gson.
         */
        @SerializedName("MainAlias")
        private String mainAlias;

        @SerializedName("AlternativeAlias")
        private String alternativeAlias;

        public ResponseAllUserAliasResult() {
        }

        public String getMainAlias() {
            return mainAlias;
        }

        public String getAlternativeAlias() {
            return alternativeAlias;
        }

        @Override
        public String toString() {
            // Puts both aliases in the returned text, so logging this object writes them out.
            return "ResponseAllUserAliasResult{" +
                    "mainAlias=" + mainAlias +
                    ", alternativeAlias=" + alternativeAlias +
                    '}';
        }
    }
}
