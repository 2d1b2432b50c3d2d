/*
 * An empty Serializable type: Gson writes it as {} and ignores any key it reads into it.
 */
package com.obledor.android.core.model.network.objects.loans.loanSimulation;


import java.io.Serializable;

public class LoanSetupExpenses implements Serializable {

    public LoanSetupExpenses() {
    }

}
