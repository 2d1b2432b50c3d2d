/*
 * Models the customer interest rates answer. Gson maps "Result" onto the nested result and its
 * "Interests" array onto a List of SavingInterestRate in array order, which callers reach through
 * getResult().getInterests().
 */
package com.obledor.android.core.model.network.response.savingProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCustomerInterestRates extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCustomerInterestRatesResult result;

    public ResponseCustomerInterestRates() {
    }

    public ResponseCustomerInterestRatesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCustomerInterestRates{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCustomerInterestRatesResult extends ResponseResultObject implements Serializable {

        /**
         * Null when "Interests" is missing or JSON null and empty for [], so a caller that loops
         * over it checks for null first.
         */
        @SerializedName("Interests")
        private List<SavingInterestRate> interests;

        public ResponseCustomerInterestRatesResult() {
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it show up in this
         * object.
         */
        public List<SavingInterestRate> getInterests() {
            return interests;
        }

        @Override
        public String toString() {
            return "ResponseCustomerInterestRatesResult{" +
                    "interests=" + interests +
                    '}';
        }

    }

}
