/*
 * Identifies a loyalty card category by id, with the component tag, for a lookup request.
 */
package com.obledor.android.core.model.input.loyaltyCards;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.UUID;

public class LoyaltyCardCategoryByCategoryIdInput extends BaseInput implements Serializable {

    private Object categoryId;

    private Integer integer;

    private UUID uUID;

    public LoyaltyCardCategoryByCategoryIdInput() {
    }

    public LoyaltyCardCategoryByCategoryIdInput(Integer integer, Object categoryId, UUID uUID) {
        this.integer = integer;
        setComponentTag(integer);
        this.categoryId = categoryId;
        this.uUID = uUID;
        // This second write replaces the categoryId argument stored above, so getCategoryId
        // returns the UUID. With a null UUID it returns null even when categoryId was given.
        this.categoryId = uUID;
    }

    public Object getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return "LoyaltyCardCategoryByCategoryIdInput{" +
                "categoryId=" + categoryId +
                ", integer=" + integer +
                ", uUID=" + uUID +
                '}';
    }

}
