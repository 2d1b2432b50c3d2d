/*
 * Request body pointing at one message by its String id, sent under MessageId after the inherited
 * fields.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestMessage extends RequestObject implements Serializable {

    /**
     * With Gson defaults a null id drops the key from the JSON rather than sending null.
     */
    @SerializedName("MessageId")
    private String messageId;

    public RequestMessage() {
    }

    public RequestMessage(List<ExtendedPropertie> extendedProperties, String messageId) {
        super(extendedProperties);
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        return "RequestMessage{" +
                "messageId=" + messageId +
                '}';
    }

}
