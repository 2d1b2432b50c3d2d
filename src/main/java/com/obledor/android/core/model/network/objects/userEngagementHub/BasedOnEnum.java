package com.obledor.android.core.model.network.objects.userEngagementHub;

/**
 * Where a survey of the user engagement hub is asked: on the dashboard or after a transaction.
 * The tag is the value the survey services use for it.
 */
public enum BasedOnEnum {

    DASHBOARD("Dashboard"),
    TRANSACTION("Transaction");

    private final String basedOnTag;

    BasedOnEnum(String basedOnTag) {
        this.basedOnTag = basedOnTag;
    }

    public String getBasedOnTag() {
        return basedOnTag;
    }
}
