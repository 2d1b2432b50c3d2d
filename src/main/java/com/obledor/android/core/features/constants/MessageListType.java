package com.obledor.android.core.features.constants;

/**
 * The message boxes, with the tab index each has on the messages screen.
 */
public enum MessageListType {
    RECEIVED(0),
    SENT(1),
    DELETED(2);

    private final int type;

    MessageListType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
