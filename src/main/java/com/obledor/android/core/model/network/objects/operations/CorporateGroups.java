/*
 * Gson model of a named group of customer accounts, read from LstAccounts and Name, with each
 * entry a CustomerProduct from the products package.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.List;

public class CorporateGroups implements Serializable {

    @SerializedName("LstAccounts")
    private List<CustomerProduct> lstAccounts;

    @SerializedName("Name")
    private String name;

    public CorporateGroups() {
    }

    /**
     * Returns null when LstAccounts is absent, so callers that iterate the list need a null check.
     */
    public List<CustomerProduct> getLstAccounts() {
        return lstAccounts;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CorporateGroups{" +
                "lstAccounts=" + lstAccounts +
                ", name=" + name +
                '}';
    }

}
