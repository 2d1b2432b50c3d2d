/*
 * Holds the related customers parsed by Gson: "Result" becomes a ResponseRelatedCustomersResult
 * whose "Customers" array fills a list of RelatedCustomer. Each object is built by its no-argument
 * constructor before Gson sets the fields, so missing keys stay null.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cheques.RelatedCustomer;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseRelatedCustomers extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseRelatedCustomersResult result;

    public ResponseRelatedCustomers() {
    }

    public ResponseRelatedCustomersResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseRelatedCustomers{" +
                "result=" + result +
                '}';
    }

    public static class ResponseRelatedCustomersResult extends ResponseResultObject implements Serializable {

        @SerializedName("Customers")
        private List<RelatedCustomer> customers;

        public ResponseRelatedCustomersResult() {
        }

        public List<RelatedCustomer> getCustomers() {
            return customers;
        }

        @Override
        public String toString() {
            // Prints the whole customer list through the list's own toString, so the output grows
            // with the list and carries whatever its elements print.
            return "ResponseRelatedCustomersResult{" +
                    "customers=" + customers +
                    '}';
        }

    }

}
