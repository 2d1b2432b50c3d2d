/*
 * Gson target for the loan payment frequencies answer: the envelope comes from ResponseObject and
 * "Result" becomes a ResponseLoanPaymentFrequenciesResult whose "Types" array is read into a list
 * of Periodicity entries.
 */
package com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.periodicity.Periodicity;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLoanPaymentFrequencies extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseLoanPaymentFrequenciesResult result;

    public ResponseLoanPaymentFrequencies() {
    }

    public ResponseLoanPaymentFrequenciesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseLoanPaymentFrequencies{" +
                "result=" + result +
                '}';
    }

    public static class ResponseLoanPaymentFrequenciesResult extends ResponseResultObject implements Serializable {

        /**
         * The JSON key is "Types", so renaming the field is harmless but changing the annotation
         * breaks the mapping; the list is null when the key is absent and keeps the array's order.
         */
        @SerializedName("Types")
        private List<Periodicity> types;

        public ResponseLoanPaymentFrequenciesResult() {
        }

        /**
         * Hands out the parsed list itself.
         */
        public List<Periodicity> getTypes() {
            return types;
        }

        @Override
        public String toString() {
            return "ResponseLoanPaymentFrequenciesResult{" +
                    "types=" + types +
                    '}';
        }

    }

}
