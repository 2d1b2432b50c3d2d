package com.obledor.android.core.model.network.objects.kyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The know-your-customer state of the signed-in customer: whether a review is active, whether the
 * customer's data is still valid, and whether the customer may be reminded later instead of
 * reviewing now. A flag the answer leaves out is off.
 */
public class Kyc implements Serializable {

    @SerializedName("ActiveKyc")
    private boolean activeKyc;

    @SerializedName("ValidKyc")
    private boolean validKyc;

    @SerializedName("CanRemind")
    private boolean canRemind;

    public Kyc() {
    }

    public boolean getActiveKyc() {
        return activeKyc;
    }

    public boolean getValidKyc() {
        return validKyc;
    }

    public boolean getCanRemind() {
        return canRemind;
    }

    @Override
    public String toString() {
        return "Kyc{" +
                "activeKyc=" + activeKyc +
                ", validKyc=" + validKyc +
                ", canRemind=" + canRemind +
                '}';
    }

}
