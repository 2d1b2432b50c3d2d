/*
 * Carries an optional string map for a logout request next to the values BaseInput keeps; the
 * three constructors differ in which BaseInput constructor they call.
 */
package com.obledor.android.core.model.input.logout;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoutInput extends BaseInput {

    private Map<String, String> extraParameters;

    /**
     * Unlike the other input classes, this uses the two-argument BaseInput constructor, so no
     * properties map is passed on.
     */
    public LogoutInput(Integer requestId, List<ExtendedPropertie> extendedProperties, Map<String, String> extraParameters) {
        super(requestId, extendedProperties);
        this.extraParameters = extraParameters;
    }

    public LogoutInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> properties, Map<String, String> extraParameters) {
        super(requestId, extendedProperties, properties);
        this.extraParameters = extraParameters;
    }

    /**
     * BaseInput's no-argument constructor runs implicitly.
     */
    public LogoutInput(Map<String, String> extraParameters) {
        this.extraParameters = extraParameters;
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameters(Map<String, String> extraParameters) {
        this.extraParameters = extraParameters;
    }

    @Override
    public String toString() {
        // Prints only extraParameters, none of BaseInput's values; a null map shows as
        // LogoutInput{extraParameters=null}.
        return "LogoutInput{" +
                "extraParameters=" + extraParameters +
                '}';
    }
}
