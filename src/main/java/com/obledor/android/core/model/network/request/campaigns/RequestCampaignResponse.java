/*
 * Request body recording a user's response to campaign content: which position and content it
 * concerns, the response type, code and operator, the channel and user, and a client interaction
 * id. Every field is typed Object. In code, values are set only through the nine-argument
 * constructor, which first passes the extended properties to RequestObject. Gson then writes each
 * value by its runtime type under the annotated key.
 */
package com.obledor.android.core.model.network.request.campaigns;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCampaignResponse extends RequestObject implements Serializable {

    @SerializedName("PositionKey")
    private Object positionKey;

    @SerializedName("ContentKey")
    private Object contentKey;

    @SerializedName("ResponseTypeKey")
    private Object responseTypeKey;

    @SerializedName("ResponseCodeKey")
    private Object responseCodeKey;

    @SerializedName("ChannelId")
    private Object channelId;

    @SerializedName("UserId")
    private Object userId;

    @SerializedName("ResponseOperatorKey")
    private Object responseOperatorKey;

    @SerializedName("ClientInterationId")
    private Object clientInterationId;

    public RequestCampaignResponse() {
    }

    /**
     * Argument order matches the field order, and because all eight values are Object, swapping
     * two of them still compiles; callers must keep the order by hand.
     */
    public RequestCampaignResponse(List<ExtendedPropertie> extendedProperties, Object positionKey, Object contentKey, Object responseTypeKey, Object responseCodeKey, Object channelId, Object userId, Object responseOperatorKey, Object clientInterationId) {
        super(extendedProperties);
        this.positionKey = positionKey;
        this.contentKey = contentKey;
        this.responseTypeKey = responseTypeKey;
        this.responseCodeKey = responseCodeKey;
        this.channelId = channelId;
        this.userId = userId;
        this.responseOperatorKey = responseOperatorKey;
        this.clientInterationId = clientInterationId;
    }

    /**
     * Lists all eight fields, with null ones as "null", and leaves out the inherited extended
     * properties.
     */
    @Override
    public String toString() {
        return "RequestCampaignResponse{" +
                "positionKey=" + positionKey +
                ", contentKey=" + contentKey +
                ", responseTypeKey=" + responseTypeKey +
                ", responseCodeKey=" + responseCodeKey +
                ", channelId=" + channelId +
                ", userId=" + userId +
                ", responseOperatorKey=" + responseOperatorKey +
                ", clientInterationId=" + clientInterationId +
                '}';
    }

}
