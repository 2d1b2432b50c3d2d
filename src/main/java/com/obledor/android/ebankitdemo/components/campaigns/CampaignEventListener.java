package com.obledor.android.ebankitdemo.components.campaigns;

/**
 * What a shown campaign reports: a tap on the banner, on its call to action or on "know more", and
 * its dismissal.
 */
public interface CampaignEventListener {

    void onBannerClick();

    void onCtaClick();

    void onKnowMoreClick();

    void onDismiss();
}
