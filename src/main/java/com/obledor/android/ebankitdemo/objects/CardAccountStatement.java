/*
 * Models one statement line of a card account as it arrives from a JSON service. It holds dates,
 * numbers, a description, raw and formatted amounts, sign flags, the balance after the
 * transaction, a currency, operation details and a details link. Gson fills the fields through
 * their @SerializedName keys, and the class is Serializable so a parsed line can be passed on as
 * one object. Amounts stay as the strings received, and separate Boolean flags carry their signs,
 * so nothing here parses or computes a value.
 */
package com.obledor.android.ebankitdemo.objects;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.DetailsLink;

import java.io.Serializable;

public class CardAccountStatement implements Serializable {

    /**
     * A fixed id keeps serialized statement lines readable across builds, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 3745735917442959014L;

    /**
     * Each annotation string is the JSON key Gson binds to the field below it, so the string must
     * match the service's key exactly, spelling included. The Java field names can be renamed
     * without affecting parsing, but the strings cannot.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("ValueDate")
    private String valueDate;
    /**
     * Number, OperationNumber and DocumentNumber are all text, so leading zeros and non-digit
     * characters are kept exactly as received.
     */
    @SerializedName("Number")
    private String number;
    @SerializedName("OperationNumber")
    private String operationNumber;
    @SerializedName("DocumentNumber")
    private String documentNumber;
    @SerializedName("Description")
    private String description;
    /**
     * Value and FormatedValue are stored independently as text, and this class never checks that
     * they agree.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("FormatedValue")
    private String formatedValue;
    @SerializedName("FormatedValueAfterTransaction")
    private String formatedValueAfterTransaction;
    /**
     * This is a boxed Boolean, so it stays null when the key is missing from the JSON. Unboxing it
     * into a boolean would then throw a NullPointerException. The same holds for every Boolean and
     * Integer field here.
     */
    @SerializedName("ValueIsPositive")
    private Boolean valueIsPositive;
    /**
     * BalanceIsPositive below is a separate flag for this balance; nothing here derives it from
     * the text.
     */
    @SerializedName("BalanceAfterTransaction")
    private String balanceAfterTransaction;
    @SerializedName("TransactionCurrency")
    private String transactionCurrency;
    /**
     * EfectiveValue has its own sign flag just below, which is independent of ValueIsPositive.
     */
    @SerializedName("EfectiveValue")
    private String efectiveValue;
    @SerializedName("EfectiveValueIsPositive")
    private Boolean efectiveValueIsPositive;
    @SerializedName("AssetCurreny")
    private Boolean assetCurreny;
    @SerializedName("BalanceIsPositive")
    private Boolean balanceIsPositive;
    /**
     * ExtractDate and ExtractValue stay plain strings. No date or number parsing happens in this
     * class, so their format is whatever the service sends.
     */
    @SerializedName("ExtractDate")
    private String extractDate;
    @SerializedName("ExtractValue")
    private String extractValue;
    @SerializedName("AllowRecipientLookup")
    private Boolean allowRecipientLookup;
    /**
     * This is a boxed Integer, null when the key is absent. Callers must check it before using it
     * as a count.
     */
    @SerializedName("NumberOfOperations")
    private Integer numberOfOperations;
    @SerializedName("OperationCode")
    private String operationCode;
    @SerializedName("Branch")
    private String branch;
    /**
     * An integer code with no constants defined in this class, so its meanings are not fixed here.
     */
    @SerializedName("Type")
    private Integer type;
    /**
     * A nested object that Gson builds with DetailsLink's own mapping. It is null when the key is
     * missing.
     */
    @SerializedName("DetailsLink")
    private DetailsLink detailsLink;

    /**
     * Takes all 24 fields in their declaration order. Many neighbouring parameters share the types
     * String or Boolean, so two swapped arguments still compile. Callers have to follow the order
     * exactly.
     */
    public CardAccountStatement(String date, String valueDate, String number, String operationNumber, String documentNumber, String description, String value, String formatedValue, String formatedValueAfterTransaction, Boolean valueIsPositive, String balanceAfterTransaction, String transactionCurrency, String efectiveValue, Boolean efectiveValueIsPositive, Boolean assetCurreny, Boolean balanceIsPositive, String extractDate, String extractValue, Boolean allowRecipientLookup, Integer numberOfOperations, String operationCode, String branch, Integer type, DetailsLink detailsLink) {
        this.date = date;
        this.valueDate = valueDate;
        this.number = number;
        this.operationNumber = operationNumber;
        this.documentNumber = documentNumber;
        this.description = description;
        this.value = value;
        this.formatedValue = formatedValue;
        this.formatedValueAfterTransaction = formatedValueAfterTransaction;
        this.valueIsPositive = valueIsPositive;
        this.balanceAfterTransaction = balanceAfterTransaction;
        this.transactionCurrency = transactionCurrency;
        this.efectiveValue = efectiveValue;
        this.efectiveValueIsPositive = efectiveValueIsPositive;
        this.assetCurreny = assetCurreny;
        this.balanceIsPositive = balanceIsPositive;
        this.extractDate = extractDate;
        this.extractValue = extractValue;
        this.allowRecipientLookup = allowRecipientLookup;
        this.numberOfOperations = numberOfOperations;
        this.operationCode = operationCode;
        this.branch = branch;
        this.type = type;
        this.detailsLink = detailsLink;
    }

    /**
     * Getters return values as stored, with no defaults. Any of them may be null for a line parsed
     * from JSON that lacked the key.
     */
    public Boolean getAllowRecipientLookup() {
        return allowRecipientLookup;
    }

    public Boolean getAssetCurreny() {
        return assetCurreny;
    }

    public String getBalanceAfterTransaction() {
        return balanceAfterTransaction;
    }

    public Boolean getBalanceIsPositive() {
        return balanceIsPositive;
    }

    public String getBranch() {
        return branch;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same DetailsLink instance that is held here, not a copy.
     */
    public DetailsLink getDetailsLink() {
        return detailsLink;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getEfectiveValue() {
        return efectiveValue;
    }

    public Boolean getEfectiveValueIsPositive() {
        return efectiveValueIsPositive;
    }

    public String getExtractDate() {
        return extractDate;
    }

    public String getExtractValue() {
        return extractValue;
    }

    public String getFormatedValue() {
        return formatedValue;
    }

    public String getFormatedValueAfterTransaction() {
        return formatedValueAfterTransaction;
    }

    public String getNumber() {
        return number;
    }

    public Integer getNumberOfOperations() {
        return numberOfOperations;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public Integer getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueDate() {
        return valueDate;
    }

    public Boolean getValueIsPositive() {
        return valueIsPositive;
    }

    /**
     * Each setter overwrites one field with no validation, so an object may hold combinations the
     * service never sent.
     */
    public void setAllowRecipientLookup(Boolean allowRecipientLookup) {
        this.allowRecipientLookup = allowRecipientLookup;
    }

    public void setAssetCurreny(Boolean assetCurreny) {
        this.assetCurreny = assetCurreny;
    }

    public void setBalanceAfterTransaction(String balanceAfterTransaction) {
        this.balanceAfterTransaction = balanceAfterTransaction;
    }

    public void setBalanceIsPositive(Boolean balanceIsPositive) {
        this.balanceIsPositive = balanceIsPositive;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailsLink(DetailsLink detailsLink) {
        this.detailsLink = detailsLink;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setEfectiveValue(String efectiveValue) {
        this.efectiveValue = efectiveValue;
    }

    public void setEfectiveValueIsPositive(Boolean efectiveValueIsPositive) {
        this.efectiveValueIsPositive = efectiveValueIsPositive;
    }

    public void setExtractDate(String extractDate) {
        this.extractDate = extractDate;
    }

    public void setExtractValue(String extractValue) {
        this.extractValue = extractValue;
    }

    public void setFormatedValue(String formatedValue) {
        this.formatedValue = formatedValue;
    }

    public void setFormatedValueAfterTransaction(String formatedValueAfterTransaction) {
        this.formatedValueAfterTransaction = formatedValueAfterTransaction;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberOfOperations(Integer numberOfOperations) {
        this.numberOfOperations = numberOfOperations;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setValueIsPositive(Boolean valueIsPositive) {
        this.valueIsPositive = valueIsPositive;
    }

    /**
     * Prints every field in declaration order. String fields appear in single quotes; Boolean,
     * Integer and detailsLink appear without quotes, the last through its own toString. A null
     * value prints as null.
     */
    @Override
    public String toString() {
        return "CardAccountStatement{" +
                "date='" + date + '\'' +
                ", valueDate='" + valueDate + '\'' +
                ", number='" + number + '\'' +
                ", operationNumber='" + operationNumber + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", description='" + description + '\'' +
                ", value='" + value + '\'' +
                ", formatedValue='" + formatedValue + '\'' +
                ", formatedValueAfterTransaction='" + formatedValueAfterTransaction + '\'' +
                ", valueIsPositive=" + valueIsPositive +
                ", balanceAfterTransaction='" + balanceAfterTransaction + '\'' +
                ", transactionCurrency='" + transactionCurrency + '\'' +
                ", efectiveValue='" + efectiveValue + '\'' +
                ", efectiveValueIsPositive=" + efectiveValueIsPositive +
                ", assetCurreny=" + assetCurreny +
                ", balanceIsPositive=" + balanceIsPositive +
                ", extractDate='" + extractDate + '\'' +
                ", extractValue='" + extractValue + '\'' +
                ", allowRecipientLookup=" + allowRecipientLookup +
                ", numberOfOperations=" + numberOfOperations +
                ", operationCode='" + operationCode + '\'' +
                ", branch='" + branch + '\'' +
                ", type=" + type +
                ", detailsLink=" + detailsLink +
                '}';
    }
}
