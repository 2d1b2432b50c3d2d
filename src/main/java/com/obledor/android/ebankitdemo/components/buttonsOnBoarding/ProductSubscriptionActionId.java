package com.obledor.android.ebankitdemo.components.buttonsOnBoarding;

/**
 * The actions of a product subscription step (onboarding, account opening): the buttons a step
 * offers, by the action id the subscription service takes in productExecute.
 */
public enum ProductSubscriptionActionId {
    CONTINUE(1),
    BACK(2),
    SAVE(3),
    CANCEL(4);

    private final Integer value;

    ProductSubscriptionActionId(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
