/*
 * Carries a cheque book request as a transaction input: account currency, delivery branch, cheque
 * book type, quantity and name. The account number and schedule are stored in the base class
 * through its setters. A separate one-argument constructor holds only the customer's phone
 * contacts, so the two constructors fill different fields and each leaves the other's fields null.
 * toString merges both sets and reads the account number and schedule back from the base class.
 */
package com.obledor.android.core.model.input.cheques.requestCheques;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class RequestChequesInput extends BaseTransactionInput implements Serializable {

    private String accountCurrency;

    private String deliveryBranch;

    private String checkbookTypeId;

    private Integer quantity;

    private String name;

    private List<ContactDetailValue> customerPhones;

    private Object objectValue;

    public RequestChequesInput() {
    }

    /**
     * customerPhones has no getter in this class, so it is visible only through toString and
     * serialization.
     */
    public RequestChequesInput(List<ContactDetailValue> customerPhones) {
        this.customerPhones = customerPhones;
    }

    public RequestChequesInput(String accountNumber, String accountCurrency, String deliveryBranch, String checkbookTypeId, Integer quantity, String name, ScheduleInput scheduleInput, Object objectValue) {
        // The account number and schedule are stored in the base class, not in fields here, so
        // they are read back through getAccountNumber and getScheduleInput.
        setAccountNumber(accountNumber);
        this.accountCurrency = accountCurrency;
        this.deliveryBranch = deliveryBranch;
        this.checkbookTypeId = checkbookTypeId;
        this.quantity = quantity;
        this.name = name;
        setScheduleInput(scheduleInput);
        this.objectValue = objectValue;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public String getCheckbookTypeId() {
        return checkbookTypeId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "RequestChequesInput{" +
                "accountCurrency=" + accountCurrency +
                ", deliveryBranch=" + deliveryBranch +
                ", checkbookTypeId=" + checkbookTypeId +
                ", quantity=" + quantity +
                ", name=" + name +
                ", customerPhones=" + customerPhones +
                ", accountNumber=" + getAccountNumber() +
                ", scheduleInput=" + getScheduleInput() +
                ", objectValue=" + objectValue +
                '}';
    }

}
