/*
 * Packs a contract number and a list of extended properties into a Serializable body that Gson
 * writes under the keys ContractNumber and ExtendedProperties.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestSelectProfile implements Serializable {

    /**
     * Boxed Integer rather than int, so the number can be left null; under Gson's default settings
     * a null here drops the ContractNumber key instead of sending 0.
     */
    @SerializedName("ContractNumber")
    private Integer contractNumber;

    /**
     * Uses ExtendedPropertie, not ExtendedPropertie, and the class does not extend RequestObject,
     * so these properties live only in this field.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> selectProfileExtendedProperties;

    public RequestSelectProfile(Integer contractNumber, List<ExtendedPropertie> selectProfileExtendedProperties) {
        this.contractNumber = contractNumber;
        this.selectProfileExtendedProperties = selectProfileExtendedProperties;
    }

    public Integer getContractNumber() {
        return contractNumber;
    }

    public List<ExtendedPropertie> getSelectProfileExtendedProperties() {
        return selectProfileExtendedProperties;
    }

    public void setContractNumber(Integer contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setSelectProfileExtendedProperties(List<ExtendedPropertie> selectProfileExtendedProperties) {
        this.selectProfileExtendedProperties = selectProfileExtendedProperties;
    }

    @Override
    public String toString() {
        // Both values are printed through their own toString, so a null number or list shows as
        // null.
        StringBuilder builder = new StringBuilder("RequestSelectProfile{");
        builder.append("contractNumber=").append(contractNumber);
        builder.append(", selectProfileExtendedProperties=").append(selectProfileExtendedProperties);
        builder.append("}");
        return builder.toString();
    }
}
