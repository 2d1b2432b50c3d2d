/*
 * Gathers every filter for the pending-operations search into one Gson body: customer, channel,
 * transaction, status and creator ids, account filters, a value range, several date ranges,
 * currencies, a beneficiary account, an extended property pair, paging and ordering. Only the
 * all-arguments constructor sets these. It passes the extended properties to the base and stores
 * the other twenty-five arguments as given, keeping lists by reference. Object fields take any
 * value and are written by their runtime type, while typed fields fix their JSON shape.
 */
package com.obledor.android.core.model.network.request.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestGetOperations extends RequestObject implements Serializable {

    @SerializedName("CustomerId")
    private Object customerId;

    /**
     * Typed Object, so a list passed here is written as a JSON array and a single value as a
     * scalar; Gson decides by the runtime type.
     */
    @SerializedName("ChannelIds")
    private Object channelIds;

    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList. Gson writes it as
     * a JSON array of numbers.
     */
    @SerializedName("TransactionIds")
    private ArrayList<Integer> transactionIds;

    /**
     * Gson serializes each AccountFilter from its own fields, producing an array of JSON objects.
     */
    @SerializedName("AccountFilters")
    private ArrayList<AccountFilter> accountFilters;

    @SerializedName("StatusIds")
    private List<Integer> statusIds;

    /**
     * Both bounds go out as JSON numbers. A null bound is omitted under Gson's default settings,
     * so the body then carries only the other one.
     */
    @SerializedName("MinTransactionValue")
    private Double minTransactionValue;

    @SerializedName("MaxTransactionValue")
    private Double maxTransactionValue;

    @SerializedName("ExternalId")
    private Object externalId;

    @SerializedName("OwnOperation")
    private Object ownOperation;

    @SerializedName("ExtendedPropertyId")
    private Object extendedPropertyId;

    @SerializedName("ExtendedPropertyValue")
    private Object extendedPropertyValue;

    /**
     * The date fields in this class are strings or Objects sent as given; no format is checked or
     * converted here.
     */
    @SerializedName("BeginDate")
    private String beginDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("AllAccountsSelect")
    private Object allAccountsSelect;

    @SerializedName("BeginExecutionDate")
    private Object beginExecutionDate;

    @SerializedName("EndExecutionDate")
    private Object endExecutionDate;

    @SerializedName("OperationCreatorIds")
    private ArrayList<String> operationCreatorIds;

    @SerializedName("Currencies")
    private List<String> currencies;

    @SerializedName("BeginExpirationDate")
    private String beginExpirationDate;

    @SerializedName("EndExpirationDate")
    private String endExpirationDate;

    @SerializedName("BeneficiaryAccount")
    private String beneficiaryAccount;

    /**
     * The paging and ordering fields are Object. An Integer page size is written as a JSON number,
     * while a String one is written as a JSON string.
     */
    @SerializedName("PageSize")
    private Object pageSize;

    @SerializedName("PageNumber")
    private Object pageNumber;

    @SerializedName("OrderBy")
    private Object orderBy;

    @SerializedName("OrderDescending")
    private Object orderDescending;

    public RequestGetOperations() {
    }

    /**
     * Twenty-six positional parameters, many of them Object or sharing a type, so the compiler
     * cannot catch an argument in the wrong slot. Callers must follow this exact order.
     */
    public RequestGetOperations(List<ExtendedPropertie> extendedProperties, Object customerId, Object channelIds, ArrayList<Integer> transactionIds, ArrayList<AccountFilter> accountFilters, List<Integer> statusIds, Double minTransactionValue, Double maxTransactionValue, Object externalId, Object ownOperation, Object extendedPropertyId, Object extendedPropertyValue, String beginDate, String endDate, Object allAccountsSelect, Object beginExecutionDate, Object endExecutionDate, ArrayList<String> operationCreatorIds, List<String> currencies, String beginExpirationDate, String endExpirationDate, String beneficiaryAccount, Object pageSize, Object pageNumber, Object orderBy, Object orderDescending) {
        super(extendedProperties);
        this.customerId = customerId;
        this.channelIds = channelIds;
        this.transactionIds = transactionIds;
        this.accountFilters = accountFilters;
        this.statusIds = statusIds;
        this.minTransactionValue = minTransactionValue;
        this.maxTransactionValue = maxTransactionValue;
        this.externalId = externalId;
        this.ownOperation = ownOperation;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.allAccountsSelect = allAccountsSelect;
        this.beginExecutionDate = beginExecutionDate;
        this.endExecutionDate = endExecutionDate;
        this.operationCreatorIds = operationCreatorIds;
        this.currencies = currencies;
        this.beginExpirationDate = beginExpirationDate;
        this.endExpirationDate = endExpirationDate;
        this.beneficiaryAccount = beneficiaryAccount;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, for example statusIds=[1, 2], and a null field
        // prints as null.
        return "RequestGetOperations{" +
                "customerId=" + customerId +
                ", channelIds=" + channelIds +
                ", transactionIds=" + transactionIds +
                ", accountFilters=" + accountFilters +
                ", statusIds=" + statusIds +
                ", minTransactionValue=" + minTransactionValue +
                ", maxTransactionValue=" + maxTransactionValue +
                ", externalId=" + externalId +
                ", ownOperation=" + ownOperation +
                ", extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyValue=" + extendedPropertyValue +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", allAccountsSelect=" + allAccountsSelect +
                ", beginExecutionDate=" + beginExecutionDate +
                ", endExecutionDate=" + endExecutionDate +
                ", operationCreatorIds=" + operationCreatorIds +
                ", currencies=" + currencies +
                ", beginExpirationDate=" + beginExpirationDate +
                ", endExpirationDate=" + endExpirationDate +
                ", beneficiaryAccount=" + beneficiaryAccount +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy=" + orderBy +
                ", orderDescending=" + orderDescending +
                '}';
    }

}
