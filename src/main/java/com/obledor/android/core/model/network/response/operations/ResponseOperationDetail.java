/*
 * Models the JSON reply for one operation's detail. getResult() returns
 * ResponseOperationsDetailResult, which carries the transaction text, value, currency, ids, status
 * and contact detail values. It also holds a nested OperationAuthorizationDetails built from the
 * "OperationAuthorizationDetails" object, which pairs an authorizer list with a row count. A
 * second, smaller shape, ResponseOperationDetailResult, reads only contact detail values and an
 * Object-typed account number. Every field is boxed or a reference, so any key absent from the
 * JSON reads back as null.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseOperationDetail extends ResponseObject implements Serializable {

    /**
     * Declared as the plural ResponseOperationsDetailResult, not ResponseOperationDetailResult.
     * Gson picks the class from this declared type, so changing it changes which keys are read
     * from "Result".
     */
    @SerializedName("Result")
    private ResponseOperationsDetailResult result;

    public ResponseOperationDetail() {
    }

    public ResponseOperationsDetailResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseOperationDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * Reads only "ContactDetailValues" and "AccountNumber", on top of whatever the base result
     * type maps.
     */
    public static class ResponseOperationDetailResult extends ResponseResultObject implements Serializable {

        @SerializedName("ContactDetailValues")
        private List<ContactDetailValue> contactDetailValues;

        /**
         * Typed Object, so Gson keeps the raw JSON kind: a String, a Double for any number, a map,
         * a list or a Boolean. Callers must check the runtime type before casting.
         */
        @SerializedName("AccountNumber")
        private Object accountNumber;

        public ResponseOperationDetailResult() {
        }

        public List<ContactDetailValue> getContactDetailValues() {
            return contactDetailValues;
        }

        public Object getAccountNumber() {
            return accountNumber;
        }

        @Override
        public String toString() {
            return "ResponseOperationDetailResult{" +
                    "contactDetailValues=" + contactDetailValues +
                    ", accountNumber=" + accountNumber +
                    '}';
        }

    }

    /**
     * Extends nothing, so Gson reads only these two keys from the "OperationAuthorizationDetails"
     * object inside the detail result.
     */
    public static class OperationAuthorizationDetails implements Serializable {

        @SerializedName("AuthorizerList")
        private List<OperationAuthorizer> authorizerList;

        /**
         * Read separately from the list, so nothing here makes it equal authorizerList.size().
         * Code that needs a count should decide which of the two it trusts.
         */
        @SerializedName("TotalRows")
        private Integer totalRows;

        public OperationAuthorizationDetails() {
        }

        public List<OperationAuthorizer> getAuthorizerList() {
            return authorizerList;
        }

        public Integer getTotalRows() {
            return totalRows;
        }

        @Override
        public String toString() {
            return "OperationAuthorizationDetails{" +
                    "authorizerList=" + authorizerList +
                    ", totalRows=" + totalRows +
                    '}';
        }

    }

    public static class ResponseOperationsDetailResult extends ResponseResultObject implements Serializable {

        @SerializedName("OperationAuthorizationDetails")
        private OperationAuthorizationDetails operationAuthorizationDetails;

        /**
         * Boxed Boolean, so it is null when the key is missing. Unboxing it directly would throw a
         * NullPointerException; Boolean.TRUE.equals(...) treats null as false.
         */
        @SerializedName("HasRelatedOperations")
        private Boolean hasRelatedOperations;

        @SerializedName("ContactDetailValues")
        private List<ContactDetailValue> contactDetailValues;

        @SerializedName("TransactionDescription")
        private String transactionDescription;

        /**
         * The amount arrives as a String, so any arithmetic or comparison needs parsing first. Its
         * currency is held apart in transactionCurrency.
         */
        @SerializedName("TransactionValue")
        private String transactionValue;

        @SerializedName("TransactionCurrency")
        private String transactionCurrency;

        /**
         * The id fields are Integer and stay null when absent, so comparing them with == or
         * unboxing them needs a null check first.
         */
        @SerializedName("TransactionId")
        private Integer transactionId;

        @SerializedName("ChannelId")
        private Integer channelId;

        @SerializedName("OperationStatusDescription")
        private String operationStatusDescription;

        @SerializedName("OperationStatusId")
        private Integer operationStatusId;

        /**
         * CreationDate, AliasValue and TransactionEffectiveDate are typed Object. Gson stores
         * whatever JSON kind arrives, for example a String for a quoted date or a Double for a
         * numeric one, so date handling must inspect the type first.
         */
        @SerializedName("CreationDate")
        private Object creationDate;

        @SerializedName("AliasValue")
        private Object aliasValue;

        @SerializedName("TransactionEffectiveDate")
        private Object transactionEffectiveDate;

        @SerializedName("CombinationGroup")
        private String combinationGroup;

        /**
         * Here AccountNumber is a String, unlike the Object field with the same key in
         * ResponseOperationDetailResult. Gson's string adapter turns a JSON number or boolean into
         * its text, but a JSON object here fails the parse.
         */
        @SerializedName("AccountNumber")
        private String accountNumber;

        public ResponseOperationsDetailResult() {
        }

        public OperationAuthorizationDetails getOperationAuthorizationDetails() {
            return operationAuthorizationDetails;
        }

        public Boolean getHasRelatedOperations() {
            return hasRelatedOperations;
        }

        public List<ContactDetailValue> getContactDetailValues() {
            return contactDetailValues;
        }

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public String getTransactionValue() {
            return transactionValue;
        }

        public String getTransactionCurrency() {
            return transactionCurrency;
        }

        public Integer getTransactionId() {
            return transactionId;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public String getOperationStatusDescription() {
            return operationStatusDescription;
        }

        public Integer getOperationStatusId() {
            return operationStatusId;
        }

        public Object getCreationDate() {
            return creationDate;
        }

        public Object getAliasValue() {
            return aliasValue;
        }

        public Object getTransactionEffectiveDate() {
            return transactionEffectiveDate;
        }

        public String getCombinationGroup() {
            return combinationGroup;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        @Override
        public String toString() {
            return "ResponseOperationsDetailResult{" +
                    "operationAuthorizationDetails=" + operationAuthorizationDetails +
                    ", hasRelatedOperations=" + hasRelatedOperations +
                    ", contactDetailValues=" + contactDetailValues +
                    ", transactionDescription=" + transactionDescription +
                    ", transactionValue=" + transactionValue +
                    ", transactionCurrency=" + transactionCurrency +
                    ", transactionId=" + transactionId +
                    ", channelId=" + channelId +
                    ", operationStatusDescription=" + operationStatusDescription +
                    ", operationStatusId=" + operationStatusId +
                    ", creationDate=" + creationDate +
                    ", aliasValue=" + aliasValue +
                    ", transactionEffectiveDate=" + transactionEffectiveDate +
                    ", combinationGroup=" + combinationGroup +
                    '}';
        }

    }

}
