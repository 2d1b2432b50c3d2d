/*
 * Carries one loyalty card, with the component tag set through setComponentTag, for a card
 * management request. The constructor stores the given card in both loyaltyCard and
 * managerLoyaltyCard, so both fields refer to the same instance, and getLoyaltyCard returns it.
 * objectValue is kept only for toString.
 */
package com.obledor.android.core.model.input.loyaltyCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;

import java.io.Serializable;

public class LoyaltyCardsManagementInput extends BaseInput implements Serializable {

    private LoyaltyCard loyaltyCard;

    private Object objectValue;

    private LoyaltyCard managerLoyaltyCard;

    public LoyaltyCardsManagementInput() {
    }

    public LoyaltyCardsManagementInput(Integer componentTag, Object objectValue, LoyaltyCard managerLoyaltyCard) {
        setComponentTag(componentTag);
        this.objectValue = objectValue;
        this.managerLoyaltyCard = managerLoyaltyCard;
        this.loyaltyCard = managerLoyaltyCard;
    }

    public LoyaltyCard getLoyaltyCard() {
        return loyaltyCard;
    }

    @Override
    public String toString() {
        return "LoyaltyCardsManagementInput{" +
                "loyaltyCard=" + loyaltyCard +
                ", objectValue=" + objectValue +
                ", managerLoyaltyCard=" + managerLoyaltyCard +
                '}';
    }

}
