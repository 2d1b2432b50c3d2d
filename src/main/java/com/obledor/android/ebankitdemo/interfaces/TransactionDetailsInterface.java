/*
 * Void callback despite its get prefix; it receives an int position.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface TransactionDetailsInterface {
    void getTransactionPosition(int position);
}
