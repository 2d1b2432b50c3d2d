/*
 * Maps one label and value pair of a favourite: a numeric label id and its text value, filled by
 * Gson and read through getters.
 */
package com.obledor.android.core.model.network.objects.favourites;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavouriteItem implements Serializable {

    @SerializedName("LabelId")
    private Integer labelId;

    @SerializedName("Value")
    private String value;

    public FavouriteItem() {
    }

    /**
     * Boxed Integer that is null when "LabelId" is missing, so unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getLabelId() {
        return labelId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "FavouriteItem{" +
                "labelId=" + labelId +
                ", value=" + value +
                '}';
    }

}
