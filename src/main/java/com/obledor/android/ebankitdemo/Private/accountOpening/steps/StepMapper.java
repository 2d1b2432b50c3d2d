package com.obledor.android.ebankitdemo.Private.accountOpening.steps;

import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

/**
 * Turns a server account opening step into the step the manager shows: its client id names the page,
 * and it allows going back when the server offers the back action.
 */
public class StepMapper {

    public AccountOpeningStep mapFlowStep(FlowStepInstance flowStep) {
        boolean allowsBack = flowStep.getActions() != null
                && flowStep.getActions().contains(ProductSubscriptionActionId.BACK.getValue());
        return new AccountOpeningStep(flowStep.getClientId(), allowsBack);
    }
}
