/*
 * Builds a consents request for one area. Tag, extended properties and extra headers go to
 * BaseInput, and the area string is kept here.
 */
package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Asks for the consents of one area (the screens pass their area tag, e.g. "DefaultArea").
 */
public class GetConsentsInput extends BaseInput implements Serializable {

    private Object defaultArea;

    public GetConsentsInput() {
    }

    public GetConsentsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String defaultArea) {
        super(componentTag, extendedProperties, customExtraHeaders);
        // The area is stored in an Object field, so getDefaultArea returns Object and callers must
        // cast it back to String to use it as text.
        this.defaultArea = defaultArea;
    }

    public Object getDefaultArea() {
        return defaultArea;
    }

    @Override
    public String toString() {
        return "GetConsentsInput{" +
                "defaultArea=" + defaultArea +
                '}';
    }

}
