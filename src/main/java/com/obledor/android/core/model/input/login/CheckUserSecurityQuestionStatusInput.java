/*
 * Holds one user alias for a security-question status request, with the profile id and property
 * list going to the superclass and, in the second constructor, a dynamic parameter map as well.
 * The alias is kept as given and can be swapped later through its setter.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CheckUserSecurityQuestionStatusInput extends BaseInput {

    private String userAlias;

    public CheckUserSecurityQuestionStatusInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(profileId, extendedProperties);
        this.userAlias = userAlias;
    }

    public CheckUserSecurityQuestionStatusInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String userAlias) {
        super(profileId, extendedProperties, dynamicParamList);
        this.userAlias = userAlias;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    @Override
    public String toString() {
        // The output names the alias only, and none of the inherited fields are printed.
        final StringBuilder sb = new StringBuilder("CheckUserSecurityQuestionStatusInput{");
        sb.append("userAlias='").append(userAlias).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
