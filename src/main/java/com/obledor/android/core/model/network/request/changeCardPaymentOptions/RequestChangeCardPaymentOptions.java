/*
 * Carries the body of a request that changes a card's payment option: card number, currency, an
 * option value and an optional schedule, serialized by Gson under the annotated keys. It can be
 * built from explicit values or from a ChangeCardPaymentOptionsInput. In both cases the extended
 * properties go to RequestObject's constructor.
 */
package com.obledor.android.core.model.network.request.changeCardPaymentOptions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestChangeCardPaymentOptions extends RequestObject implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to read back as this class.
     */
    private static final long serialVersionUID = -5572421372278519966L;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("Currency")
    private String currency;
    /**
     * A boxed Integer, so it stays null when the input supplies no option.
     */
    @SerializedName("Option")
    private Integer option;
    /**
     * Remains null when the object is built from an input that has no schedule input.
     */
    @SerializedName("Schedule")
    private Schedule schedule;

    public RequestChangeCardPaymentOptions(String cardNumber, String currency,
                                           Integer option, List<ExtendedPropertie> extendedProperties, Schedule schedule) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.currency = currency;
        this.option = option;
        this.schedule = schedule;
    }

    public RequestChangeCardPaymentOptions(ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput) {
        super(changeCardPaymentOptionsInput.getExtendedProperties());
        // The card number is read from the input's getNumber.
        this.cardNumber = changeCardPaymentOptionsInput.getNumber();
        this.currency = changeCardPaymentOptionsInput.getCurrency();
        this.option = changeCardPaymentOptionsInput.getOption();
        // The Schedule is built only when a schedule input exists. This keeps null out of the
        // Schedule constructor and leaves the field null otherwise.
        if (changeCardPaymentOptionsInput.getScheduleInput() != null)
            this.schedule = new Schedule(changeCardPaymentOptionsInput.getScheduleInput());
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getOption() {
        return option;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOption(Integer option) {
        this.option = option;
    }

    /**
     * Includes the schedule through its own toString, but leaves out the extended properties.
     */
    @Override
    public String toString() {
        return "RequestChangeCardPaymentOptions{" +
                "cardNumber='" + cardNumber + '\'' +
                ", currency='" + currency + '\'' +
                ", option=" + option +
                ", schedule=" + schedule +
                '}';
    }
}
