/*
 * Carries the reply to a flow-definition call. It keeps the raw result for toString and exposes
 * the result's steps as a FlowDefinition through getFlowDefinition.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepDefinition;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition.ResponseProductFlowDefinitionResult;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductFlowDefinitionOutput extends BaseOutput implements Serializable {

    private FlowDefinition flowDefinition;

    /**
     * There is no getter for the raw result, so it is only reachable through toString.
     */
    private ResponseProductFlowDefinitionResult result;

    public ProductFlowDefinitionOutput() {
    }

    public ProductFlowDefinitionOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ResponseProductFlowDefinitionResult result) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.result = result;
        // When result is null, flowDefinition is null too. Otherwise the FlowDefinition holds the
        // list reference that result.getSteps returned, and that reference may itself be null.
        this.flowDefinition = result == null ? null : new FlowDefinition(result.getSteps());
    }

    public FlowDefinition getFlowDefinition() {
        return flowDefinition;
    }

    @Override
    public String toString() {
        return "ProductFlowDefinitionOutput{" +
                "flowDefinition=" + flowDefinition +
                ", result=" + result +
                '}';
    }

    /**
     * Wraps the list of step definitions of a product flow. Unlike the other nested result types
     * here, both of its constructors are public.
     */
    public static class FlowDefinition implements Serializable {

        private List<FlowStepDefinition> steps;

        public FlowDefinition() {
        }

        public FlowDefinition(List<FlowStepDefinition> steps) {
            this.steps = steps;
        }

        public List<FlowStepDefinition> getSteps() {
            return steps;
        }

        @Override
        public String toString() {
            return "FlowDefinition{" +
                    "steps=" + steps +
                    '}';
        }

    }

}
