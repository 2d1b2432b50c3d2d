package com.obledor.android.core.features.constants;

/**
 * The channels an operation can be made from.
 */
public enum ChannelEnum {
    INTERNET(1),
    MOBILE(2);

    private final int channelId;

    ChannelEnum(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * The channel with the given id, or null for an unknown id.
     */
    public static ChannelEnum getChannel(int channelId) {
        for (ChannelEnum channel : values()) {
            if (channel.channelId == channelId) {
                return channel;
            }
        }
        return null;
    }
}
