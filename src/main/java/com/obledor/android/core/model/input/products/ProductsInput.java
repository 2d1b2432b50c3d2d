package com.obledor.android.core.model.input.products;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductsInput extends BaseInput implements Serializable {

    private Object productsTypes;

    private Boolean productVisible;

    private ArrayList<Integer> productStatus;

    private Integer transactionId;

    private ArrayList<String> currencies;

    private List<Integer> excludedStatus;

    private List<Integer> productsCategories;

    private Boolean hasOtp;

    private Integer integer;

    private ArrayList<Integer> filterTagsList;

    public ProductsInput() {
    }

    public ProductsInput(Integer transactionId, Object productsTypes, List<Integer> excludedStatus, List<Integer> productsCategories, Boolean hasOtp, Integer integer) {
        this.transactionId = transactionId;
        this.productsTypes = productsTypes;
        this.excludedStatus = excludedStatus;
        this.productsCategories = productsCategories;
        this.hasOtp = hasOtp;
        this.integer = integer;
    }

    public ProductsInput(Integer transactionId, Object productsTypes, ArrayList<Integer> filterTagsList, ArrayList<Integer> productStatus, Boolean productVisible, Integer integer, ArrayList<String> currencies) {
        this.transactionId = transactionId;
        this.productsTypes = productsTypes;
        this.filterTagsList = filterTagsList;
        this.productStatus = productStatus;
        this.productVisible = productVisible;
        this.integer = integer;
        this.currencies = currencies;
    }

    public Object getProductsTypes() {
        return productsTypes;
    }

    public Boolean getProductVisible() {
        return productVisible;
    }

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
                ", excludedStatus=" + excludedStatus +
                ", productsCategories=" + productsCategories +
                ", hasOtp=" + hasOtp +
                ", integer=" + integer +
                ", filterTagsList=" + filterTagsList +
                '}';
    }

}
