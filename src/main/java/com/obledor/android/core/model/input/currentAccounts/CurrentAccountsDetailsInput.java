/*
 * Holds the account number for a request for one current account's details, together with the
 * component tag. The constructor keeps its first argument twice, in the integer field and through
 * setComponentTag on BaseInput. Only the account number has a getter, and toString prints all
 * three fields.
 */
package com.obledor.android.core.model.input.currentAccounts;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class CurrentAccountsDetailsInput extends BaseInput implements Serializable {

    private String accountNumber;

    private Integer integer;

    private Object objectValue;

    public CurrentAccountsDetailsInput() {
    }

    public CurrentAccountsDetailsInput(Integer integer, Object objectValue, String number) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        // The callers pass the account's number (DetailsAdapterFragment: the selected product's).
        this.accountNumber = number;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String toString() {
        return "CurrentAccountsDetailsInput{" +
                "accountNumber=" + accountNumber +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                '}';
    }

}
