/*
 * Models a paged list of account transactions. The outer object carries the common response fields
 * and the "Result" member. The nested result holds the "HasMorePages" flag, a "Count" and the
 * "AccountTransactions" array. Both the flag and the count are boxed, so callers must check them
 * for null before unboxing.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseGenericTransactions extends ResponseObject implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
     * changes; changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3983622520016297486L;
    @SerializedName("Result")
    private ResponseCurrentAccountStatementsResult result;

    public ResponseGenericTransactions(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj meta,
                                       String transactionId, ResponseCurrentAccountStatementsResult result) {
        super(error, messages, success, meta, transactionId);
        this.result = result;
    }

    public ResponseCurrentAccountStatementsResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountStatementsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericTransactions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so construction needs an enclosing ResponseGenericTransactions; it
     * has its own serialVersionUID separate from the outer one.
     */
    public class ResponseCurrentAccountStatementsResult extends ResponseResultObject implements Serializable {


        /**
         * Pins the serialized form of the result type apart from the outer class, so each can
         * change its identifier on its own.
         */
        private static final long serialVersionUID = -5744135431788352365L;

        /**
         * Boxed Boolean: using it directly in an if statement throws NullPointerException when the
         * key was missing.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;
        /**
         * Stored as sent, never computed from the list, so it need not equal
         * accountTransactions.size(); for example, Count 120 can arrive with a page of 20 items.
         */
        @SerializedName("Count")
        private Integer count;
        /**
         * The empty-list initializer is overwritten by the constructor with whatever is passed,
         * null included, so getAccountTransactions() can still return null.
         */
        @SerializedName("AccountTransactions")
        private List<AccountTransaction> accountTransactions = new ArrayList<>();

        public ResponseCurrentAccountStatementsResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<AccountTransaction> accountTransactions) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            this.accountTransactions = accountTransactions;
        }

        public List<AccountTransaction> getAccountTransactions() {
            return accountTransactions;
        }

        public Integer getCount() {
            return count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setAccountTransactions(List<AccountTransaction> accountTransactions) {
            this.accountTransactions = accountTransactions;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            // Prints all three fields, with the list rendered through its own toString.
            return new StringBuilder("ResponseCurrentAccountStatementsResult{hasMorePages=").append(hasMorePages)
                            .append(", count=").append(count).append(", accountTransactions=").append(accountTransactions).append('}').toString();
        }
    }
}
