/*
 * Carries a transaction-authentication request: a transactionLevel flag, a transaction id and a
 * string-to-string map of authentication values. The customer id and extended properties go to
 * BaseInput, and the second constructor passes headers as well. Fields are read through getters
 * (isTransactionLevel for the flag) and replaced through setters. The map is kept by reference, so
 * changes the caller makes after construction are seen by whatever reads it later.
 */
package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class TransactionAuthenticationServiceInput extends BaseInput {

    /**
     * This is a primitive boolean, so it is always true or false, and its accessor uses the isX
     * form rather than getX.
     */
    private boolean transactionLevel;
    private int transactionId;
    /**
     * Neither the constructors nor the setter reject null, so a null map reaches readers
     * unchanged.
     */
    private HashMap<String,String> hashMapForTransactionAuthentication;


    public TransactionAuthenticationServiceInput(Integer customerId, List<ExtendedPropertie> extendedProperties, boolean transactionLevel, int transactionId, HashMap<String, String> hashMapForTransactionAuthentication) {
        super(customerId, extendedProperties);
        this.transactionLevel = transactionLevel;
        this.transactionId = transactionId;
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    public TransactionAuthenticationServiceInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, boolean transactionLevel, int transactionId, HashMap<String, String> hashMapForTransactionAuthentication) {
        super(customerId, extendedProperties, headers);
        this.transactionLevel = transactionLevel;
        this.transactionId = transactionId;
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return hashMapForTransactionAuthentication;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public boolean isTransactionLevel() {
        return transactionLevel;
    }

    public void setHashMapForTransactionAuthentication(HashMap<String, String> hashMapForTransactionAuthentication) {
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionLevel(boolean transactionLevel) {
        this.transactionLevel = transactionLevel;
    }
}
