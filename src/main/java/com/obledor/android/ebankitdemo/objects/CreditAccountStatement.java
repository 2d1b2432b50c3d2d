/*
 * Holds one credit-account statement line as received over the network, with each field filled by
 * Gson from the JSON key named in its @SerializedName annotation. Amounts and balances arrive as
 * strings, both raw and preformatted, and their signs travel in separate Boolean flags, so nothing
 * here parses or computes a number. All fields are boxed or object types, so a key missing from
 * the JSON leaves that field null rather than a default. The constructor, getters and setters only
 * copy references in and out, and the class is Serializable so a parsed instance can be passed
 * along whole.
 */
package com.obledor.android.ebankitdemo.objects;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.DetailsLink;

import java.io.Serializable;

public class CreditAccountStatement implements Serializable {
    /**
     * Fixed version stamp for Java serialization; keeping it constant lets serialized forms still
     * load after compatible field changes, while changing it makes loading older forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2689129482603409900L;
    /**
     * The annotation value, not the Java field name, must equal the JSON key exactly, spelling and
     * case included; renaming a field is safe only while its annotation string stays the same.
     */
    @SerializedName(value = "Date")
    private String date;
    @SerializedName(value = "ValueDate")
    private String valueDate;
    @SerializedName(value = "Number")
    private String number;
    @SerializedName(value = "OperationNumber")
    private String operationNumber;

    @SerializedName(value = "DocumentNumber")
    private String documentNumber;

    @SerializedName(value = "Description")
    private String description;

    /**
     * Raw and preformatted amounts are both kept as strings, and the sign is supplied separately
     * by ValueIsPositive; nothing in this class converts between them or checks that they agree.
     */
    @SerializedName(value = "Value")
    private String value;

    @SerializedName(value = "FormatedValue")
    private String formatedValue;

    @SerializedName(value = "FormatedValueAfterTransaction")
    private String formatedValueAfterTransaction;

    /**
     * Boxed Boolean that is null when the key is absent, so unboxing it into a primitive boolean
     * throws NullPointerException; compare with Boolean.TRUE instead.
     */
    @SerializedName(value = "ValueIsPositive")
    private Boolean valueIsPositive;

    @SerializedName(value = "BalanceAfterTransaction")
    private String balanceAfterTransaction;

    @SerializedName(value = "TransactionCurrency")
    private String transactionCurrency;

    /**
     * EfectiveValue and EfectiveValueIsPositive form a second string amount with its own sign
     * flag; either can be null without the other.
     */
    @SerializedName(value = "EfectiveValue")
    private String efectiveValue;

    @SerializedName(value = "EfectiveValueIsPositive")
    private Boolean efectiveValueIsPositive;

    /**
     * Mapped to a Boolean, so it holds only true, false or null.
     */
    @SerializedName(value = "AssetCurreny")
    private Boolean assetCurreny;

    @SerializedName(value = "BalanceIsPositive")
    private Boolean balanceIsPositive;

    @SerializedName(value = "ExtractDate")
    private String extractDate;

    @SerializedName(value = "ExtractValue")
    private String extractValue;

    @SerializedName(value = "AllowRecipientLookup")
    private Boolean allowRecipientLookup;

    /**
     * Integer rather than int so an absent key stays null instead of defaulting to zero; callers
     * must null-check before doing arithmetic with it.
     */
    @SerializedName(value = "NumberOfOperations")
    private Integer numberOfOperations;

    @SerializedName(value = "OperationCode")
    private String operationCode;

    @SerializedName(value = "Branch")
    private String branch;

    /**
     * Numeric type code kept as a raw Integer; this class attaches no meaning to its values.
     */
    @SerializedName(value = "Type")
    private Integer type;

    /**
     * Nested object parsed by Gson from the DetailsLink key using that type's own mapping; null
     * when the key is absent.
     */
    @SerializedName(value = "DetailsLink")
    private DetailsLink detailsLink;

    /**
     * Takes all 24 fields in declaration order and assigns each without checks; many neighbouring
     * parameters share the type String or Boolean, so swapping two compiles silently and the order
     * must be matched exactly. Gson does not call it when parsing, because with no no-argument
     * constructor it allocates the object without running one.
     */
    public CreditAccountStatement(String date, String valueDate, String number, String operationNumber, String documentNumber, String description, String value, String formatedValue, String formatedValueAfterTransaction, Boolean valueIsPositive, String balanceAfterTransaction, String transactionCurrency, String efectiveValue, Boolean efectiveValueIsPositive, Boolean assetCurreny, Boolean balanceIsPositive, String extractDate, String extractValue, Boolean allowRecipientLookup, Integer numberOfOperations, String operationCode, String branch, Integer type, DetailsLink detailsLink) {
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
     * Getters hand back the stored reference as is: Boolean and Integer results may be null, and
     * the DetailsLink returned is the held instance itself, not a copy.
     */
    public Boolean getAllowRecipientLookup() {
        return allowRecipientLookup;
    }

    public Boolean getAssetCurreny() {
        return assetCurreny;
    }

    /**
     * Unformatted balance string whose sign is given separately by getBalanceIsPositive.
     */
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
     * Setters replace the field with no validation, so null is accepted and later getters return
     * it.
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
     * Builds a debug string listing every field in declaration order; String fields are wrapped in
     * single quotes while Boolean, Integer and DetailsLink values are printed bare, and a null
     * prints as the text null, so a missing date appears as date='null'. The DetailsLink part
     * relies on that class's own toString.
     */
    @Override
    public String toString() {
        return "CreditAccountStatement{" +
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
