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

    @SerializedName("ArrayList")
    private ArrayList<Object> arrayList;

    public RecoverData() {
    }

    public RecoverData(String alias, ArrayList<Object> arrayList) {
        this.alias = alias;
        this.arrayList = arrayList;
    }

    public List<Object> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "RecoverData{" +
                "items=" + items +
                ", alias=" + alias +
                ", arrayList=" + arrayList +
                '}';
    }

}
