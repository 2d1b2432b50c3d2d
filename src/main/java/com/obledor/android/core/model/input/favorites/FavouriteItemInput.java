/*
 * Serializable pair of a numeric label id and a string value. It is built directly or copied from
 * a FavouriteItem and serves as one entry in FavouriteInput's item list.
 */
package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.network.objects.favourites.FavouriteItem;

import java.io.Serializable;

public class FavouriteItemInput implements Serializable {

    private Integer labelId;
    private String value;

    public FavouriteItemInput(Integer labelId, String value) {
        this.labelId = labelId;
        this.value = value;
    }

    /**
     * A null item throws NullPointerException. Both values are immutable types, so the new object
     * shares no mutable state with its source.
     */
    public FavouriteItemInput(FavouriteItem item) {
        this.labelId = item.getLabelId();
        this.value = item.getValue();
    }

    public Integer getLabelId() {
        return labelId;
    }

    public String getValue() {
        return value;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
