/*
 * One-method callback; despite the interface name it passes a String account number.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface ProductListItemPositionInterface {
    void onItemClickedAccountNumber(String accountNumber);
}
