/*
 * Carries the SourceBank chosen for an open banking connection; the tag, extended properties and
 * extra headers go to BaseInput's three-argument constructor. getBankName and getBankId read from
 * the stored bank each time they are called rather than copying its values. Both return null when
 * no bank is set.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetUrlOpenBankingInput extends BaseInput implements Serializable {

    /**
     * The bank the customer chose to connect.
     */
    private SourceBank selectedBank;

    public GetUrlOpenBankingInput() {
    }

    public GetUrlOpenBankingInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, SourceBank selectedBank) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.selectedBank = selectedBank;
    }

    public SourceBank getSelectedBank() {
        return selectedBank;
    }

    /**
     * With no selected bank this returns null instead of calling getName, so it never fails on a
     * missing bank.
     */
    public String getBankName() {
        return selectedBank != null ? selectedBank.getName() : null;
    }

    /**
     * The chosen bank's reference id.
     */
    public String getBankId() {
        return selectedBank != null ? selectedBank.getReferenceId() : null;
    }

    @Override
    public String toString() {
        return "GetUrlOpenBankingInput{" +
                "selectedBank=" + selectedBank +
                '}';
    }

}
