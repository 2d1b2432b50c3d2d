/*
 * Gson model of a transaction type that pairs its numeric Id with its Name and is read-only after
 * Gson fills it.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionType implements Serializable {

    @SerializedName("Name")
    private String name;

    /**
     * Boxed Integer, null when the Id key is missing.
     */
    @SerializedName("Id")
    private Integer id;

    public TransactionType() {
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        return "TransactionType{" +
                "name=" + name +
                ", id=" + id +
                '}';
    }

}
