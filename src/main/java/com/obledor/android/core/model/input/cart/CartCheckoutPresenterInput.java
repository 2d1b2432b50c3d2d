/*
 * Extends BaseTransactionInput, so besides its list of cart transaction UUIDs it passes
 * transaction type, operation id, schedule, token value, beneficiary id, additional information
 * and scheduled date up to the superclass. The two argument constructors differ only in the
 * additional-parameters map. The no-argument constructor implicitly calls the superclass
 * no-argument constructor and starts with an empty, mutable list. toString reports the UUID list
 * only.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CartCheckoutPresenterInput extends BaseTransactionInput {

    private List<UUID> cartTransaction;

    public CartCheckoutPresenterInput(Integer requestId, List<ExtendedPropertie> extendedProperties, String transactionType, String transactionTypeOperationId, ScheduleInput schedule, String tokenValue, String beneficiaryID, String additionalInformation, Date scheduledDate, List<UUID> cartTransaction) {
        super(requestId, extendedProperties, transactionType, transactionTypeOperationId, schedule, tokenValue, beneficiaryID, additionalInformation, scheduledDate);
        this.cartTransaction = new ArrayList<>();
        this.cartTransaction = cartTransaction;
    }

    public CartCheckoutPresenterInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, String transactionType, String transactionTypeOperationId, ScheduleInput schedule, String tokenValue, String beneficiaryID, String additionalInformation, Date scheduledDate, List<UUID> cartTransaction) {
        super(requestId, extendedProperties, additionalParameters, transactionType, transactionTypeOperationId, schedule, tokenValue, beneficiaryID, additionalInformation, scheduledDate);
        this.cartTransaction = new ArrayList<>();
        this.cartTransaction = cartTransaction;
    }

    /**
     * Starts with an empty ArrayList, so callers of getCartTransaction can add UUIDs without a
     * null check.
     */
    public CartCheckoutPresenterInput() {
        this.cartTransaction = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's state.
     */
    public List<UUID> getCartTransaction() {
        return cartTransaction;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setCartTransaction(List<UUID> cartTransaction) {
        this.cartTransaction = cartTransaction;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CartCheckoutPresenterInput{");
        sb.append("cartTransaction=").append(cartTransaction).append('}');
        return sb.toString();
    }

}
