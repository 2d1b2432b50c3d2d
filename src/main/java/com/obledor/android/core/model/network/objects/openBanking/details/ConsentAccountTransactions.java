/*
 * Gson model of the transactions response for one consent account, keeping only the list of booked
 * transactions as Transaction objects.
 */
package com.obledor.android.core.model.network.objects.openBanking.details;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsentAccountTransactions implements Serializable {

    /**
     * The movements already booked on the account.
     */
    @SerializedName("BookedTransactions")
    private List<Transaction> bookedTransactions;

    public ConsentAccountTransactions() {
    }

    /**
     * Returns the list Gson built, or null when BookedTransactions is missing.
     */
    public List<Transaction> getBookedTransactions() {
        return bookedTransactions;
    }

    @Override
    public String toString() {
        return "ConsentAccountTransactions{" +
                "bookedTransactions=" + bookedTransactions +
                '}';
    }
}
