/*
 * Pairs a username with the SecurityAnswer list the user gave, for checking answers to recovery
 * questions, on top of the BaseInput arguments. Unlike the credential input beside it, the answer
 * list has no initial value. It is null until a constructor or setSecurityAnswers assigns one.
 * Both constructors pass the base arguments up before storing their fields.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;

import java.util.HashMap;
import java.util.List;

public class PasswordRecoveryValidateRecoverQuestionsInput extends BaseInput {
    private String username;
    private List<SecurityAnswer> securityAnswers;

    /**
     * Stores the given list itself, not a copy, so changes the caller makes afterwards are visible
     * here.
     */
    public PasswordRecoveryValidateRecoverQuestionsInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties,
                                                         String username, List<SecurityAnswer> securityAnswers) {
        super(userPermissionsProfileCode, extendedPropeties);
        this.username = username;
        this.securityAnswers = securityAnswers;
    }

    public PasswordRecoveryValidateRecoverQuestionsInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String username, List<SecurityAnswer> securityAnswers) {
        super(userPermissionsProfileCode, extendedPropeties, map);
        this.username = username;
        this.securityAnswers = securityAnswers;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public String getUsername() {
        return username;
    }

    public void setSecurityAnswers(List<SecurityAnswer> securityAnswers) {
        this.securityAnswers = securityAnswers;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints username and the answers' own toString output; a null list prints as null and
     * inherited fields are left out.
     */
    @Override
    public String toString() {
        return "PasswordRecoveryValidateRecoverQuestionsInput{" +
                "username='" + username + '\'' +
                ", securityAnswers=" + securityAnswers +
                '}';
    }
}
