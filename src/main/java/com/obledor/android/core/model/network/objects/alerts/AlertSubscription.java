/*
 * Carries an account-level alert subscription to or from JSON: the account number, a loosely typed
 * value exposed as a contract id, an active flag and a source type from AlertSourceType. Instances
 * are built once, either through the four-argument constructor or by Gson, and have no setters.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.features.constants.AlertSourceType;

import java.io.Serializable;

public class AlertSubscription implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("BooleanValue")
    private Boolean booleanValue;

    @SerializedName("AlertSourceType")
    private AlertSourceType alertSourceType;

    public AlertSubscription() {
    }

    public AlertSubscription(String accountNumber, Object objectValue, Boolean booleanValue, AlertSourceType alertSourceType) {
        this.accountNumber = accountNumber;
        this.objectValue = objectValue;
        this.booleanValue = booleanValue;
        this.alertSourceType = alertSourceType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /** The contract (the second value the screen passes; null: the presenter fills in the profile's). */
    public String getContractId() {
        // String.valueOf turns any non-null value into text, and a null value stays null instead
        // of becoming "null". A JSON number that Gson reads into an Object field arrives as a
        // Double, so 42 comes back as "42.0".
        return objectValue == null ? null : String.valueOf(objectValue);
    }

    /**
     * Exposes booleanValue as the active flag; it is boxed and stays null when the key is absent.
     */
    public Boolean getActive() {
        return booleanValue;
    }

    public AlertSourceType getAlertSourceType() {
        return alertSourceType;
    }

    @Override
    public String toString() {
        return "AlertSubscription{" +
                "accountNumber=" + accountNumber +
                ", objectValue=" + objectValue +
                ", booleanValue=" + booleanValue +
                ", alertSourceType=" + alertSourceType +
                '}';
    }

}
