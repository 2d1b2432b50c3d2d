package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;

import java.io.Serializable;
import java.util.List;

public class ProductExecuteInput extends BaseInput implements Serializable {

    private Object actionId;

    private Integer instanceId;

    private List<MetaDocument> documents;

    private String body;

    public ProductExecuteInput() {
    }

    public Object getActionId() {
        return actionId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public List<MetaDocument> getDocuments() {
        return documents;
    }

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
