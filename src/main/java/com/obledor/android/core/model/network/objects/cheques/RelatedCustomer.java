/*
 * Holds the single "Name" value that Gson reads from a service answer; name stays null when the
 * key is absent, and toString then prints "name=null".
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedCustomer implements Serializable {

    @SerializedName("Name")
    private String name;

    public RelatedCustomer() {
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "RelatedCustomer{" +
                "name=" + name +
                '}';
    }

}
