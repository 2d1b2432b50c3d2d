/*
 * Models the reply to a loan-product list request as Gson reads it. The outer object adds a single
 * "Result" member to the shared envelope fields it hands to ResponseObject. That member is a
 * nested ResponseLoanProductsResult holding the count, a more-pages flag and the LoanProduct list.
 * Callers go through getResult() and then its getters.
 */
package com.obledor.android.core.model.network.response.loans.loanProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLoanProducts extends ResponseObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes objects written before the
     * change unreadable.
     */
    private static final long serialVersionUID = 7085329592598893208L;
    /**
     * Gson fills this from the JSON key "Result"; when the key is absent the field stays null, so
     * getResult() can return null.
     */
    @SerializedName("Result")
    private ResponseLoanProductsResult result;

    /**
     * Passes the envelope fields to ResponseObject unchanged and stores result by reference.
     */
    public ResponseLoanProducts(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String id, String opName, ProgressObj progress, Boolean status, String transactionId, ResponseLoanProductsResult result) {
        super(error, messages, metaInfo, id, opName, progress, status, transactionId);
        this.result = result;
    }

    public ResponseLoanProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseLoanProductsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only result, not the envelope fields held by ResponseObject; a null result prints
        // as result=null.
        return "ResponseLoanProducts{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * ResponseLoanProducts, so building one directly needs an outer instance, as in outer.new
     * ResponseLoanProductsResult(...).
     */
    public class ResponseLoanProductsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -4602589485370159618L;
        /**
         * Kept as the text the JSON sent; callers needing a number must parse it.
         */
        @SerializedName("Count")
        private String count;
        /**
         * Primitive, so never null; an absent key leaves it false.
         */
        @SerializedName("HasMorePages")
        private boolean hasMorePages;
        @SerializedName("LoanProducts")
        private List<LoanProduct> loanProductList;

        public ResponseLoanProductsResult(List<ExtendedPropertie> extendedProperties, String count, boolean hasMorePages, List<LoanProduct> loanProductList) {
            super(extendedProperties);
            this.count = count;
            this.hasMorePages = hasMorePages;
            this.loanProductList = loanProductList;
        }

        public String getCount() {
            return count;
        }

        public List<LoanProduct> getLoanProductList() {
            return loanProductList;
        }

        public boolean isHasMorePages() {
            return hasMorePages;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setHasMorePages(boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        public void setLoanProductList(List<LoanProduct> loanProductList) {
            this.loanProductList = loanProductList;
        }

        @Override
        public String toString() {
            // Only count is quoted: with count "12", hasMorePages true and an empty list the
            // result is ResponseLoanProductsResult{count='12', hasMorePages=true,
            // loanProductList=[]}.
            return new StringBuilder("ResponseLoanProductsResult{count='").append(count)
                    .append("', hasMorePages=").append(hasMorePages).append(", loanProductList=").append(loanProductList).append('}').toString();
        }
    }
}
