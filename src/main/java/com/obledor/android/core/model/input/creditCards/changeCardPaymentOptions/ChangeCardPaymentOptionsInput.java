/*
 * Models a card payment option change as a transaction input: an option code, a day number and the
 * selected Card, while the payment id and currency go into the inherited account number and
 * currency of BaseTransactionInput. The first constructor starts from the no-argument parent and
 * fills inherited fields through setters. The second passes the full transaction context to the
 * parent. The third only checks the contact details it receives. getNumber and setNumber read and
 * write the inherited account number under another name.
 */
package com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChangeCardPaymentOptionsInput extends BaseTransactionInput {

    private Integer option;
    private Integer day;
    private Card selectedCard;

    /**
     * Since super() takes no arguments, the component tag and extended properties are set through
     * inherited setters; idPayment is stored as the account number.
     */
    public ChangeCardPaymentOptionsInput(Integer componentTag, String idPayment, String currency, Integer option, Integer day, List<ExtendedPropertie> extendedProperties, Card selectedCard) {
        super();
        setCurrency(currency);
        setAccountNumber(idPayment);
        setComponentTag(componentTag);
        this.option = option;
        this.day = day;
        this.selectedCard = selectedCard;
        setExtendedProperties(extendedProperties);
    }

    /**
     * The tag and extended properties reach the parent through this super call, so only currency
     * and account number need setters here.
     */
    public ChangeCardPaymentOptionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, String confirmationTypeDesc, String message, ScheduleInput schedule, String transactionIdEnc, String uiInputId, String sessionExpired, Date checkAlert, String idPayment, String currency, Integer option, Integer day, Card selectedCard) {
        super(componentTag, extendedProperties, functionsScheme, confirmationTypeDesc, message, schedule, transactionIdEnc, uiInputId, sessionExpired, checkAlert);
        setCurrency(currency);
        setAccountNumber(idPayment);
        this.option = option;
        this.day = day;
        this.selectedCard = selectedCard;
    }

    /**
     * A NullPointerException is thrown at the first detail whose id is null, or at once if the
     * list itself is null; an empty list passes.
     */
    public ChangeCardPaymentOptionsInput(List<ContactDetailValue> dynamicFieldValues) {
        for (ContactDetailValue dynamic : dynamicFieldValues) {
            // every contact detail must carry an id
            Objects.requireNonNull(dynamic.getContactDetailId());
        }
    }


    public Integer getDay() {
        return day;
    }

    /**
     * This returns the account number, which both value-taking constructors fill from idPayment.
     */
    public String getNumber() {
        return getAccountNumber();
    }

    public Integer getOption() {
        return option;
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setNumber(String number) {
        setAccountNumber(number);
    }

    public void setOption(Integer option) {
        this.option = option;
    }

    public void setSelectedCard(Card selectedCard) {
        this.selectedCard = selectedCard;
    }

    @Override
    public String toString() {
        // The account number and currency are held in the parent and are not printed here.
        return "ChangeCardPaymentOptionsInput{" +
                "option=" + option +
                ", day=" + day +
                ", selectedCard=" + selectedCard +
                '}';
    }
}
