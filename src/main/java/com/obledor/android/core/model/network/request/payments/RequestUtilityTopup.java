/*
 * Describes a utility top-up: account number, an Entity, a chosen PaymentOption amount, a custom
 * amount string, the account currency and an optional Schedule, with extended properties passed to
 * RequestObject. One constructor takes the values directly and stores the Schedule as given. The
 * other copies a UtilityTopupInput and builds a Schedule only from a non-null schedule input.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;


public class RequestUtilityTopup extends RequestObject {


    private static final long serialVersionUID = -273512007611876352L;
    @SerializedName("accountNumber")
    private String accountNumber;


    @SerializedName("entity")
    private Entity entity;


    @SerializedName("amount")
    private PaymentOption amount;


    /**
     * The field accountCurrency is sent under the key currency, the same key RequestUtilityPayment
     * uses for amountCurrency.
     */
    @SerializedName("currency")
    private String accountCurrency;


    @SerializedName("customAmount")
    private String customAmount;


    /**
     * Capitalized key, unlike the other fields.
     */
    @SerializedName("Schedule")
    private Schedule schedule;


    /**
     * Takes extended properties first and currency last, so the argument order differs from the
     * field order; the Schedule reference is stored as is.
     */
    public RequestUtilityTopup(List<ExtendedPropertie> extendedProperties, String accountNumber,
                               Entity entity, PaymentOption amount, String customAmount, Schedule schedule, String accountCurrency) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.entity = entity;
        this.amount = amount;
        this.customAmount = customAmount;
        this.schedule = schedule;
        this.accountCurrency = accountCurrency;
    }

    /**
     * input must be non-null because its getters are called directly; a null schedule input leaves
     * schedule null, and any other becomes a new Schedule.
     */
    public RequestUtilityTopup(UtilityTopupInput input) {
        super(input.getExtendedProperties());
        this.accountNumber = input.getAccountNumber();
        this.entity = input.getEntity();
        this.amount = input.getAmount();
        this.accountCurrency = input.getAccountCurrency();
        this.customAmount = input.getCustomAmount();
        if (input.getScheduleInput() != null) {
            this.schedule = new Schedule(input.getScheduleInput());
        }
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public PaymentOption getAmount() {
        return amount;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    public Entity getEntity() {
        return entity;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(PaymentOption amount) {
        this.amount = amount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Prints all six fields, with schedule through its own toString, and ends with a quote and a
     * brace after the currency.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        return stringBuilder.append("RequestUtilityTopup{").append("accountNumber='")
                .append(accountNumber).append('\'')
                .append(", entity=").append(entity)
                .append(", amount=").append(amount)
                .append(", customAmount='").append(customAmount).append('\'')
                .append(", schedule=").append(schedule)
                .append(", accountCurrency='").append(accountCurrency).append("'}").toString();
    }
}
