/*
 * Carries the new alias value for an omnichannel code change as a transaction input. The screen
 * tag and extended properties are handed to BaseTransactionInput, and only newAliasValue is stored
 * and read back here. toString gets the tag back from the base class through getComponentTag.
 */
package com.obledor.android.core.model.input.changeOmnichannelCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class ChangeOmnichannelCodeInput extends BaseTransactionInput implements Serializable {

    private String newAliasValue;

    private Object objectValue;

    private String text;

    public ChangeOmnichannelCodeInput() {
    }

    /** As step 1 and the manager build it: the screen's tag and the new alias typed in. */
    public ChangeOmnichannelCodeInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String newAliasValue) {
        super(componentTag, extendedProperties);
        this.newAliasValue = newAliasValue;
    }

    public String getNewAliasValue() {
        return newAliasValue;
    }

    @Override
    public String toString() {
        return "ChangeOmnichannelCodeInput{" +
                "newAliasValue=" + newAliasValue +
                ", componentTag=" + getComponentTag() +
                ", objectValue=" + objectValue +
                ", text=" + text +
                '}';
    }

}
