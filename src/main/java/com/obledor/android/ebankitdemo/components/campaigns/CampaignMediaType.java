/*
 * Maps campaign media type codes to constants, with UNKNOWN as the fallback.
 */
package com.obledor.android.ebankitdemo.components.campaigns;

public enum CampaignMediaType {
    CAROUSEL("mt_Slider"),
    TEXT("mt_Text"),
    CUSTOM_MEDIA("mt_CFL"),
    IMAGE("mt_Banner"),
    VIDEO("mt_Video"),
    LIST("mt_List"),
    UNKNOWN("UNKNOWN");

    private String code;

    CampaignMediaType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static CampaignMediaType fromCode(String code) {
        for (CampaignMediaType type : values()) {
            // A null or unmatched code returns UNKNOWN, since equals with null is false; the code
            // UNKNOWN also maps to UNKNOWN.
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
