package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Input carrying an alias value and its own property list. This ExtendedPropertie list is separate
 * from the inherited ExtendedPropertie list: the two have different types and are never merged.
 */
public class AliasAvailableCredentialsInput extends BaseInput {

    private String aliasValue;
    /**
     * Kept by reference, so changes the caller makes to the list afterwards show up here and in
     * toString.
     */
    private List<ExtendedPropertie> aliasExtendedProperties;

    public AliasAvailableCredentialsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String aliasValue, List<ExtendedPropertie> aliasExtendedProperties) {
        super(profileId, extendedProperties);
        this.aliasValue = aliasValue;
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public AliasAvailableCredentialsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String aliasValue, List<ExtendedPropertie> aliasExtendedProperties) {
        super(profileId, extendedProperties, dynamicParamList);
        this.aliasValue = aliasValue;
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public void setAliasExtendedProperties(List<ExtendedPropertie> aliasExtendedProperties) {
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AliasAvailableCredentialsInput{");
        sb.append("aliasValue='").append(aliasValue).append('\'');
        // The list prints through its own toString, so the output depends on how ExtendedPropertie
        // formats itself. A null list prints as null.
        sb.append(", aliasExtendedProperties=").append(aliasExtendedProperties);
        sb.append('}');
        return sb.toString();
    }
}
