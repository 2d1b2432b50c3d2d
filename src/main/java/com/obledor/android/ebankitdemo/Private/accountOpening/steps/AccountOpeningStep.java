/*
 * Holds one account-opening step's identifier and whether going back from it is allowed; both are
 * fixed at construction, since no setters exist.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.steps;

public class AccountOpeningStep {

    private String identifier;
    private boolean allowsBack;


    public AccountOpeningStep(String identifier, boolean allowsBack) {
        this.identifier = identifier;
        this.allowsBack = allowsBack;
    }

    public boolean allowsBack() {
        return allowsBack;
    }

    public String getIdentifier() {
        return identifier;
    }
}
