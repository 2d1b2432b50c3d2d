/*
 * Holds the values of an input tied to one corporate group: the group id, a list of product status
 * codes, a visibility flag, a transaction id and an optional list of currencies. Four constructors
 * cover each pairing of with or without a functions scheme and with or without currencies, and the
 * tag and extended properties always go through a BaseInput constructor. Lists are kept as the
 * caller's own references, so later changes the caller makes to them show through the getters, and
 * setters simply swap the stored reference.
 */
package com.obledor.android.core.model.input.corporate;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CorporateGroupAccountsInput extends BaseInput {

    private Integer idGroup;
    private ArrayList<Integer> productStatus;
    private Boolean isProductVisible;
    private Integer transactionId;
    /**
     * This stays null after either constructor that takes no currencies list; only the two longer
     * constructors or setCurrencies fill it.
     */
    private ArrayList<String> currencies;

    /**
     * This variant forwards the scheme but takes no currencies list, so currencies begins as null.
     */
    public CorporateGroupAccountsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, Integer idGroup, ArrayList<Integer> productStatus, Boolean isProductVisible, Integer transactionId) {
        super(componentTag, extendedProperties, functionsScheme);
        this.idGroup = idGroup;
        this.productStatus = productStatus;
        this.isProductVisible = isProductVisible;
        this.transactionId = transactionId;
    }

    public CorporateGroupAccountsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer idGroup, ArrayList<Integer> productStatus, Boolean isProductVisible, Integer transactionId) {
        super(componentTag, extendedProperties);
        this.idGroup = idGroup;
        this.productStatus = productStatus;
        this.isProductVisible = isProductVisible;
        this.transactionId = transactionId;
    }

    /**
     * This matches the constructor above plus a currencies list; no scheme is passed, so the
     * two-argument BaseInput constructor applies.
     */
    public CorporateGroupAccountsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer idGroup, ArrayList<Integer> productStatus, Boolean isProductVisible, Integer transactionId, ArrayList<String> currencies) {
        super(componentTag, extendedProperties);
        this.idGroup = idGroup;
        this.productStatus = productStatus;
        this.isProductVisible = isProductVisible;
        this.transactionId = transactionId;
        this.currencies = currencies;
    }

    /**
     * This is the fullest form: it forwards the scheme to BaseInput and sets all five local
     * fields.
     */
    public CorporateGroupAccountsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, Integer idGroup, ArrayList<Integer> productStatus, Boolean isProductVisible, Integer transactionId, ArrayList<String> currencies) {
        super(componentTag, extendedProperties, functionsScheme);
        this.idGroup = idGroup;
        this.productStatus = productStatus;
        this.isProductVisible = isProductVisible;
        this.transactionId = transactionId;
        this.currencies = currencies;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    public Integer getIdGroup() {
        return idGroup;
    }

    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    /**
     * The getter and setter drop the is prefix of the field name. Because the value is a boxed
     * Boolean, the getter returns null when none was supplied, and unboxing that would throw.
     */
    public Boolean getProductVisible() {
        return isProductVisible;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setCurrencies(ArrayList<String> currencies) {
        this.currencies = currencies;
    }

    public void setIdGroup(Integer idGroup) {
        this.idGroup = idGroup;
    }

    public void setProductStatus(ArrayList<Integer> productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductVisible(Boolean productVisible) {
        isProductVisible = productVisible;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Both lists print through ArrayList.toString, so status codes 1 and 3 show as
        // productStatus=[1, 3], while a list that was never set shows as currencies=null.
        return "CorporateGroupAccountsInput{" +
                "idGroup=" + idGroup +
                ", productStatus=" + productStatus +
                ", isProductVisible=" + isProductVisible +
                ", transactionId=" + transactionId +
                ", currencies=" + currencies +
                '}';
    }
}
