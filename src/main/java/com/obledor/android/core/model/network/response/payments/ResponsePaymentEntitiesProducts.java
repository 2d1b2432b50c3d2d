/*
 * Maps a JSON answer listing payment entity products into Java objects through Gson. The outer
 * "Result" key fills the nested result, and its "PaymentEntityProducts" key fills a list of
 * PaymentEntityProduct. Callers use getResult() and then getPaymentEntityProducts(). Each returns
 * null when its key is missing, so check both before iterating.
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponsePaymentEntitiesProducts extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponsePaymentEntitiesProductsResult result;

    public ResponsePaymentEntitiesProducts() {
    }

    public ResponsePaymentEntitiesProductsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentEntitiesProducts{" +
                "result=" + result +
                '}';
    }

    public static class ResponsePaymentEntitiesProductsResult extends ResponseResultObject implements Serializable {

        /**
         * Set only by Gson through reflection. The getter exposes this same list, so sorting or
         * removing entries affects every later reader.
         */
        @SerializedName("PaymentEntityProducts")
        private List<PaymentEntityProduct> paymentEntityProducts;

        public ResponsePaymentEntitiesProductsResult() {
        }

        public List<PaymentEntityProduct> getPaymentEntityProducts() {
            return paymentEntityProducts;
        }

        @Override
        public String toString() {
            return "ResponsePaymentEntitiesProductsResult{" +
                    "paymentEntityProducts=" + paymentEntityProducts +
                    '}';
        }

    }

}
