package com.obledor.android.ebankitdemo.components.campaigns.modal;

/**
 * What the screen that asked for a modal campaign wants to know: that there was none to show, or
 * that the one shown was dismissed.
 */
public interface CampaignActions {

    void noCampaignToShow();

    void onDismiss();
}
