/*
 * Request body asking for a user's limits on one transaction, keyed by transaction id, currency,
 * asset impact type and account number, with extended properties in the base.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUserTransactionLimits extends RequestObject implements Serializable {

    @SerializedName("TransactionId")
    private Integer transactionId;

    @SerializedName("Currency")
    private String currency;

    /**
     * A Byte holds -128 to 127, so a caller holding an int must cast it, and values outside that
     * range wrap: for example, (byte) 200 becomes -56. Gson sends the result as a JSON number.
     */
    @SerializedName("AssetImpactTypeId")
    private Byte assetImpactTypeId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    public RequestUserTransactionLimits() {
    }

    /**
     * currency and accountNumber are both Strings but are separated by the Byte parameter, so the
     * argument order here matches the field order.
     */
    public RequestUserTransactionLimits(List<ExtendedPropertie> extendedProperties, Integer transactionId, String currency, Byte assetImpactTypeId, String accountNumber) {
        super(extendedProperties);
        this.transactionId = transactionId;
        this.currency = currency;
        this.assetImpactTypeId = assetImpactTypeId;
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "RequestUserTransactionLimits{" +
                "transactionId=" + transactionId +
                ", currency=" + currency +
                ", assetImpactTypeId=" + assetImpactTypeId +
                ", accountNumber=" + accountNumber +
                '}';
    }

}
