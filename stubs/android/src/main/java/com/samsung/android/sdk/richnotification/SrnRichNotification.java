/*
 * Stand-in for com.samsung.android.sdk.richnotification.SrnRichNotification (Samsung rich notification SDK, a
 * vendor SDK no registry serves): a notification for a connected Gear watch, with an id, a title and a page.
 */
package com.samsung.android.sdk.richnotification;

import android.content.Context;

import java.util.UUID;

public class SrnRichNotification {
    private final UUID id = UUID.randomUUID();
    private String title;
    private SrnTemplate primaryTemplate;

    public SrnRichNotification(Context context) {
    }

    public UUID getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPrimaryTemplate(SrnTemplate template) {
        primaryTemplate = template;
    }

    public SrnTemplate getPrimaryTemplate() {
        return primaryTemplate;
    }
}
