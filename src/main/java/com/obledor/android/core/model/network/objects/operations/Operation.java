/*
 * Gson model of an operation listed for a customer: status id and description, ids, amount and
 * currency, account, channel, dates, permission flags and extended properties. Gson fills every
 * field from its capitalised JSON key, and the class exposes the fields only through getters. The
 * nested OperationStatusType enum turns the numeric status id into a named state. Its fromId
 * method maps any unknown or null id to UnknownStatusType instead of failing.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertyList;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.List;

public class Operation implements Serializable {

    /**
     * Numeric status id; pass it to OperationStatusType.fromId to get a named state, for example 2
     * gives ExecutedStatusType.
     */
    @SerializedName("OperationStatusId")
    private Integer operationStatusId;

    @SerializedName("OperationId")
    private String operationId;

    @SerializedName("TransactionDescription")
    private String transactionDescription;

    @SerializedName("CreationDate")
    private String creationDate;

    /**
     * BigDecimal keeps the amount's exact decimal digits, and the currency is held in a separate
     * string.
     */
    @SerializedName("TransactionValue")
    private BigDecimal transactionValue;

    @SerializedName("TransactionCurrency")
    private String transactionCurrency;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * This id is an Integer while OperationId is a String; the two ids are separate values.
     */
    @SerializedName("TransactionId")
    private Integer transactionId;

    @SerializedName("StatusIsNew")
    private Boolean statusIsNew;

    /**
     * List of ExtendedPropertyList entries from the generic package; null if the response omits
     * the key.
     */
    @SerializedName("ExtendedPropertyList")
    private List<ExtendedPropertyList> extendedPropertyList;

    @SerializedName("OperationStatusDescription")
    private String operationStatusDescription;

    @SerializedName("RelationTypeId")
    private Integer relationTypeId;

    @SerializedName("ChannelId")
    private Integer channelId;

    @SerializedName("ExpirationDate")
    private String expirationDate;

    /**
     * Both permission flags are boxed Booleans, so a missing key leaves null; test them with
     * Boolean.TRUE.equals to avoid unboxing a null.
     */
    @SerializedName("CanAuthorize")
    private Boolean canAuthorize;

    @SerializedName("CanCancel")
    private Boolean canCancel;

    @SerializedName("ChannelDescription")
    private String channelDescription;

    @SerializedName("OriginalAliasValue")
    private String originalAliasValue;

    public Operation() {
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public BigDecimal getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public Boolean getStatusIsNew() {
        return statusIsNew;
    }

    public List<ExtendedPropertyList> getExtendedPropertyList() {
        return extendedPropertyList;
    }

    public String getOperationStatusDescription() {
        return operationStatusDescription;
    }

    public Integer getRelationTypeId() {
        return relationTypeId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Boolean getCanAuthorize() {
        return canAuthorize;
    }

    public Boolean getCanCancel() {
        return canCancel;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getOriginalAliasValue() {
        return originalAliasValue;
    }

    @Override
    public String toString() {
        return "Operation{" +
                "operationStatusId=" + operationStatusId +
                ", operationId=" + operationId +
                ", transactionDescription=" + transactionDescription +
                ", creationDate=" + creationDate +
                ", transactionValue=" + transactionValue +
                ", transactionCurrency=" + transactionCurrency +
                ", accountNumber=" + accountNumber +
                ", transactionId=" + transactionId +
                ", statusIsNew=" + statusIsNew +
                ", extendedPropertyList=" + extendedPropertyList +
                ", operationStatusDescription=" + operationStatusDescription +
                ", relationTypeId=" + relationTypeId +
                ", channelId=" + channelId +
                ", expirationDate=" + expirationDate +
                ", canAuthorize=" + canAuthorize +
                ", canCancel=" + canCancel +
                ", channelDescription=" + channelDescription +
                ", originalAliasValue=" + originalAliasValue +
                '}';
    }

    /**
     * The states an operation goes through, with the status ids the services use.
     * Ids the app does not know give UnknownStatusType.
     */
    public enum OperationStatusType {
        /**
         * Each constant has its own id, so the first match in fromId is the only match; a new
         * constant needs an unused id.
         */
        PendingStatusType(1),
        ExecutedStatusType(2),
        CancelledStatusType(3),
        ExpiredStatusType(4),
        NotExecutedStatusType(5),
        PartiallyExecutedStatusType(6),
        SchedulingCancelled(7),
        PendingNotExecuted(8),
        /**
         * Its id -1 can still be matched directly, so fromId(-1) also returns this constant.
         */
        UnknownStatusType(-1);

        /**
         * Final, and set once for each constant by the constructor.
         */
        private final int id;

        OperationStatusType(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * Walks values() in declaration order and returns the constant whose id equals the
         * argument. The Integer is unboxed for the == test, which is why null is checked first:
         * unboxing a null would throw NullPointerException.
         */
        public static OperationStatusType fromId(Integer id) {
            if (id != null) {
                for (OperationStatusType type : values()) {
                    if (type.id == id) {
                        return type;
                    }
                }
            }
            // Reached both for null and for any unmatched id, so fromId(9) and fromId(null) each
            // give UnknownStatusType.
            return UnknownStatusType;
        }
    }

}
