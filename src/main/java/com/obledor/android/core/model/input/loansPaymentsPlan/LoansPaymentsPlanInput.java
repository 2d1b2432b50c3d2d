/*
 * Carries the account number for a loan payment-plan request, on top of the profile id and
 * property list handed to the superclass, and the constructor taking a dynamic parameter map
 * passes that up too. Nothing is validated, so a null or empty number is stored as given.
 */
package com.obledor.android.core.model.input.loansPaymentsPlan;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoansPaymentsPlanInput extends BaseInput {

    private String accountNumber;

    public LoansPaymentsPlanInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String accountNumber) {
        super(profileId, extendedProperties);
        this.accountNumber = accountNumber;
    }

    public LoansPaymentsPlanInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String accountNumber) {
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
        // Shows the account number only and leaves inherited values out; a null number appears as
        // 'null' in quotes.
        final StringBuilder sb = new StringBuilder("LoansPaymentsPlanInput{");
        sb.append("accountNumber='").append(accountNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
