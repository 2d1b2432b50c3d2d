/*
 * Parses the reply that opens a product subscription flow. Gson reads "Result" into
 * ResponseProductCreateResult: the current step as a FlowStepInstance, the instance and product
 * ids, loosely typed groups, and a FlowStatus built from the nested "Status" object. Callers reach
 * each part through getResult(), and any part absent from the JSON stays null. Status is its own
 * small class, so reading the status id means getResult().getStatus().getStatusId(), with a null
 * check at each step.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductCreate extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseProductCreateResult result;

    public ResponseProductCreate() {
    }

    public ResponseProductCreateResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseProductCreate{" +
                "result=" + result +
                '}';
    }

    /**
     * The product subscription flow just created (or resumed): its current step, instance, groups, product and state.
     */
    public static class ResponseProductCreateResult extends ResponseResultObject implements Serializable {

        @SerializedName("CurrentStep")
        private FlowStepInstance currentStep;

        /**
         * Boxed and null when absent. A non-integer JSON number fails parsing into Integer rather
         * than being truncated.
         */
        @SerializedName("InstanceId")
        private Integer instanceId;

        /**
         * Typed List<Object>, so Gson turns each element into its raw JSON kind, such as a map for
         * an object or a Double for a number. Code reading groups must check and cast each
         * element.
         */
        @SerializedName("Groups")
        private List<Object> groups;

        @SerializedName("ProductId")
        private Integer productId;

        /**
         * Built from the nested "Status" object, not a plain value. Gson needs "Status" to be a
         * JSON object here, and only its "StatusId" key is read.
         */
        @SerializedName("Status")
        private FlowStatus status;

        public ResponseProductCreateResult() {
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

        public FlowStatus getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "ResponseProductCreateResult{" +
                    "currentStep=" + currentStep +
                    ", instanceId=" + instanceId +
                    ", groups=" + groups +
                    ", productId=" + productId +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * The state of the subscription flow: status id 3 asks for the flow to be created again with
     * the alternative tax number.
     */
    public static class FlowStatus implements Serializable {

        /**
         * Boxed, so a missing "StatusId" reads as null. Compare it with
         * Integer.valueOf(3).equals(...) or check for null first, since unboxing null throws.
         */
        @SerializedName("StatusId")
        private Integer statusId;

        public FlowStatus() {
        }

        public Integer getStatusId() {
            return statusId;
        }

        @Override
        public String toString() {
            return "FlowStatus{" +
                    "statusId=" + statusId +
                    '}';
        }
    }

}
