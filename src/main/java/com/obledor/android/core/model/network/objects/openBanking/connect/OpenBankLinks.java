/*
 * Gson model of the links returned for an open banking consent, of which only the strong customer
 * authentication redirect is mapped. The outer object holds an OpenBankLink under ScaRedirect, and
 * that nested object carries the address under Value. Reading the address therefore takes
 * getScaRedirect().getValue(), and either step may be null.
 */
package com.obledor.android.core.model.network.objects.openBanking.connect;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenBankLinks implements Serializable {

    /**
     * Where the customer authorises the consent at the bank (strong customer authentication).
     */
    @SerializedName("ScaRedirect")
    private OpenBankLink scaRedirect;

    public OpenBankLinks() {
    }

    public OpenBankLink getScaRedirect() {
        return scaRedirect;
    }

    @Override
    public String toString() {
        return "OpenBankLinks{" +
                "scaRedirect=" + scaRedirect +
                '}';
    }

    /**
     * One link of the consent: its address.
     */
    public static class OpenBankLink implements Serializable {

        @SerializedName("Value")
        private String value;

        public OpenBankLink() {
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "OpenBankLink{" +
                    "value=" + value +
                    '}';
        }
    }
}
