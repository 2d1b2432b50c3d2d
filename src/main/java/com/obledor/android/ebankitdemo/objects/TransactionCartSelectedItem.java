/*
 * Pairs one cart transaction item with a selected flag that callers change through setSelected.
 * Because the class is Serializable, serializing it also serializes cartTransactionItem, which
 * succeeds only if that object's class is serializable too.
 */
package com.obledor.android.ebankitdemo.objects;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * any change to the fields alters it.
 */
public class TransactionCartSelectedItem implements Serializable {

    private CartTransactionItem cartTransactionItem;
    private boolean isSelected;

    public TransactionCartSelectedItem(CartTransactionItem cartTransactionItem,
                                       boolean isSelected) {
        this.cartTransactionItem = cartTransactionItem;
        this.isSelected = isSelected;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "TransactionCartSelectedItem{" +
                "cartTransactionItem=" + cartTransactionItem +
                ", isSelected=" + isSelected +
                '}';
    }
}
