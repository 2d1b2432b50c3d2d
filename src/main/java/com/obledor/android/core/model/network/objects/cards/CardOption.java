/*
 * Read-only JSON model that pairs an option's String id with its display value; both stay null
 * when their keys are absent, and unlike CardReason, the id here is text rather than an Integer.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardOption implements Serializable {

    @SerializedName("OptionValue")
    private String optionValue;

    @SerializedName("Id")
    private String id;

    public CardOption() {
    }

    public String getOptionValue() {
        return optionValue;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CardOption{" +
                "optionValue=" + optionValue +
                ", id=" + id +
                '}';
    }

}
