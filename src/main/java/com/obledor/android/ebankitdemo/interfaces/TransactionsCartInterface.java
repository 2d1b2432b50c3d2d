package com.obledor.android.ebankitdemo.interfaces;

public interface TransactionsCartInterface {
    void getTransactionPosition(int position);

    void selectionChanged(int position, boolean selected);
}
