/*
 * Describes a mobile top-up: account number, currency, entity, a chosen PaymentOption, a custom
 * amount string, a reference and an optional Schedule, each written by Gson under its
 * SerializedName key. Three constructors fill it. One takes a ready Schedule, one builds a
 * Schedule from a non-null ScheduleInput, and one copies a MobileTopUpInput together with its
 * extended properties. The first two pass null extended properties to RequestObject.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;


public class RequestMobileTopup extends RequestObject {

    @SerializedName("accountNumber")
    private String accountNumber;


    @SerializedName("entity")
    private Entity entity;


    @SerializedName("amount")
    private PaymentOption amount;


    @SerializedName("customAmount")
    private String customAmount;


    @SerializedName("reference")
    private String reference;


    /**
     * Capitalized key, unlike every other field in this class.
     */
    @SerializedName("Schedule")
    private Schedule schedule;

    @SerializedName("currency")
    private String currency;


    /**
     * Stores the given Schedule reference directly, including null.
     */
    public RequestMobileTopup(String accountNumber, String currency, Entity entity, PaymentOption amount, String customAmount,
                              String reference, Schedule schedule) {
        super(null);
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.entity = entity;
        this.amount = amount;
        this.customAmount = customAmount;
        this.reference = reference;
        this.schedule = schedule;
    }


    /**
     * Works like the constructor above, except the schedule arrives as a ScheduleInput; null gives
     * a null schedule, not an empty Schedule.
     */
    public RequestMobileTopup(String accountNumber, String currency, Entity entity, PaymentOption amount, String customAmount,
                              String reference, ScheduleInput s) {
        super(null);
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.entity = entity;
        this.amount = amount;
        this.customAmount = customAmount;
        this.reference = reference;
        if (s != null) {
            this.schedule = new Schedule(s);
        }
    }

    /**
     * The input's getPaymentOption fills amount and its getAmount fills customAmount, so the names
     * do not line up one to one between the two classes; re must be non-null.
     */
    public RequestMobileTopup(MobileTopUpInput re) {
        super(re.getExtendedProperties());
        this.accountNumber = re.getAccountNumber();
        this.currency = re.getCurrency();
        this.entity = re.getEntity();
        this.amount = re.getPaymentOption();
        this.customAmount = re.getAmount();
        this.reference = re.getReference();
        // Builds a Schedule only for a non-null schedule input; otherwise schedule stays null.
        if (re.getScheduleInput() != null) {
            this.schedule = new Schedule(re.getScheduleInput());
        }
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

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Prints six fields and ends with a closing quote after currency; schedule does not appear in
     * this text.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append("RequestMobileTopup{")
                .append("accountNumber='").append(accountNumber).append('\'')
                .append(", entity=").append(entity)
                .append(", amount=").append(amount)
                .append(", customAmount='").append(customAmount).append('\'')
                .append(", reference='").append(reference).append('\'')
                .append(", currency='").append(currency).append("'}").toString();
    }

}
