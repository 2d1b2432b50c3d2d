/*
 * Wraps the single value sent when changing the omnichannel alias, the new alias string under the
 * NewAliasValue key, plus the extended properties passed to RequestObject. Its two constructors
 * take either the value and the property list directly, or a ChangeOmnichannelCodeInput and copy
 * both from it.
 */
package com.obledor.android.core.model.network.request.changeOmnichannelCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestChangeOmnichannelCode extends RequestObject implements Serializable {

    @SerializedName("NewAliasValue")
    private String newAliasValue;

    public RequestChangeOmnichannelCode(List<ExtendedPropertie> extendedPropertieList, String newAliasValue) {
        super(extendedPropertieList);
        this.newAliasValue = newAliasValue;
    }

    public RequestChangeOmnichannelCode(ChangeOmnichannelCodeInput input) {
        super(input.getExtendedProperties());
        this.newAliasValue = input.getNewAliasValue();
    }

    public String getNewAliasValue() {
        return newAliasValue;
    }

    public void setNewAliasValue(String newAliasValue) {
        this.newAliasValue = newAliasValue;
    }

    /**
     * Shows only the new alias value, not the extended properties.
     */
    @Override
    public String toString() {
        return "RequestChangeOmnichannelCode{" +
                "newAliasValue='" + newAliasValue + '\'' +
                '}';
    }
}
