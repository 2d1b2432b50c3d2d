/*
 * Requests a user's transaction limits for one transaction id, currency and account number, with
 * the customer id and extended properties passed to BaseInput. The first constructor sets the
 * asset impact type id to 2. The second lets the caller choose it, including null.
 */
package com.obledor.android.core.model.input.transactions;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class UserTransactionLimitsInput extends BaseInput {
    /**
     * This is a boxed Byte, so it may be null and any value set must lie between -128 and 127.
     */
    private Byte assetImpactTypeId;
    private Integer transactionId;
    private String currency;
    private String accountNumber;

    public UserTransactionLimitsInput(Integer customerId, List<ExtendedPropertie> extendedProperties, Integer transactionId, String currency, String accountNumber) {
        super(customerId, extendedProperties);
        // Every instance built through this constructor carries 2 here; the cast makes the literal
        // a byte before it is boxed into the Byte field.
        this.assetImpactTypeId = (byte) 2;
        this.transactionId = transactionId;
        this.currency = currency;
        this.accountNumber = accountNumber;
    }

    public UserTransactionLimitsInput(Integer customerId, List<ExtendedPropertie> extendedProperties, Byte assetImpactTypeId, Integer transactionId, String currency, String accountNumber) {
        super(customerId, extendedProperties);
        this.assetImpactTypeId = assetImpactTypeId;
        this.transactionId = transactionId;
        this.currency = currency;
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Byte getAssetImpactTypeId() {
        return assetImpactTypeId;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAssetImpactTypeId(Byte assetImpactTypeId) {
        this.assetImpactTypeId = assetImpactTypeId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }
}
