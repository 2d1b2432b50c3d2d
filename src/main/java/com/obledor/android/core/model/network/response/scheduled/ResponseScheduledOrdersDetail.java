/*
 * Models the detail of one scheduled order. Gson maps "Result" onto the nested result, whose 21
 * fields hold identifiers, dates, recurrence, account and customer data, amount, currency and
 * status. Every field is a reference type, so each is null when its key is missing, and callers
 * test for null before unboxing or formatting. Gson converts the Date fields and the BigDecimal id
 * while reading; the amount stays as text.
 */
package com.obledor.android.core.model.network.response.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ResponseScheduledOrdersDetail extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseScheduledOrdersDetailResult result;

    public ResponseScheduledOrdersDetail() {
    }

    public ResponseScheduledOrdersDetailResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseScheduledOrdersDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * One scheduled order: when it runs, how often, from which account, for how much, and its state.
     */
    public static class ResponseScheduledOrdersDetailResult extends ResponseResultObject implements Serializable {

        /**
         * Read as BigDecimal, so a large numeric id keeps every digit, which a double does not
         * guarantee beyond 2^53; Gson also accepts the id as a numeric string.
         */
        @SerializedName("ScheduleId")
        private BigDecimal scheduleId;

        @SerializedName("OperationReference")
        private String operationReference;

        /**
         * This and the other Date fields are converted by the Gson instance's date handling while
         * reading. A value in a format it does not accept makes the whole parse fail with
         * JsonSyntaxException rather than leaving the field null.
         */
        @SerializedName("BeginDate")
        private Date beginDate;

        @SerializedName("EndDate")
        private Date endDate;

        /**
         * An Integer, so a missing count stays null and can be told apart from 0; unboxing it into
         * an int while it is null throws NullPointerException.
         */
        @SerializedName("TotalRecurrences")
        private Integer totalRecurrences;

        @SerializedName("Periodicity")
        private String periodicity;

        @SerializedName("UserId")
        private String userId;

        @SerializedName("Created")
        private Date created;

        @SerializedName("Changed")
        private Date changed;

        @SerializedName("Application")
        private String application;

        @SerializedName("Language")
        private String language;

        @SerializedName("AccountNumber")
        private String accountNumber;

        @SerializedName("CustomerNumber")
        private String customerNumber;

        @SerializedName("CustomerName")
        private String customerName;

        /**
         * Like ContractNumber and OperationType below, this is a boxed Integer. Compare it with
         * equals, or check for null first, because == between two Integers above 127 compares
         * objects, not values.
         */
        @SerializedName("Segment")
        private Integer segment;

        @SerializedName("ContractNumber")
        private Integer contractNumber;

        @SerializedName("OperationType")
        private Integer operationType;

        /**
         * Kept as the text the server sent and not parsed here, so sums or comparisons need an
         * explicit parse. For example, new BigDecimal(getAmount()) turns "12.50" into a number but
         * throws on null or on non-numeric text.
         */
        @SerializedName("Amount")
        private String amount;

        @SerializedName("Currency")
        private String currency;

        @SerializedName("AliasValue")
        private String aliasValue;

        @SerializedName("Status")
        private String status;

        /**
         * Gson can use this no-argument constructor; it sets nothing, so every field starts as
         * null.
         */
        public ResponseScheduledOrdersDetailResult() {
        }

        public BigDecimal getScheduleId() {
            return scheduleId;
        }

        public String getOperationReference() {
            return operationReference;
        }

        public Date getBeginDate() {
            return beginDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public Integer getTotalRecurrences() {
            return totalRecurrences;
        }

        public String getPeriodicity() {
            return periodicity;
        }

        public String getUserId() {
            return userId;
        }

        public Date getCreated() {
            return created;
        }

        public Date getChanged() {
            return changed;
        }

        public String getApplication() {
            return application;
        }

        public String getLanguage() {
            return language;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public Integer getSegment() {
            return segment;
        }

        public Integer getContractNumber() {
            return contractNumber;
        }

        public Integer getOperationType() {
            return operationType;
        }

        public String getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getAliasValue() {
            return aliasValue;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Prints all 21 fields, customer name and account number included; the Date fields are
         * written through Date.toString in the JVM's default time zone.
         */
        @Override
        public String toString() {
            return "ResponseScheduledOrdersDetailResult{" +
                    "scheduleId=" + scheduleId +
                    ", operationReference=" + operationReference +
                    ", beginDate=" + beginDate +
                    ", endDate=" + endDate +
                    ", totalRecurrences=" + totalRecurrences +
                    ", periodicity=" + periodicity +
                    ", userId=" + userId +
                    ", created=" + created +
                    ", changed=" + changed +
                    ", application=" + application +
                    ", language=" + language +
                    ", accountNumber=" + accountNumber +
                    ", customerNumber=" + customerNumber +
                    ", customerName=" + customerName +
                    ", segment=" + segment +
                    ", contractNumber=" + contractNumber +
                    ", operationType=" + operationType +
                    ", amount=" + amount +
                    ", currency=" + currency +
                    ", aliasValue=" + aliasValue +
                    ", status=" + status +
                    '}';
        }
    }
}
