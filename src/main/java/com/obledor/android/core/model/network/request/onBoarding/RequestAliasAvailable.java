/*
 * Request body asking whether an alias is still free during onboarding; the alias goes out under
 * the JSON key Alias.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestAliasAvailable extends RequestObject implements Serializable {

    /**
     * Unlike UserAlias in the login requests, this one is Object-typed, so its JSON type follows
     * the runtime value.
     */
    @SerializedName("Alias")
    private Object alias;

    public RequestAliasAvailable() {
    }

    public RequestAliasAvailable(List<ExtendedPropertie> extendedProperties, Object alias) {
        super(extendedProperties);
        this.alias = alias;
    }

    @Override
    public String toString() {
        return "RequestAliasAvailable{" +
                "alias=" + alias +
                '}';
    }

}
