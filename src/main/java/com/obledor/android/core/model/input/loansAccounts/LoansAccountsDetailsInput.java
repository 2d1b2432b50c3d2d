/*
 * Carries one account number for a loan-account details request, beside the profile id and
 * property list given to the superclass, and the second constructor also passes a dynamic
 * parameter map up. The number is stored as given, with no check.
 */
package com.obledor.android.core.model.input.loansAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoansAccountsDetailsInput extends BaseInput {

    private String accountNumber;

    public LoansAccountsDetailsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String accountNumber) {
        super(profileId, extendedProperties);
        this.accountNumber = accountNumber;
    }

    public LoansAccountsDetailsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String accountNumber) {
        super(profileId, extendedProperties, dynamicParamList);
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        // Prints only the account number, not the inherited fields, so a null number shows as
        // accountNumber='null'.
        final StringBuilder sb = new StringBuilder("LoansAccountsDetailsInput{");
        sb.append("accountNumber='").append(accountNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
