/*
 * Carries the reply to a product-execute call. Of the whole result, only its current flow step is
 * kept, wrapped in a FlowResult that callers get through getFlowResult.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductExecuteOutput extends BaseOutput implements Serializable {

    private FlowResult flowResult;

    public ProductExecuteOutput() {
    }

    public ProductExecuteOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ResponseProductExecute.ResponseProductExecuteResult result) {
        super(error, status, extendedProperties, headers);
        // A null result gives a null flowResult. A non-null result whose current step is null
        // gives a FlowResult whose getCurrentStep returns null.
        this.flowResult = result != null ? new FlowResult(result.getCurrentStep()) : null;
    }

    public FlowResult getFlowResult() {
        return flowResult;
    }

    @Override
    public String toString() {
        return "ProductExecuteOutput{" +
                "flowResult=" + flowResult +
                '}';
    }

    /**
     * Wraps the one flow step taken from the execute result. The no-argument constructor leaves
     * that step null.
     */
    public static class FlowResult implements Serializable {

        private FlowStepInstance currentStep;

        public FlowResult() {
        }

        FlowResult(FlowStepInstance currentStep) {
            this.currentStep = currentStep;
        }

        public FlowStepInstance getCurrentStep() {
            return currentStep;
        }

        @Override
        public String toString() {
            return "FlowResult{" +
                    "currentStep=" + currentStep +
                    '}';
        }

    }

}
