package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

/**
 * Turns a server on-boarding step into the step the manager shows: its client id names the page,
 * and it allows going back when the server offers the back action.
 */
public class StepMapper {

    public OnBoardingStep mapFlowStep(FlowStepInstance flowStep) {
        boolean allowsBack = flowStep.getActions() != null
                && flowStep.getActions().contains(ProductSubscriptionActionId.BACK.getValue());
        return new OnBoardingStep(flowStep.getClientId(), allowsBack);
    }
}
