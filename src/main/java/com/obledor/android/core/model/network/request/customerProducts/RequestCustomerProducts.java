/*
 * Request body asking for the customer's products, optionally narrowed by a collection of product
 * types sent under ProductsTypes.
 */
package com.obledor.android.core.model.network.request.customerProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestCustomerProducts extends RequestObject implements Serializable {

    // No product type filter: the service answers with products of every type.
    public static final ArrayList<Integer> ALL_TYPES_OF_PRODUCTS = new ArrayList<>();

    /**
     * Object-typed so callers can pass ALL_TYPES_OF_PRODUCTS or any other list; that constant is
     * one shared static instance, so anything added to it would reach every later request that
     * passes it.
     */
    @SerializedName("ProductsTypes")
    private Object productsTypes;

    public RequestCustomerProducts() {
    }

    public RequestCustomerProducts(List<ExtendedPropertie> extendedProperties, Object productsTypes) {
        super(extendedProperties);
        this.productsTypes = productsTypes;
    }

    @Override
    public String toString() {
        return "RequestCustomerProducts{" +
                "productsTypes=" + productsTypes +
                '}';
    }

}
