/*
 * Parameters for running one action on a product subscription instance: the instance id, the
 * action id, the form body as text and the attached documents, on top of the tag, extended
 * properties and headers given to BaseInput. Each getter returns the stored value as is.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductExecuteInput extends BaseInput implements Serializable {

    private Integer actionId;

    private Integer instanceId;

    private List<ProductDocument> documents;

    private String body;

    public ProductExecuteInput() {
    }

    /**
     * actionId is the ProductSubscriptionActionId value of the button pressed; body is the form the
     * customer filled in, as the flow's JSON text.
     */
    public ProductExecuteInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, Integer instanceId, Integer actionId, String body, List<ProductDocument> documents) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
        // The documents list is stored by reference, not copied, so changes the caller later makes
        // to that list are visible through getDocuments and toString.
        this.documents = documents;
    }

    public Integer getActionId() {
        return actionId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public List<ProductDocument> getDocuments() {
        return documents;
    }

    /**
     * body is returned verbatim; nothing in this class parses or checks the JSON text.
     */
    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ProductExecuteInput{" +
                "actionId=" + actionId +
                ", instanceId=" + instanceId +
                ", documents=" + documents +
                ", body=" + body +
                '}';
    }

}
