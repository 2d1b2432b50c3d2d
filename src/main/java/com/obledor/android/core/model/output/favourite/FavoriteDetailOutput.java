/*
 * Holds the details of one favorite as plain values, for callers that read or change them through
 * getters and setters. Each constructor fills every field at once: the first copies each value
 * from a favorite-detail response result, and the second takes them as arguments in field order.
 * Neither passes arguments to a BaseOutput constructor, so BaseOutput's error, status, extended
 * properties and headers stay as its no-argument constructor sets them. No value is parsed or
 * checked, so amounts and dates stay as the strings they arrive as.
 */
package com.obledor.android.core.model.output.favourite;

import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;
import com.obledor.android.core.model.output.BaseOutput;

public class FavoriteDetailOutput extends BaseOutput {
    
    /**
     * Every field except the urgent-transfer flag is a String taken as given, so an amount such as
     * "12.50" stays text and any parsing or formatting is the caller's job.
     */
    private String originAccount;
    private String destinationAccount;
    private String amount;
    private String amountID;
    private String entity;
    private String reference;
    private String entityProductID;
    private String description;
    private String date;
    private String expirationDate;
    private String operType;
    private String email;
    private String periodicity;
    private String currency;
    private String beneficiaryName;
    private String beneficiaryAdress;
    /**
     * A Boolean rather than a boolean, so it can hold null when the result has no value, and
     * unboxing that null into a boolean throws a NullPointerException.
     */
    private Boolean isUrgentTransfer;

    /**
     * result must be non-null, because each field is read from it directly, and every value is
     * copied as it is, nulls included.
     */
    public FavoriteDetailOutput(ResponseFavoriteDetail.ResponseFavoriteDetailResult result){
        this.originAccount = result.getOriginAccount();
        this.destinationAccount = result.getDestinationAccount();
        this.amount = result.getAmount();
        this.amountID = result.getAmountID();
        this.entity = result.getEntity();
        this.reference = result.getReference();
        this.entityProductID = result.getEntityProductID();
        this.description = result.getDescription();
        this.date = result.getDate();
        this.expirationDate = result.getExpirationDate();
        this.operType = result.getOperType();
        this.email = result.getEmail();
        this.periodicity = result.getPeriodicity();
        this.currency = result.getCurrency();
        this.beneficiaryName = result.getBeneficiaryName();
        this.beneficiaryAdress = result.getBeneficiaryAdress();
        // Copied without conversion, so a null from the result stays null here.
        this.isUrgentTransfer = result.getUrgentTransfer();

    }

    /**
     * Sixteen of the seventeen parameters are Strings in a row, so swapping two of them, for
     * example originAccount and destinationAccount, still compiles and stores each value in the
     * other's field.
     */
    public FavoriteDetailOutput(String originAccount, String destinationAccount, String amount, String amountID,
                                String entity, String reference, String entityProductID, String description,
                                String date, String expirationDate, String operType, String email,
                                String periodicity, String currency, String beneficiaryName, String beneficiaryAdress, Boolean isUrgentTransfer) {
        this.originAccount = originAccount;
        this.destinationAccount = destinationAccount;
        this.amount = amount;
        this.amountID = amountID;
        this.entity = entity;
        this.reference = reference;
        this.entityProductID = entityProductID;
        this.description = description;
        this.date = date;
        this.expirationDate = expirationDate;
        this.operType = operType;
        this.email = email;
        this.periodicity = periodicity;
        this.currency = currency;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryAdress = beneficiaryAdress;
        this.isUrgentTransfer = isUrgentTransfer;
    }

    /**
     * The amount comes back exactly as stored, with no rounding or currency applied.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Each setter replaces one value without any check, so null or an empty string is stored as
     * given and no other field changes.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountID() {
        return amountID;
    }

    public void setAmountID(String amountID) {
        this.amountID = amountID;
    }

    public String getBeneficiaryAdress() {
        return beneficiaryAdress;
    }

    public void setBeneficiaryAdress(String beneficiaryAdress) {
        this.beneficiaryAdress = beneficiaryAdress;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getEntityProductID() {
        return entityProductID;
    }

    public void setEntityProductID(String entityProductID) {
        this.entityProductID = entityProductID;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getOriginAccount() {
        return originAccount;
    }

    public void setOriginAccount(String originAccount) {
        this.originAccount = originAccount;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Returns the stored Boolean as is, so it may be null.
     */
    public Boolean getUrgentTransfer() {
        return isUrgentTransfer;
    }

    /**
     * Accepts null, which stores null in the flag again.
     */
    public void setUrgentTransfer(Boolean urgentTransfer) {
        isUrgentTransfer = urgentTransfer;
    }
}
