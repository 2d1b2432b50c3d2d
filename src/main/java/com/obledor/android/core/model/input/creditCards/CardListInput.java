/*
 * Wraps a single optional flag, showOnlyActive, on top of BaseInput's component tag and extended
 * properties, with a second constructor that also forwards a functions scheme.
 */
package com.obledor.android.core.model.input.creditCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CardListInput extends BaseInput {

    /**
     * As a boxed Boolean this has three states (true, false or null), and a caller that unboxes a
     * null value in a condition gets a NullPointerException.
     */
    private Boolean showOnlyActive;

    public CardListInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Boolean showOnlyActive) {
        super(componentTag, extendedProperties);
        this.showOnlyActive = showOnlyActive;
    }

    public CardListInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, Boolean showOnlyActive) {
        super(componentTag, extendedProperties, functionsScheme);
        this.showOnlyActive = showOnlyActive;
    }

    public Boolean getShowOnlyActive() {
        return showOnlyActive;
    }

    public void setShowOnlyActive(Boolean showOnlyActive) {
        this.showOnlyActive = showOnlyActive;
    }

    @Override
    public String toString() {
        return "CardListInput{" +
                "showOnlyActive=" + showOnlyActive +
                '}';
    }
}
