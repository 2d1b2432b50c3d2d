/*
 * Models the product list answer. Gson maps the whole "Result" object onto one Product, which
 * getProducts() returns as is, or null when "Result" is missing or JSON null.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseProductListProducts extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private Product products;

    public ResponseProductListProducts() {
    }

    public Product getProducts() {
        return products;
    }

    @Override
    public String toString() {
        return "ResponseProductListProducts{" +
                "products=" + products +
                '}';
    }

}
