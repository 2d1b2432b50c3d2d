/*
 * Models the reply for a customer's products. Gson fills the inherited envelope fields through
 * ResponseObject and maps the JSON key "Result" onto an inner ResponseCustomerProductsResult. That
 * object's "CustomerProducts" array becomes an ArrayList of CustomerProduct. The inner result is a
 * non-static inner class, so code that builds one by hand needs an enclosing instance, as in
 * outer.new ResponseCustomerProductsResult(props, list). Callers reach the products through
 * getResult().getListCustomerProducts(). Either step can yield null when the key was absent or the
 * constructor was given null.
 */
package com.obledor.android.core.model.network.response.customerProducts;


import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCustomerProducts extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;

    @SerializedName("Result")
    private ResponseCustomerProductsResult result;

    /**
     * Hands the five envelope values to the ResponseObject constructor in the order error,
     * messages, success, meta info, request id, then stores the result without checking it for
     * null.
     */
    public ResponseCustomerProducts(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseCustomerProductsResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseCustomerProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseCustomerProductsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result, not the inherited envelope fields such as the error or the
        // request id.
        return "ResponseCustomerProducts{" +
                "result=" + result +
                '}';
    }

    public class ResponseCustomerProductsResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 2781259414627051038L;

        @SerializedName("CustomerProducts")
        private ArrayList<CustomerProduct> listCustomerProducts;

        /**
         * Stores the caller's list reference as given, with no copy, so later changes to that list
         * show through getListCustomerProducts.
         */
        public ResponseCustomerProductsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CustomerProduct> listCustomerProducts) {
            super(extendedProperties);
            this.listCustomerProducts = listCustomerProducts;
        }

        public ArrayList<CustomerProduct> getListCustomerProducts() {
            return listCustomerProducts;
        }

        public void setListCustomerProducts(ArrayList<CustomerProduct> listCustomerProducts) {
            this.listCustomerProducts = listCustomerProducts;
        }

        @Override
        public String toString() {
            return new StringBuilder("ResponseCustomerProductsResult{listCustomerProducts=").append(listCustomerProducts).append('}').toString();
        }
    }
}
