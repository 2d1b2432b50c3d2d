package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ProductExecuteOutput extends BaseOutput implements Serializable {

    private FlowResult flowResult;

    public ProductExecuteOutput() {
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

    public static class FlowResult implements Serializable {

        private FlowStepInstance currentStep;

        public FlowResult() {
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
