/*
 * Builds a subscription query from an AlertSubscription. The constructor keeps the subscription
 * and copies four of its values into a nested Filters object, which is what getFilters returns.
 * customerNumber is the only outer field with a setter, so it is filled after construction; inside
 * Filters only contractId can be changed later. Both classes are Serializable, so any value placed
 * in an Object field must itself be serializable for the whole graph to serialize.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;

import java.io.Serializable;

public class AlertSubscriptionsInput extends BaseInput implements Serializable {

    private Filters filters;

    private String customerNumber;

    private Integer integer;

    private Object objectValue;

    private Object objectValue2;

    private AlertSubscription alertSubscription;

    public AlertSubscriptionsInput() {
    }

    /**
     * A null subscription yields null filters rather than an empty Filters, so callers of
     * getFilters must handle null.
     */
    public AlertSubscriptionsInput(Integer integer, Object objectValue, Object objectValue2, AlertSubscription alertSubscription) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.alertSubscription = alertSubscription;
        // The screen's subscription query is the filter the presenter reads.
        this.filters = alertSubscription == null ? null : new Filters(alertSubscription);
    }

    public Filters getFilters() {
        return filters;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public String toString() {
        return "AlertSubscriptionsInput{" +
                "filters=" + filters +
                ", customerNumber=" + customerNumber +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", alertSubscription=" + alertSubscription +
                '}';
    }

    /**
     * Holds the subscription's source type, contract id, account number and active value. They are
     * read once, when the Filters is built, and not re-read from the subscription afterwards.
     */
    public static class Filters implements Serializable {

        private AlertSourceType sourceId;

        private String contractId;

        private String accountNumber;

        private Object active;

        public Filters() {
        }

        /**
         * This constructor is package-private, so only code in this package builds a Filters from
         * a subscription. It calls getters on query, so it must not be given null; the outer
         * constructor checks for that first.
         */
        Filters(AlertSubscription query) {
            this.sourceId = query.getAlertSourceType();
            this.contractId = query.getContractId();
            this.accountNumber = query.getAccountNumber();
            this.active = query.getActive();
        }

        public AlertSourceType getSourceId() {
            return sourceId;
        }

        public String getContractId() {
            return contractId;
        }

        /**
         * contractId is the only Filters value with a setter, so it can replace the copied
         * contract id after construction.
         */
        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public Object getActive() {
            return active;
        }

        @Override
        public String toString() {
            return "Filters{" +
                    "sourceId=" + sourceId +
                    ", contractId=" + contractId +
                    ", accountNumber=" + accountNumber +
                    ", active=" + active +
                    '}';
        }

    }

}
