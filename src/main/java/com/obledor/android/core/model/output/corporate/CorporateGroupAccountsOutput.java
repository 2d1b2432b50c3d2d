/*
 * Describes one corporate account group: its id, its name, its order value and the customer
 * products it contains, plus the standard response fields passed to BaseOutput.
 */
package com.obledor.android.core.model.output.corporate;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CorporateGroupAccountsOutput extends BaseOutput {

    /**
     * The constructor replaces this initial empty list with its argument. The getter returns that
     * same list, so changes made through it show up in this output.
     */
    private ArrayList<CustomerProduct> lstAccounts = new ArrayList<>();
    private Integer idGroup;
    private String name;
    /**
     * Stored as an Integer, so it may be null. Compare values with equals, or unbox after a null
     * check, rather than with ==, because == compares Integer identity and gives false for equal
     * values outside the small cached range.
     */
    private Integer order;

    public CorporateGroupAccountsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ArrayList<CustomerProduct> lstAccounts, Integer idGroup, String name, Integer order) {
        super(error, status, extendedProperties, headers);
        this.lstAccounts = lstAccounts;
        this.idGroup = idGroup;
        this.name = name;
        this.order = order;
    }

    public Integer getIdGroup() {
        return idGroup;
    }

    public ArrayList<CustomerProduct> getLstAccounts() {
        return lstAccounts;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setIdGroup(Integer idGroup) {
        this.idGroup = idGroup;
    }

    public void setLstAccounts(ArrayList<CustomerProduct> lstAccounts) {
        this.lstAccounts = lstAccounts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "CorporateGroupAccountsOutput{" +
                "lstAccounts=" + lstAccounts +
                ", idGroup=" + idGroup +
                ", name='" + name + '\'' +
                ", order=" + order +
                '}';
    }
}
