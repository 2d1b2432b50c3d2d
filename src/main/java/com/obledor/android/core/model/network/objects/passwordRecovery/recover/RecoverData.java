/*
 * Request model for password recovery: an alias and a list of untyped items, built through the
 * two-argument constructor and written by Gson as Alias and Items.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecoverData implements Serializable {

    @SerializedName("Items")
    private List<Object> items;

    @SerializedName("Alias")
    private String alias;

    public RecoverData() {
    }

    /**
     * Takes an ArrayList and stores the same list without copying it, so later changes to the
     * caller's list show up here.
     */
    public RecoverData(String alias, ArrayList<Object> items) {
        this.alias = alias;
        this.items = items;
    }

    public List<Object> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "RecoverData{" +
                "items=" + items +
                ", alias=" + alias +
                '}';
    }

}
