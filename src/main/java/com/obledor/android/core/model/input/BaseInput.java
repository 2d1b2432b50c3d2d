/*
 * Holds the request properties shared by the input subclasses: a component tag, a list of extended
 * properties and optional extra headers. Subclasses pass these up through one of the two argument
 * constructors, and every field stays mutable through setters.
 */
package com.obledor.android.core.model.input;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Object that contains the input request properties
 */
public class BaseInput implements Serializable {
    private Integer componentTag;
    /**
     * Stays an empty list only with the no-arg constructor; the other constructors replace it with
     * the caller's list as given, so it is null when null is passed.
     */
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    /**
     * Stays null unless the three-argument constructor or setCustomExtraHeaders supplies a map.
     */
    private HashMap<String, String> customExtraHeaders;

    public BaseInput(Integer componentTag, List<ExtendedPropertie> extendedProperties){
        this.componentTag = componentTag;
        this.extendedProperties = extendedProperties;
    }

    public BaseInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders) {
        this.componentTag = componentTag;
        this.extendedProperties = extendedProperties;
        this.customExtraHeaders = customExtraHeaders;
    }

    public BaseInput() {
    }

    public Integer getComponentTag() {
        return componentTag;
    }

    public HashMap<String, String> getCustomExtraHeaders() {
        return customExtraHeaders;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setComponentTag(Integer componentTag) {
        this.componentTag = componentTag;
    }

    public void setCustomExtraHeaders(HashMap<String, String> customExtraHeaders) {
        this.customExtraHeaders = customExtraHeaders;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    @Override
    public String toString() {
        return "BaseInput{" +
                "componentTag=" + componentTag +
                ", extendedProperties=" + extendedProperties +
                ", customExtraHeaders=" + customExtraHeaders +
                '}';
    }
}
