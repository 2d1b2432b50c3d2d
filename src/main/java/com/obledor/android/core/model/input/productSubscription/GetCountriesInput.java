/*
 * Parameters for a country-list request: the tag and extended properties go to BaseInput, and the
 * class adds an untyped value and a sort flag.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class GetCountriesInput extends BaseInput implements Serializable {

    private Boolean sortAlphabetically;

    private Object objectValue;

    public GetCountriesInput() {
    }

    public GetCountriesInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Object objectValue, Boolean sortAlphabetically) {
        super(componentTag, extendedProperties);
        this.objectValue = objectValue;
        // sortAlphabetically is a Boolean wrapper, so it stays null when the caller passes null or
        // the no-argument constructor is used; code reading getSortAlphabetically has to handle
        // null.
        this.sortAlphabetically = sortAlphabetically;
    }

    public Boolean getSortAlphabetically() {
        return sortAlphabetically;
    }

    @Override
    public String toString() {
        return "GetCountriesInput{" +
                "sortAlphabetically=" + sortAlphabetically +
                ", objectValue=" + objectValue +
                '}';
    }

}
