package com.obledor.android.ebankitdemo.Private.transactions;

/**
 * The toolbar actions of a transaction's first step, which the manager hands on to it: pick a
 * favourite, close the favourite picked, add a contact.
 */
public interface BaseTransactionToolbarInterface {

    void onFavouriteSelectClick();

    void onCloseFavouriteClick();

    void onAddContactClick();
}
