/*
 * Names one transaction by its numeric id for a configuration request, next to the customer id and
 * extended properties handed to BaseInput. The second constructor also passes a headers map, and
 * toString reports only the id.
 */
package com.obledor.android.core.model.input.transactionConfiguration;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class TransactionConfigurationInput extends BaseInput {

    /**
     * This is a primitive int, so it can never read back as null; both constructors require a
     * value for it.
     */
    private int transactionId;

    public TransactionConfigurationInput(Integer customerId, List<ExtendedPropertie> extendedProperties, int transactionId) {
        super(customerId, extendedProperties);
        this.transactionId = transactionId;
    }

    public TransactionConfigurationInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, int transactionId) {
        super(customerId, extendedProperties, headers);
        this.transactionId = transactionId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "TransactionConfigurationInput{" +
                "transactionId=" + transactionId +
                '}';
    }
}
