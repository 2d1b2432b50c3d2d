/*
 * Six void callbacks: four take an int position, selectionChanged also a boolean, and the two bulk
 * actions take nothing.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface TransactionsCartInterface {
    void getTransactionPosition(int position);

    void selectionChanged(int position, boolean selected);

    void onDeleteButtonClick(int position);

    void onEditButtonClick(int transactionPosition);

    void onDeleteAllSelectedButtonClick();

    void onExecuteAllSelectedButtonClick();
}
