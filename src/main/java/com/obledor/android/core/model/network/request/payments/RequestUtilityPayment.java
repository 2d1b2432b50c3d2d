/*
 * Holds a utility payment: account number, an entity code as a string, a reference, an amount and
 * currency as strings, and an optional Schedule, each mapped by Gson to its SerializedName key. It
 * can be built from explicit values, with or without extended properties. It can also be copied
 * from a UtilityPaymentInput, whose schedule input becomes a Schedule only when present.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;


public class RequestUtilityPayment extends RequestObject {

    @SerializedName("accountNumber")
    private String accountNumber;


    /**
     * entity is a plain string here, not an Entity object as in the top-up requests.
     */
    @SerializedName("entity")
    private String entity;


    @SerializedName("reference")
    private String reference;


    @SerializedName("amount")
    private String amount;


    /**
     * The Java field amountCurrency is written under the key currency, so renaming the field
     * leaves the JSON unchanged as long as the annotation stays.
     */
    @SerializedName("currency")
    private String amountCurrency;


    /**
     * Capitalized key, unlike the other fields.
     */
    @SerializedName("Schedule")
    private Schedule schedule;

    /**
     * Passes null extended properties to RequestObject; the last constructor takes the same values
     * plus an explicit list.
     */
    public RequestUtilityPayment(String accountNumber, String entity, String reference, String amount,
                                 String amountCurrency, Schedule schedule) {
        super(null);
        this.accountNumber = accountNumber;
        this.entity = entity;
        this.reference = reference;
        this.amount = amount;
        this.amountCurrency = amountCurrency;
        this.schedule = schedule;
    }

    /**
     * Copies every value from r, which must be non-null. The schedule is converted only when r has
     * a schedule input, so a missing one leaves schedule null.
     */
    public RequestUtilityPayment(UtilityPaymentInput r) {
        super(r.getExtendedProperties());
        this.accountNumber = r.getAccountNumber();
        this.entity = r.getEntity();
        this.reference = r.getReference();
        this.amount = r.getAmount();
        this.amountCurrency = r.getAmountCurrency();
        if (r.getScheduleInput() != null) {
            this.schedule = new Schedule(r.getScheduleInput());
        }
    }

    /**
     * The Schedule reference is stored as given, with no conversion from an input object.
     */
    public RequestUtilityPayment(String accountNumber, String entity, String reference, String amount,
                                 String amountCurrency, Schedule schedule, List<ExtendedPropertie> inputExtendedProperties) {
        super(inputExtendedProperties);
        this.accountNumber = accountNumber;
        this.entity = entity;
        this.reference = reference;
        this.amount = amount;
        this.amountCurrency = amountCurrency;
        this.schedule = schedule;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public String getEntity() {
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Covers five fields; schedule is not included, and a null value prints as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append("RequestUtilityPayment{")
                .append("accountNumber='").append(accountNumber).append('\'')
                .append(", entity=").append(entity)
                .append(", reference='").append(reference).append('\'')
                .append(", amount='").append(amount).append('\'')
                .append(", amountCurrency='").append(amountCurrency).append("'}").toString();
    }
}
