/*
 * Base request object for transactions, built on BaseInput. It adds a credential type and token
 * value, an optional schedule, favorite, edit-cart and operation identifiers, a store-and-forward
 * date, and an account number with its currency. Eight constructors cover different call sites,
 * from an empty one to a full one, and any field a constructor does not take stays null until its
 * setter runs. Only the eleven-argument constructor fills accountNumber and currency, and only the
 * headers-taking constructor passes a headers map to the parent. toString prints this class's nine
 * fields only.
 */
package com.obledor.android.core.model.input.transactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BaseTransactionInput extends BaseInput {


    private String credentialType;
    private String tokenValue;
    /**
     * Null when no schedule is given; only the constructors that take a ScheduleInput, or
     * setScheduleInput, fill it.
     */
    private ScheduleInput scheduleInput;
    private String favoriteId;
    private String editCartId;
    private String operationId;
    /**
     * java.util.Date is mutable and is kept by reference, so changing the caller's Date after
     * construction also changes the date held here.
     */
    private Date storeAndForwardDate;
    private String accountNumber;
    private String currency;

    /**
     * This no-argument form calls BaseInput's no-argument constructor implicitly and leaves every
     * field of this class null.
     */
    public BaseTransactionInput() {
    }

    public BaseTransactionInput(ScheduleInput scheduleInput) {
        this.scheduleInput = scheduleInput;
    }

    public BaseTransactionInput(List<ContactDetailValue> myContacts) {
    }

    public BaseTransactionInput(Integer customerId, List<ExtendedPropertie> extendedProperties) {
        super(customerId, extendedProperties);
    }

    public BaseTransactionInput(Integer customerId, List<ExtendedPropertie> extendedProperties, ScheduleInput scheduleInput) {
        super(customerId, extendedProperties);
        this.scheduleInput = scheduleInput;
    }

    /**
     * The nine-argument form fills everything except accountNumber and currency, which stay null
     * until their setters run.
     */
    public BaseTransactionInput(Integer customerId, List<ExtendedPropertie> extendedProperties, String credentialType, String tokenValue, ScheduleInput scheduleInput, String favoriteId, String editCartId, String operationId, Date storeAndForwardDate) {
        super(customerId, extendedProperties);
        this.credentialType = credentialType;
        this.tokenValue = tokenValue;
        this.scheduleInput = scheduleInput;
        this.favoriteId = favoriteId;
        this.editCartId = editCartId;
        this.operationId = operationId;
        this.storeAndForwardDate = storeAndForwardDate;
    }

    /**
     * Sets the same fields as the nine-argument form and passes a headers map through BaseInput's
     * three-argument constructor; accountNumber and currency again stay null.
     */
    public BaseTransactionInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String credentialType, String tokenValue, ScheduleInput scheduleInput, String favoriteId, String editCartId, String operationId, Date storeAndForwardDate) {
        super(customerId, extendedProperties, headers);
        this.credentialType = credentialType;
        this.tokenValue = tokenValue;
        this.scheduleInput = scheduleInput;
        this.favoriteId = favoriteId;
        this.editCartId = editCartId;
        this.operationId = operationId;
        this.storeAndForwardDate = storeAndForwardDate;
    }

    /**
     * This is the only constructor that sets accountNumber and currency. It takes no headers, so
     * callers needing both must use the headers form and then call setAccountNumber and
     * setCurrency.
     */
    public BaseTransactionInput(Integer customerId, List<ExtendedPropertie> extendedProperties, String credentialType, String tokenValue, ScheduleInput scheduleInput, String favoriteId, String editCartId, String operationId, Date storeAndForwardDate, String accountNumber, String currency) {
        super(customerId, extendedProperties);
        this.credentialType = credentialType;
        this.tokenValue = tokenValue;
        this.scheduleInput = scheduleInput;
        this.favoriteId = favoriteId;
        this.editCartId = editCartId;
        this.operationId = operationId;
        this.storeAndForwardDate = storeAndForwardDate;
        this.accountNumber = accountNumber;
        this.currency=currency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEditCartId() {
        return editCartId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getOperationId() {
        return operationId;
    }

    public ScheduleInput getScheduleInput() {
        return scheduleInput;
    }

    public Date getStoreAndForwardDate() {
        return storeAndForwardDate;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEditCartId(String editCartId) {
        this.editCartId = editCartId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setScheduleInput(ScheduleInput scheduleInput) {
        this.scheduleInput = scheduleInput;
    }

    public void setStoreAndForwardDate(Date storeAndForwardDate) {
        this.storeAndForwardDate = storeAndForwardDate;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    @Override
    public String toString() {
        // The label is fixed, so a subclass that does not override toString still prints as
        // BaseTransactionInput{...}. Quoted string fields show a null as 'null', while
        // scheduleInput and storeAndForwardDate print with their own toString or as null.
        return "BaseTransactionInput{" +
                "credentialType='" + credentialType + '\'' +
                ", tokenValue='" + tokenValue + '\'' +
                ", scheduleInput=" + scheduleInput +
                ", favoriteId='" + favoriteId + '\'' +
                ", editCartId='" + editCartId + '\'' +
                ", operationId='" + operationId + '\'' +
                ", storeAndForwardDate=" + storeAndForwardDate +
                ", accountNumber='" + accountNumber + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
