/*
 * Models a reply listing payment entities: "Result" maps to an inner object with an Integer
 * "TotalResults" count and an "Entities" array of Entity items. The outer constructor also passes
 * a String totalResults to ResponseObject, so a count can appear twice, once as text at the top
 * level and once as a number in the payload, and nothing here keeps the two in step.
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePaymentEntities extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = 3921726086156412474L;
    @SerializedName("Result")
    private ResponsePaymentEntitiesResult result;


    /**
     * Uses the five-argument ResponseObject constructor, with success before metaInfo and
     * totalResults as a String.
     */
    public ResponsePaymentEntities(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String totalResults, ResponsePaymentEntitiesResult result) {
        super(error, messages, success, metaInfo, totalResults);
        this.result = result;
    }

    public ResponsePaymentEntitiesResult getResult() {
        return result;
    }

    public void setResult(ResponsePaymentEntitiesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentEntities{" +
                "Result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ResponsePaymentEntities, as in
     * outer.new ResponsePaymentEntitiesResult(...).
     */
    public class ResponsePaymentEntitiesResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3179762327569886291L;

        /**
         * Boxed Integer, so it is null when no count is given; unboxing it into an int then throws
         * NullPointerException.
         */
        @SerializedName("TotalResults")
        private Integer totalResults;
        /**
         * Starts as an empty ArrayList, but the constructor always replaces it with its argument,
         * so passing null leaves entities null.
         */
        @SerializedName("Entities")
        private List<Entity> entities = new ArrayList<>();

        public ResponsePaymentEntitiesResult(List<ExtendedPropertie> extendedProperties, Integer totalResults, List<Entity> entities) {
            super(extendedProperties);
            this.totalResults = totalResults;
            this.entities = entities;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that add or remove items change
         * this result.
         */
        public List<Entity> getEntities() {
            return entities;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setEntities(List<Entity> entities) {
            this.entities = entities;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Prints the count and then the list through the list's own toString, which calls toString
         * on each Entity.
         */
        @Override
        public String toString() {
            return "ResponsePaymentEntitiesResult{" +
                    "totalResults=" + totalResults +
                    ", entities=" + entities +
                    '}';
        }
    }
}
