package com.obledor.android.ebankitdemo.objects.accountOpening;

import com.google.gson.annotations.SerializedName;

/**
 * The account details step of account opening: the name the customer gives the new account.
 */
public class ProductOffer {

    @SerializedName("CustomName")
    private String customName;

    public ProductOffer(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }
}
