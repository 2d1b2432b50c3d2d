/*
 * Bundles the data a page may need when opening: a cart transaction item, a favourite, a selected
 * product and its number, an operation, and a free-form map of other values. Each constructor
 * fills only its own subset and leaves every other field null, so a page must check which parts
 * were set before using them. Setters let a caller add or replace parts afterwards, and the class
 * is Serializable so the whole bundle can be passed at once.
 */
package com.obledor.android.ebankitdemo.objects;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.HashMap;

public class PageData implements Serializable {

    private CartTransactionItem cartTransactionItem;
    private Favourite favourite;
    private String selectedProductNumber;
    private CustomerProduct selectedProduct;
    private Operation operation;
    /**
     * Open-ended String-to-Object map; serializing this object requires every stored value to be
     * Serializable, otherwise writing throws NotSerializableException.
     */
    private HashMap<String, Object> otherData;

    /**
     * Sets everything except operation, which stays null.
     */
    public PageData(CartTransactionItem cartTransactionItem, Favourite favourite, String selectedProductNumber, CustomerProduct selectedProduct, HashMap<String, Object> otherData) {
        this.cartTransactionItem = cartTransactionItem;
        this.favourite = favourite;
        this.selectedProductNumber = selectedProductNumber;
        this.selectedProduct = selectedProduct;
        this.otherData = otherData;
    }

    /**
     * Only operation is set; otherData is null here, not an empty map.
     */
    public PageData(Operation operation) {
        this.operation = operation;
    }

    public PageData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public Operation getOperation() {
        return operation;
    }

    /**
     * Returns the held map itself, so puts through the result change this object.
     */
    public HashMap<String, Object> getOtherData() {
        return otherData;
    }

    public CustomerProduct getSelectedProduct() {
        return selectedProduct;
    }

    public String getSelectedProductNumber() {
        return selectedProductNumber;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setOtherData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }

    public void setSelectedProduct(CustomerProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public void setSelectedProductNumber(String selectedProductNumber) {
        this.selectedProductNumber = selectedProductNumber;
    }

    /**
     * Lists every field; only selectedProductNumber is quoted, the rest use their own toString or
     * print null.
     */
    @Override
    public String toString() {
        return "PageData{" +
                "cartTransactionItem=" + cartTransactionItem +
                ", favourite=" + favourite +
                ", selectedProductNumber='" + selectedProductNumber + '\'' +
                ", selectedProduct=" + selectedProduct +
                ", operation=" + operation +
                ", otherData=" + otherData +
                '}';
    }
}
