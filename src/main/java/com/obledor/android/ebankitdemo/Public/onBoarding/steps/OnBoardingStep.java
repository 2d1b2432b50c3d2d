/*
 * Serializable record of one on-boarding step, holding its identifier and whether the user may go
 * back from it; two steps are equal when their identifiers match, whatever their back flag.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import java.io.Serializable;

public class OnBoardingStep implements Serializable {

    private String identifier;
    private boolean allowsBack;

    public OnBoardingStep(String identifier, boolean allowsBack) {
        this.identifier = identifier;
        this.allowsBack = allowsBack;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean allowsBack() {
        return allowsBack;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OnBoardingStep && ((OnBoardingStep) obj).getIdentifier().equals(this.getIdentifier());
    }
}
