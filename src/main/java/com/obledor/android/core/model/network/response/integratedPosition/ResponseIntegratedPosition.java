/*
 * Maps an integrated-position API reply from JSON with Gson. The "Result" object becomes an inner
 * result that carries the first holder's name, a default currency, a list of Value entries and a
 * list of GroupObj groups. The common reply fields go to ResponseObject through its five-argument
 * constructor, and callers reach the data through getResult().
 */
package com.obledor.android.core.model.network.response.integratedPosition;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.integratedPosition.GroupObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseIntegratedPosition extends ResponseObject implements Serializable {

    /**
     * Fixes the Java serialization stream version, so changing it stops instances written before
     * the change from being read back.
     */
    private static final long serialVersionUID = 7100116626414651974L;

    @SerializedName("Result")
    private ResponseIntegratedPositionResult result;

    /**
     * Takes the five common reply values in the order errors, messages, response, metaInfo,
     * responseMessage, which differs from the order of the eight-argument constructor used by the
     * globalization replies.
     */
    public ResponseIntegratedPosition(ErrorObj errors, List<ApiMessages> messages, Boolean response, MetaInfoObj metaInfo, String responseMessage, ResponseIntegratedPositionResult result) {
        super(errors, messages, response, metaInfo, responseMessage);
        this.result = result;
    }

    public ResponseIntegratedPositionResult getResult() {
        return result;
    }

    public void setResult(ResponseIntegratedPositionResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only result, not the inherited reply fields.
        return "ResponseIntegratedPosition{" +
                "result=" + result +
                '}';
    }

    /**
     * Each instance is tied to an enclosing ResponseIntegratedPosition, and it keeps its own
     * serialVersionUID apart from the outer class.
     */
    public class ResponseIntegratedPositionResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 8829223906135614354L;
        @SerializedName("Values")
        private List<Value> values = new ArrayList<>();
        @SerializedName("FirstHolderName")
        private String firstHolderName;
        @SerializedName("DefaultCurrency")
        private String defaultCurrency;
        /**
         * This field has no initializer, so it stays null whenever the JSON has no "Groups" key.
         */
        @SerializedName("Groups")
        private List<GroupObj> groups;

        /**
         * Stores the four values in the order they are passed to the superclass and fields;
         * firstHolderName and defaultCurrency are both Strings, so swapping them still compiles.
         */
        public ResponseIntegratedPositionResult(List<ExtendedPropertie> extendedProperties, String firstHolderName, String defaultCurrency, List<Value> values, List<GroupObj> groups) {
            super(extendedProperties);
            this.firstHolderName = firstHolderName;
            this.defaultCurrency = defaultCurrency;
            this.values = values;
            this.groups = groups;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public String getFirstHolderName() {
            return firstHolderName;
        }

        public List<GroupObj> getGroups() {
            return groups;
        }

        /**
         * Returns the stored list itself, so adding to it changes this result in place.
         */
        public List<Value> getValues() {
            return values;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }

        public void setFirstHolderName(String firstHolderName) {
            this.firstHolderName = firstHolderName;
        }

        public void setGroups(List<GroupObj> groups) {
            this.groups = groups;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

        @Override
        public String toString() {
            // With name Ana, currency EUR, no values and null groups, this gives
            // ResponseIntegratedPositionResult{firstHolderName='Ana', defaultCurrency='EUR',
            // values=[], groups=null}.
            StringBuilder sb = new StringBuilder("ResponseIntegratedPositionResult{firstHolderName='")
                    .append(firstHolderName)
                    .append("', defaultCurrency='")
                    .append(defaultCurrency)
                    .append("', values=")
                    .append(values)
                    .append(", groups=");
            return sb.append(groups).append('}').toString();
        }
    }
}
