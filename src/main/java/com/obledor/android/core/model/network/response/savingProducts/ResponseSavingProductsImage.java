/*
 * Models the saving products answer. Gson maps "Result" onto the nested result and its "Products"
 * array onto a List of SavingProduct in array order, which callers reach through
 * getResult().getProducts(); each level is null when its key is missing.
 */
package com.obledor.android.core.model.network.response.savingProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSavingProductsImage extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSavingProductsImageResult result;

    public ResponseSavingProductsImage() {
    }

    public ResponseSavingProductsImageResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseSavingProductsImage{" +
                "result=" + result +
                '}';
    }

    public static class ResponseSavingProductsImageResult extends ResponseResultObject implements Serializable {

        /**
         * Empty for [] but null when the key is absent, so an isEmpty check alone does not cover
         * both cases.
         */
        @SerializedName("Products")
        private List<SavingProduct> products;

        public ResponseSavingProductsImageResult() {
        }

        /**
         * Returns the list itself, not a copy, so edits made through it change this object.
         */
        public List<SavingProduct> getProducts() {
            return products;
        }

        @Override
        public String toString() {
            return "ResponseSavingProductsImageResult{" +
                    "products=" + products +
                    '}';
        }

    }

}
