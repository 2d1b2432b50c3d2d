/*
 * Wraps a reply that lists entities. The "Result" key maps to an inner ResponseEntitiesResult
 * whose "Entities" array becomes a list of Entity, reached through getResult().getEntities(). This
 * response uses the wider ResponseObject constructor, which also takes a response id and a token.
 */
package com.obledor.android.core.model.network.response.entities;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.entities.Entity;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseEntities extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseEntitiesResult result;


    /**
     * After error come messages, meta info, request id, response id, progress, success and token,
     * passed to ResponseObject in exactly that order; swapping two String arguments such as
     * requestId and responseId would compile but mix the values.
     */
    public ResponseEntities(ErrorObj error, List<ApiMessages> message, MetaInfoObj metaInfo, String requestId, String responseId, ProgressObj progress, Boolean success, String token, ResponseEntitiesResult result) {
        super(error, message, metaInfo, requestId, responseId, progress, success, token);
        this.result = result;
    }

    public ResponseEntitiesResult getResult() {
        return result;
    }

    public void setResult(ResponseEntitiesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the result and leaves out the inherited envelope fields.
        return "ResponseEntities{" +
                "result=" + result +
                '}';
    }

    public class ResponseEntitiesResult extends ResponseResultObject implements Serializable {

        @SerializedName("Entities")
        private List<Entity> entities;

        /**
         * Keeps the given list reference without copying it; as a non-static inner class it is
         * created as outer.new ResponseEntitiesResult(props, list).
         */
        public ResponseEntitiesResult(List<ExtendedPropertie> extendedProperties, List<Entity> entities) {
            super(extendedProperties);
            this.entities = entities;
        }

        public List<Entity> getEntities() {
            return entities;
        }

        public void setEntities(List<Entity> entities) {
            this.entities = entities;
        }

        @Override
        public String toString() {
            return new StringBuilder("ResponseEntitiesResult{entities=").append(entities).append('}').toString();
        }
    }
}
