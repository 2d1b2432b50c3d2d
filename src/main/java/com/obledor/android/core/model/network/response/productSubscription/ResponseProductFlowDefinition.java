/*
 * Models the definition of a product subscription flow as Gson reads it: "Result" becomes the
 * nested result, and its "Steps" array becomes a List of FlowStepDefinition in array order. The
 * nested result overrides no toString, so printing the outer object shows the result as Object's
 * default class-and-hash text.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductFlowDefinition extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseProductFlowDefinitionResult result;

    public ResponseProductFlowDefinition() {
    }

    public ResponseProductFlowDefinitionResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseProductFlowDefinition{" +
                "result=" + result +
                '}';
    }

    public static class ResponseProductFlowDefinitionResult extends ResponseResultObject implements Serializable {

        /** The flow's steps, in order (the account opening's before-start page reads the documents each will ask for). */
        @SerializedName("Steps")
        private List<FlowStepDefinition> steps;

        public ResponseProductFlowDefinitionResult() {
        }

        /**
         * Hands back the list Gson built, not a copy, so edits made through it change this object;
         * it is null when "Steps" is absent and empty for [].
         */
        public List<FlowStepDefinition> getSteps() {
            return steps;
        }

    }

}
