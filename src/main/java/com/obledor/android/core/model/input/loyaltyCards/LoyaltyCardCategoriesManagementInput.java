/*
 * Carries one loyalty card category, with the component tag set through setComponentTag, for a
 * category management request. The constructor's objectValue argument is not stored. The category
 * is kept as the same instance that was passed in, and getLoyaltyCardCategory returns it.
 */
package com.obledor.android.core.model.input.loyaltyCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import java.io.Serializable;

public class LoyaltyCardCategoriesManagementInput extends BaseInput implements Serializable {

    private LoyaltyCardCategory loyaltyCardCategory;

    public LoyaltyCardCategoriesManagementInput() {
    }

    public LoyaltyCardCategoriesManagementInput(Integer componentTag, Object objectValue, LoyaltyCardCategory loyaltyCardCategory) {
        setComponentTag(componentTag);
        this.loyaltyCardCategory = loyaltyCardCategory;
    }

    public LoyaltyCardCategory getLoyaltyCardCategory() {
        return loyaltyCardCategory;
    }

    @Override
    public String toString() {
        return "LoyaltyCardCategoriesManagementInput{" +
                "loyaltyCardCategory=" + loyaltyCardCategory +
                '}';
    }

}
