package com.obledor.android.ebankitdemo.components.campaigns;

/**
 * The response types a campaign event reports, by the key the campaign service knows them by: a
 * click on a campaign (call to action, know more, banner) and a tap on a campaign push message.
 */
public enum CampaignResponseType {
    CLICK(1),
    PUSH_CLICK(2);

    private final Integer key;

    CampaignResponseType(Integer key) {
        this.key = key;
    }

    public Integer getKey() {
        return key;
    }
}
