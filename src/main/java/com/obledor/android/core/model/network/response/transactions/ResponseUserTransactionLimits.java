/*
 * Models a user's transaction limits. "Result" maps to a LimitCollection holding a "TotalCount"
 * and a "Limits" array. Each element of that array is a PairLimitTimeUnit with a time-unit string,
 * a limit value, an effected value and a limit type id. Unlike the other responses, the nested
 * types are static and extend nothing, so they carry no extendedProperties and need no enclosing
 * instance. The outer constructor uses the eight-argument superclass overload, which takes no
 * extendedData.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;


import java.io.Serializable;
import java.util.List;

public class ResponseUserTransactionLimits extends ResponseObject {

    @SerializedName("Result")
    private LimitCollection result;

    /**
     * Argument order follows the superclass: meta, transactionId, operationId, progress, success,
     * then message, with result stored here.
     */
    public ResponseUserTransactionLimits(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String transactionId, String operationId, ProgressObj progress, Boolean success, String message, LimitCollection result) {
        super(error, messages, meta, transactionId, operationId, progress, success, message);
        this.result = result;
    }

    public LimitCollection getResult() {
        return result;
    }

    public void setResult(LimitCollection result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the collection, not the inherited status fields.
        return "ResponseUserTransactionLimits{" +
                "result=" + result +
                '}';
    }

    /**
     * Static nested class, so it can be created as new
     * ResponseUserTransactionLimits.LimitCollection(...) without an outer instance.
     */
    public static class LimitCollection implements Serializable {
        /**
         * Stored as received and never checked against the list length, so it may differ from
         * pairLimitTimeUnitList.size().
         */
        @SerializedName("TotalCount")
        private Integer totalCount;
        /**
         * The JSON key "Limits" maps to this list, which is null when the key is absent.
         */
        @SerializedName("Limits")
        private List<PairLimitTimeUnit> pairLimitTimeUnitList;

        public LimitCollection(Integer totalCount, List<PairLimitTimeUnit> pairLimitTimeUnitList) {
            this.totalCount = totalCount;
            this.pairLimitTimeUnitList = pairLimitTimeUnitList;
        }

        public List<PairLimitTimeUnit> getPairLimitTimeUnitList() {
            return pairLimitTimeUnitList;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setPairLimitTimeUnitList(List<PairLimitTimeUnit> pairLimitTimeUnitList) {
            this.pairLimitTimeUnitList = pairLimitTimeUnitList;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public String toString() {
            return new StringBuilder("LimitCollection{totalCount=").append(totalCount)
                            .append(", pairLimitTimeUnitList=").append(pairLimitTimeUnitList).append('}').toString();
        }
    }

    /**
     * Static nested class holding one limit entry; it implements Serializable directly, with no
     * declared serialVersionUID.
     */
    public static class PairLimitTimeUnit implements Serializable {

        /**
         * Kept as a raw string; no set of allowed units is enforced here.
         */
        @SerializedName("TimeUnit")
        private String timeUnit;
        /**
         * A missing key leaves this float at 0.0f; float keeps about seven significant digits, so
         * 12345678.9 is stored as 12345679.0.
         */
        @SerializedName("LimitValue")
        private float limitValue;
        /**
         * Shares the float precision and zero default of limitValue; no relation between the two
         * values is checked here.
         */
        @SerializedName("EffectedValue")
        private float effectedValue;
        /**
         * A boxed Integer, so unlike the two floats it reads as null when the key is missing.
         */
        @SerializedName("LimitTypeId")
        private Integer limitTypeId;

        public PairLimitTimeUnit(String timeUnit, float limitValue, float effectedValue, Integer limitTypeId) {
            this.timeUnit = timeUnit;
            this.limitValue = limitValue;
            this.effectedValue = effectedValue;
            this.limitTypeId = limitTypeId;
        }

        public float getEffectedValue() {
            return effectedValue;
        }

        public Integer getLimitTypeId() {
            return limitTypeId;
        }

        public float getLimitValue() {
            return limitValue;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setEffectedValue(float effectedValue) {
            this.effectedValue = effectedValue;
        }

        public void setLimitTypeId(Integer limitTypeId) {
            this.limitTypeId = limitTypeId;
        }

        public void setLimitValue(float limitValue) {
            this.limitValue = limitValue;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        @Override
        public String toString() {
            // Quotes timeUnit and appends the floats through StringBuilder.append(float), so a
            // limit of 500 prints as 500.0.
            return new StringBuilder("PairLimitTimeUnit{timeUnit='").append(timeUnit).append("', limitValue=")
                            .append(limitValue).append(", effectedValue=").append(effectedValue)
                            .append(", limitTypeId=").append(limitTypeId).append('}').toString();
        }
    }


}
