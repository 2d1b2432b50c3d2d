/*
 * Read-only JSON model of a reason entry: an Integer id, null when absent, and its text value,
 * filled by Gson through the no-argument constructor.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardReason implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Value")
    private String value;

    public CardReason() {
    }

    public Integer getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "CardReason{" +
                "id=" + id +
                ", value=" + value +
                '}';
    }

}
