package com.obledor.android.core.features.constants;

/**
 * The channels an operation can be made from.
 */
public enum ChannelEnum {
    INTERNET(1),
    MOBILE(2),
    // the channels whose operations the details screens describe (ResourcesUtils.getChannelDescription)
    CHANNEL_NOT_SPECIFIED(0),
    BRANCH(3),
    FRONT_OFFICE(4),
    BACKOFFICE(5),
    CALL_CENTRE(6),
    CONTACT_CENTER(7),
    CALL_CENTRE_VRS(8),
    WEB1(9),
    WEB_CORPORATE(10),
    WEB(11),
    MOBILE2(12),
    MOBILE_APPS(13),
    PSD2(14),
    MIDDLEWARE(15),
    WORKFLOW(16);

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
