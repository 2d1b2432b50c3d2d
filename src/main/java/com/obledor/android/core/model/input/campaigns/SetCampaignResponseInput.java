/*
 * Collects the keys that report a response to a campaign item: interaction, operator, position,
 * content and response type keys, and the user. The push-click form adds channel, user name, item
 * type and symbol. The longer constructor delegates to the shorter one and then sets its four
 * extra fields, so those four stay null in the short form. The class has no setters, so each value
 * is fixed once the constructor returns.
 */
package com.obledor.android.core.model.input.campaigns;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class SetCampaignResponseInput extends BaseInput implements Serializable {

    private Object clientInterationId;

    private Object responseOperatorKey;

    private Object userId;

    private Integer channelId;

    private Object responseCodeKey;

    private Object responseTypeKey;

    private Integer contentKey;

    private Integer positionKey;

    private Integer campaignsResponseType;

    private String userName;

    private Integer itemTypeId;

    private String symbol;

    public SetCampaignResponseInput() {
    }

    /**
     * componentTag is the calling screen's tag; campaignsResponseType is the key of the response
     * type (CampaignResponseType), sent as the response type key.
     */
    public SetCampaignResponseInput(Integer componentTag, Object clientInterationId, Object responseOperatorKey, Integer positionKey, Integer contentKey, Integer campaignsResponseType, Object userId) {
        // BaseInput receives the tag and null as its extended properties, so no extended
        // properties travel with this request.
        super(componentTag, null);
        this.clientInterationId = clientInterationId;
        this.responseOperatorKey = responseOperatorKey;
        this.positionKey = positionKey;
        this.contentKey = contentKey;
        this.campaignsResponseType = campaignsResponseType;
        // The response type is kept twice: as the Integer campaignsResponseType and as the Object
        // responseTypeKey that getResponseTypeKey returns. For example, passing 3 makes both
        // fields refer to the same Integer 3.
        this.responseTypeKey = campaignsResponseType;
        this.userId = userId;
    }

    /**
     * The push-click form: also the channel the push came through, the user it was sent to, the
     * item type and the symbol that identifies this response.
     */
    public SetCampaignResponseInput(Integer componentTag, Object clientInterationId, Object responseOperatorKey, Integer positionKey, Integer contentKey, Integer campaignsResponseType, Object userId,
                                    Integer channelId, String userName, Integer itemTypeId, String symbol) {
        // Delegating first sets the seven shared values exactly as the short form does, then adds
        // the push-click values. The this() call must be the first statement, so the extra fields
        // cannot be set before it.
        this(componentTag, clientInterationId, responseOperatorKey, positionKey, contentKey, campaignsResponseType, userId);
        this.channelId = channelId;
        this.userName = userName;
        this.itemTypeId = itemTypeId;
        this.symbol = symbol;
    }

    public Object getClientInterationId() {
        return clientInterationId;
    }

    public Object getResponseOperatorKey() {
        return responseOperatorKey;
    }

    public Object getUserId() {
        return userId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public Object getResponseCodeKey() {
        return responseCodeKey;
    }

    public Object getResponseTypeKey() {
        return responseTypeKey;
    }

    public Integer getContentKey() {
        return contentKey;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    @Override
    public String toString() {
        return "SetCampaignResponseInput{" +
                "clientInterationId=" + clientInterationId +
                ", responseOperatorKey=" + responseOperatorKey +
                ", userId=" + userId +
                ", channelId=" + channelId +
                ", responseCodeKey=" + responseCodeKey +
                ", responseTypeKey=" + responseTypeKey +
                ", contentKey=" + contentKey +
                ", positionKey=" + positionKey +
                ", campaignsResponseType=" + campaignsResponseType +
                '}';
    }

}
