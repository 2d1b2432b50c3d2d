/*
 * Holds the user alias for a login-questions request, while the profile id, property list and, in
 * the second constructor, a dynamic parameter map go to the superclass. The alias is stored
 * unchecked and may be replaced through its setter.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class UserLoginQuestionsInput extends BaseInput {

    private String userAlias;

    public UserLoginQuestionsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(profileId, extendedProperties);
        this.userAlias = userAlias;
    }

    public UserLoginQuestionsInput(Integer profileId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> dynamicParamList, String userAlias) {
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
        // Only the alias is printed, in quotes, so a null alias shows as userAlias='null'.
        final StringBuilder sb = new StringBuilder("UserLoginQuestionsInput{");
        sb.append("userAlias='").append(userAlias).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
