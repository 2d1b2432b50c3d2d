/*
 * Holds the settings for a product picker page: a product number to preselect, a single product
 * type, allowed statuses, a transaction id, a title, a visibility flag, an optional corporate
 * group id and a list of currencies. It is a plain mutable holder. Constructors and setters store
 * the values as given, getters return them, and toString lists every field.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import java.util.ArrayList;

public class ProductChooserPickerPageArgs {

    private String productNumber;

    /**
     * A single type, unlike the list of types ProductChooserFragment takes.
     */
    private Integer productType;

    private ArrayList<Integer> productStatus;

    private int transactionId;

    private String title;

    private boolean isProductVisible;

    private Integer corporateGroupId;

    private ArrayList<String> currencies;

    /**
     * Leaves corporateGroupId null; use the longer constructor or setCorporateGroupId to set it.
     */
    public ProductChooserPickerPageArgs(String productNumber, Integer productType, ArrayList<Integer> productStatus, int transactionId, String title, boolean isProductVisible, ArrayList<String> currencies) {
        this.productNumber = productNumber;
        this.productType = productType;
        this.productStatus = productStatus;
        this.transactionId = transactionId;
        this.title = title;
        this.isProductVisible = isProductVisible;
        this.currencies = currencies;
    }

    /**
     * Same as the shorter constructor but also stores corporateGroupId. The lists are kept as
     * references, not copies, so the caller's later changes show through.
     */
    public ProductChooserPickerPageArgs(String productNumber, Integer productType, ArrayList<Integer> productStatus, int transactionId, String title,
                                        boolean isProductVisible, Integer corporateGroupId, ArrayList<String> currencies) {
        this.productNumber = productNumber;
        this.productType = productType;
        this.productStatus = productStatus;
        this.transactionId = transactionId;
        this.title = title;
        this.isProductVisible = isProductVisible;
        this.corporateGroupId = corporateGroupId;
        this.currencies = currencies;
    }

    public Integer getCorporateGroupId() {
        return corporateGroupId;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    public Integer getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public boolean isProductVisible() {
        return isProductVisible;
    }

    public void setCorporateGroupId(Integer corporateGroupId) {
        this.corporateGroupId = corporateGroupId;
    }

    public void setCurrencies(ArrayList<String> currencies) {
        this.currencies = currencies;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setProductStatus(ArrayList<Integer> productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setProductVisible(boolean productVisible) {
        isProductVisible = productVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Quotes the two string fields and prints the lists through their own toString; null
        // fields print as null.
        return "ProductChooserPickerPageArgs{" +
                "productNumber='" + productNumber + '\'' +
                ", productType=" + productType +
                ", productStatus=" + productStatus +
                ", transactionId=" + transactionId +
                ", title='" + title + '\'' +
                ", isProductVisible=" + isProductVisible +
                ", corporateGroupId=" + corporateGroupId +
                ", currencies=" + currencies +
                '}';
    }
}
