/*
 * Builds the body of a configurable payment: source account number, entity and product, a
 * PaymentOption or a free-text amount, a reference, a currency and an optional schedule. It is
 * filled either value by value or from a ConfigurablePaymentInput, whose schedule input becomes a
 * Schedule only when present. Both paths pass extended properties to RequestObject, and Gson
 * writes each field under its SerializedName key.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestConfigurablePayments extends RequestObject {

    /**
     * Keys are lower camel case except Schedule, which is capitalized; Gson matches keys by their
     * exact text.
     */
    @SerializedName("accountNumber")
    private String accountNumber;


    @SerializedName("entity")
    private Entity entity;


    /**
     * amount holds a PaymentOption object and customAmount holds a free-text value; nothing in
     * this class checks that only one of them is set.
     */
    @SerializedName("amount")
    private PaymentOption amount;


    @SerializedName("product")
    private PaymentEntityProduct product;


    @SerializedName("customAmount")
    private String customAmount;

    @SerializedName("reference")
    private String reference;


    @SerializedName("Schedule")
    private Schedule schedule;


    @SerializedName("currency")
    private String currency;


    /**
     * Takes extended properties last, unlike the request classes here that take them first; the
     * Schedule is stored as given, with no conversion.
     */
    public RequestConfigurablePayments(String accountNumber, Entity entity, PaymentOption amount, PaymentEntityProduct product,
                                       String customAmount, String reference, Schedule schedule, String currency,
                                       List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.entity = entity;
        this.amount = amount;
        this.product = product;
        this.customAmount = customAmount;
        this.reference = reference;
        this.schedule = schedule;
        this.currency = currency;

    }


    /**
     * Copies each value from the input by reference; the input must be non-null because its
     * getters are called directly.
     */
    public RequestConfigurablePayments(ConfigurablePaymentInput requestConfigurablePayments) {
        super(requestConfigurablePayments.getExtendedProperties());
        this.accountNumber = requestConfigurablePayments.getAccountNumber();
        this.entity = requestConfigurablePayments.getEntity();
        this.amount = requestConfigurablePayments.getAmount();
        this.product = requestConfigurablePayments.getProduct();
        this.customAmount = requestConfigurablePayments.getCustomAmount();
        this.reference = requestConfigurablePayments.getReference();
        // A null schedule input leaves schedule null, while a ScheduleInput is converted with new
        // Schedule(input), so the JSON carries a Schedule only when one was requested.
        if (requestConfigurablePayments.getScheduleInput() != null) {
            this.schedule = new Schedule(requestConfigurablePayments.getScheduleInput());
        }
        this.currency = requestConfigurablePayments.getCurrency();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public PaymentOption getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    public Entity getEntity() {
        return entity;
    }

    public PaymentEntityProduct getProduct() {
        return product;
    }

    public String getReference() {
        return reference;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(PaymentOption amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setProduct(PaymentEntityProduct product) {
        this.product = product;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Lists all eight fields; string fields appear in single quotes and object fields print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "RequestConfigurablePayments{" +
                "accountNumber='" + accountNumber + '\'' +
                ", entity=" + entity +
                ", amount=" + amount +
                ", product=" + product +
                ", customAmount='" + customAmount + '\'' +
                ", reference='" + reference + '\'' +
                ", currency='" + currency + '\'' +
                ", schedule=" + schedule +
                '}';
    }
}
