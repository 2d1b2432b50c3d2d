/*
 * Gson model of an account's alert subscription: the list of notification subscriptions plus the
 * contract, account, customer, source and language that identify it. Unlike the other models here,
 * it has setters for those identifying values and for the list, so an instance can be filled or
 * changed in place. Active and the subscription date have no setters and keep what was read.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlertAccountSubscription implements Serializable {

    @SerializedName("Subscriptions")
    private List<AlertNotificationSubscription> subscriptions;

    @SerializedName("Language")
    private String language;

    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a String, a Boolean, a Double
     * for any number, a map for an object, or null. Callers must check the type before use.
     */
    @SerializedName("Active")
    private Object active;

    /**
     * Like active, its runtime type follows the JSON value.
     */
    @SerializedName("DateSubscription")
    private Object dateSubscription;

    @SerializedName("ContractId")
    private String contractId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    /**
     * Boxed Integer, null when absent from the JSON.
     */
    @SerializedName("SourceId")
    private Integer sourceId;

    public AlertAccountSubscription() {
    }

    public List<AlertNotificationSubscription> getSubscriptions() {
        return subscriptions;
    }

    public String getLanguage() {
        return language;
    }

    public Object getActive() {
        return active;
    }

    public Object getDateSubscription() {
        return dateSubscription;
    }

    public String getContractId() {
        return contractId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Keeps the given list reference, so later changes to that list show up here.
     */
    public void setSubscriptions(List<AlertNotificationSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "AlertAccountSubscription{" +
                "subscriptions=" + subscriptions +
                ", language=" + language +
                ", active=" + active +
                ", dateSubscription=" + dateSubscription +
                ", contractId=" + contractId +
                ", accountNumber=" + accountNumber +
                ", customerNumber=" + customerNumber +
                ", sourceId=" + sourceId +
                '}';
    }

}
