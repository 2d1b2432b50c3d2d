package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocialBankingSubscriptionData implements Serializable {

    @SerializedName("AvailableForSubscribe")
    private Boolean availableForSubscribe;

    @SerializedName("NoAvailableReason")
    private Object noAvailableReason;

    @SerializedName("Values")
    private List<Object> values;

    public SocialBankingSubscriptionData() {
    }

    public Boolean getAvailableForSubscribe() {
        return availableForSubscribe;
    }

    public Object getNoAvailableReason() {
        return noAvailableReason;
    }

    public List<Object> getValues() {
        return values;
    }

    public void setValues(List<Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "SocialBankingSubscriptionData{" +
                "availableForSubscribe=" + availableForSubscribe +
                ", noAvailableReason=" + noAvailableReason +
                ", values=" + values +
                '}';
    }

    public static class SubscriptionValues implements Serializable {

        public SubscriptionValues() {
        }

    }

}
