/*
 * Stand-in for com.samsung.android.sdk.richnotification.templates.SrnStandardTemplate (Samsung rich notification
 * SDK, a vendor SDK no registry serves): a page with a header of the given size and a body text.
 */
package com.samsung.android.sdk.richnotification.templates;

import com.samsung.android.sdk.richnotification.SrnTemplate;

public class SrnStandardTemplate extends SrnTemplate {
    public enum HeaderSizeType {
        SMALL, MEDIUM, FULL_SCREEN
    }

    private final HeaderSizeType headerSize;
    private String body;

    public SrnStandardTemplate(HeaderSizeType headerSize) {
        this.headerSize = headerSize;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public HeaderSizeType getHeaderSize() {
        return headerSize;
    }
}
