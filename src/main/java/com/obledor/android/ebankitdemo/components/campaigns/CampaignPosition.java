package com.obledor.android.ebankitdemo.components.campaigns;

/**
 * The places of the app where campaigns are shown, by the position key the campaign service knows
 * them by (the keys of its campaign positions list).
 */
public enum CampaignPosition {
    PRE_LOGIN(1),
    PRE_LOGIN_POPUP(2),
    DASHBOARD_TOP(3),
    DASHBOARD_BOTTOM(4),
    DASHBOARD_POPUP(5),
    PRODUCTS_TOP(6),
    PRODUCTS_BOTTOM(7),
    TRANSACTION_CONCLUSION(8),
    FOR_YOU(9);

    private final Integer position;

    CampaignPosition(Integer position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }
}
