/*
 * The first constructor copies the status list and stores the other filters as given; the second
 * delegates to it and adds the currency list, which otherwise stays null. The getters return the
 * stored fields directly.
 */
package com.obledor.android.core.model.input.products;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Which of the customer's products to load: the product types asked from the service (a list of
 * type ids, or RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS), and how ProductsPresenter filters the
 * answer (product status, visible products only, the transaction they are for, currencies).
 */
public class ProductsInput extends BaseInput implements Serializable {

    /**
     * Declared as Object, so whatever the caller passes is stored unchecked, and readers must test
     * its runtime type before using it.
     */
    private Object productsTypes;

    private Boolean productVisible;

    private ArrayList<Integer> productStatus;

    private Integer transactionId;

    private ArrayList<String> currencies;

    public ProductsInput() {
    }

    public ProductsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Object productsTypes, List<Integer> productStatus, Boolean productVisible, Integer transactionId) {
        super(componentTag, extendedProperties);
        this.productsTypes = productsTypes;
        // The status list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach this input; a null list stays null rather than becoming empty.
        this.productStatus = productStatus == null ? null : new ArrayList<>(productStatus);
        this.productVisible = productVisible;
        this.transactionId = transactionId;
    }

    public ProductsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Object productsTypes, List<Integer> productStatus, Boolean productVisible, Integer transactionId, ArrayList<String> currencies) {
        this(componentTag, extendedProperties, productsTypes, productStatus, productVisible, transactionId);
        // currencies is stored by reference, unlike productStatus, so edits to the caller's list
        // show through getCurrencies.
        this.currencies = currencies;
    }

    public Object getProductsTypes() {
        return productsTypes;
    }

    public Boolean getProductVisible() {
        return productVisible;
    }

    /**
     * Returns the internal copy itself, so a caller that modifies the returned list changes this
     * input's status filter.
     */
    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    @Override
    public String toString() {
        return "ProductsInput{" +
                "productsTypes=" + productsTypes +
                ", productVisible=" + productVisible +
                ", productStatus=" + productStatus +
                ", transactionId=" + transactionId +
                ", currencies=" + currencies +
                '}';
    }

}
