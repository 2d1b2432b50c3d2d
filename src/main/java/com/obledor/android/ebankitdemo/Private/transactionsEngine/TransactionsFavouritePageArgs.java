/*
 * Carries the arguments for the favourites picker: the callback that receives the chosen
 * favourite, plus either one transaction id or a list of ids. TransactionsFavouritesFragment uses
 * these to filter favourites by type. Each constructor sets only one of the two filters. The
 * fragment checks the list first and uses the single id only when the list is null and the id is
 * non-zero.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine;

import com.obledor.android.ebankitdemo.interfaces.transactions.TransactionFavouriteDetailInterface;

import java.util.ArrayList;

public class TransactionsFavouritePageArgs {

    /**
     * Stays 0 when the list constructor is used, and 0 means no single-id filter.
     */
    private int transactionId;
    /**
     * Null when the single-id constructor is used. An empty list filters out every favourite.
     */
    private ArrayList<Integer> transactionsIdsList;
    /**
     * Receives the favourite chosen in TransactionsFavouritesFragment.onFavouriteSelect.
     */
    private TransactionFavouriteDetailInterface transactionFavouriteDetailInterface;

    public TransactionsFavouritePageArgs(TransactionFavouriteDetailInterface transactionFavouriteDetailInterface, int transactionId) {
        this.transactionFavouriteDetailInterface = transactionFavouriteDetailInterface;
        this.transactionId = transactionId;
    }

    public TransactionsFavouritePageArgs(TransactionFavouriteDetailInterface transactionFavouriteDetailInterface, ArrayList<Integer> transactionsIdsList) {
        this.transactionFavouriteDetailInterface = transactionFavouriteDetailInterface;
        this.transactionsIdsList = transactionsIdsList;
    }

    public TransactionFavouriteDetailInterface getTransactionFavouriteDetailInterface() {
        return transactionFavouriteDetailInterface;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public ArrayList<Integer> getTransactionsIdsList() {
        return transactionsIdsList;
    }

    public void setTransactionFavouriteDetailInterface(TransactionFavouriteDetailInterface transactionFavouriteDetailInterface) {
        this.transactionFavouriteDetailInterface = transactionFavouriteDetailInterface;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionsIdsList(ArrayList<Integer> transactionsIdsList) {
        this.transactionsIdsList = transactionsIdsList;
    }

    /**
     * Includes the callback's own toString output and the list's element values.
     */
    @Override
    public String toString() {
        return "TransactionsFavouritePageArgs{" + "transactionFavouriteDetailInterface=" + transactionFavouriteDetailInterface + ", transactionId=" + transactionId + ", transactionsIdsList=" + transactionsIdsList + '}';
    }
}
