/*
 * Carries the reply to a product-creation call. The constructor turns the response result into a
 * FlowOverview, which holds the current step, instance id, groups, product id and flow status.
 * Callers read these through getFlowOverview.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductCreateOutput extends BaseOutput implements Serializable {

    private FlowOverview flowOverview;

    public ProductCreateOutput() {
    }

    public ProductCreateOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ResponseProductCreate.ResponseProductCreateResult result) {
        super(error, status, extendedProperties, headers);
        // A null result leaves flowOverview null rather than an empty FlowOverview.
        // getFlowOverview therefore has to be null-checked before its getters are used.
        this.flowOverview = result != null ? new FlowOverview(result) : null;
    }

    public FlowOverview getFlowOverview() {
        return flowOverview;
    }

    @Override
    public String toString() {
        return "ProductCreateOutput{" +
                "flowOverview=" + flowOverview +
                '}';
    }

    /**
     * Holds five values read from the creation result when the constructor runs. The no-argument
     * constructor leaves all five null.
     */
    public static class FlowOverview implements Serializable {

        private FlowStepInstance currentStep;

        private Integer instanceId;

        private List<Object> groups;

        private Integer productId;

        private ResponseProductCreate.FlowStatus status;

        public FlowOverview() {
        }

        /**
         * This constructor is package-private and dereferences result right away, so result must
         * not be null. The outer constructor checks for null before calling it.
         */
        FlowOverview(ResponseProductCreate.ResponseProductCreateResult result) {
            this.currentStep = result.getCurrentStep();
            this.instanceId = result.getInstanceId();
            this.groups = result.getGroups();
            this.productId = result.getProductId();
            this.status = result.getStatus();
        }

        public FlowStepInstance getCurrentStep() {
            return currentStep;
        }

        public Integer getInstanceId() {
            return instanceId;
        }

        public List<Object> getGroups() {
            return groups;
        }

        public Integer getProductId() {
            return productId;
        }

        public ResponseProductCreate.FlowStatus getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "FlowOverview{" +
                    "currentStep=" + currentStep +
                    ", instanceId=" + instanceId +
                    ", groups=" + groups +
                    ", productId=" + productId +
                    ", status=" + status +
                    '}';
        }

    }

}
