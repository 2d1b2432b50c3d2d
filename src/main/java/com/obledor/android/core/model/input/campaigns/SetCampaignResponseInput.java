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

    public SetCampaignResponseInput() {
    }

    public SetCampaignResponseInput(Integer channelId, Object clientInterationId, Object responseOperatorKey, Integer positionKey, Integer contentKey, Integer campaignsResponseType, Object userId) {
        this.channelId = channelId;
        this.clientInterationId = clientInterationId;
        this.responseOperatorKey = responseOperatorKey;
        this.positionKey = positionKey;
        this.contentKey = contentKey;
        this.campaignsResponseType = campaignsResponseType;
        this.userId = userId;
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
