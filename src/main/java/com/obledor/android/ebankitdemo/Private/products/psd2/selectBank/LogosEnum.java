/*
 * Maps fixed bank reference ids to drawable logo resources. A lookup walks the constants in
 * declaration order and returns the logo of the first one whose reference id matches exactly. It
 * returns null for an empty or unknown id. Two constants share the same drawable.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.selectBank;

import androidx.annotation.Nullable;

import com.obledor.android.ebankitdemo.R;

import strings.StringUtils2;

public enum LogosEnum {
    ObledorQA("REF0001", R.drawable.logo_ebconnect_demo_bank),
    ObledorCI5("REF0002", R.drawable.logo_ebconnect_demo_bank0),
    ObledorQA2("REF0003", R.drawable.logo_ebconnect_demo_bank),
    ObledorREL5("REF0004", R.drawable.logo_ebconnect_demo_bank_rel5);

    private int logoId;
    private String referenceId;

    LogosEnum(String referenceId, int logoId) {
        this.referenceId = referenceId;
        this.logoId = logoId;
    }

    @Nullable
    public static Integer getLogoResourceIdByReferenceId(String referenceId) {

        // Null and empty input return early, so referenceId.equals is never called on null.
        if (StringUtils2.isEmpty(referenceId)) {
            return null;
        }

        for (LogosEnum logo : LogosEnum.values()) {
            if (referenceId.equals(logo.referenceId)) {
                return logo.logoId;
            }
        }

        return null;
    }

    public int getLogoId() {
        return logoId;
    }

    /**
     * Enum constants are single shared instances, so changing a value here changes it for every
     * user of that constant and for later lookups.
     */
    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
