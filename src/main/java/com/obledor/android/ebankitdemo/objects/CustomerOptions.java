/*
 * Carries a customer's saved preferences as three lists filled by Gson from the AccountsOrder,
 * Visibility and SelectedFavorits JSON keys: an ordering of account strings, visibility entries
 * and chosen favourites. It is Serializable so the whole set can be passed or stored at once.
 */
package com.obledor.android.ebankitdemo.objects;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerOptions implements Serializable {

    /**
     * Java serialization of this object succeeds only if every Visibility and Favourite element is
     * itself Serializable; otherwise writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 246803343308525865L;
    @SerializedName(value = "AccountsOrder")
    private ArrayList<String> accountsOrder;

    @SerializedName(value = "Visibility")
    private ArrayList<Visibility> visibility;

    @SerializedName(value = "SelectedFavorits")
    private ArrayList<Favourite> selectedFavorits;

    public CustomerOptions(ArrayList<String> accountsOrder, ArrayList<Visibility> visibility, ArrayList<Favourite> selectedFavorits) {
        this.accountsOrder = accountsOrder;
        this.visibility = visibility;
        this.selectedFavorits = selectedFavorits;
    }

    /**
     * Getters return the held list itself, not a copy, so adding or removing through the result
     * changes this object; each list is null when its key was absent.
     */
    public ArrayList<String> getAccountsOrder() {
        return accountsOrder;
    }

    public ArrayList<Favourite> getSelectedFavorits() {
        return selectedFavorits;
    }

    public ArrayList<Visibility> getVisibility() {
        return visibility;
    }

    public void setAccountsOrder(ArrayList<String> accountsOrder) {
        this.accountsOrder = accountsOrder;
    }

    public void setSelectedFavorits(ArrayList<Favourite> selectedFavorits) {
        this.selectedFavorits = selectedFavorits;
    }

    public void setVisibility(ArrayList<Visibility> visibility) {
        this.visibility = visibility;
    }

    @Override
    public String toString() {
        return "CustomerOptions{" +
                "accountsOrder=" + accountsOrder +
                ", visibility=" + visibility +
                ", selectedFavorits=" + selectedFavorits +
                '}';
    }
}
