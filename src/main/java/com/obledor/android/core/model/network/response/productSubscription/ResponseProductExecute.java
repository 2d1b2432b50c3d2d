/*
 * Models the answer to executing one step of a product subscription. Gson fills the "Result" key
 * into the nested result, and its "CurrentStep" key becomes the FlowStepInstance the caller moves
 * to next. Callers go through getResult() and then getCurrentStep(), and either call returns null
 * when its key is missing or JSON null.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseProductExecute extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseProductExecuteResult result;

    /**
     * Gson can create the object through this no-argument constructor and then write the private
     * fields by reflection, so no setters are needed.
     */
    public ResponseProductExecute() {
    }

    public ResponseProductExecuteResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseProductExecute{" +
                "result=" + result +
                '}';
    }

    /**
     * The result of one step of a product subscription flow: the step that comes next (none with actions when the flow has finished).
     */
    public static class ResponseProductExecuteResult extends ResponseResultObject implements Serializable {

        @SerializedName("CurrentStep")
        private FlowStepInstance currentStep;

        public ResponseProductExecuteResult() {
        }

        public FlowStepInstance getCurrentStep() {
            return currentStep;
        }

        @Override
        public String toString() {
            return "ResponseProductExecuteResult{" +
                    "currentStep=" + currentStep +
                    '}';
        }
    }
}
