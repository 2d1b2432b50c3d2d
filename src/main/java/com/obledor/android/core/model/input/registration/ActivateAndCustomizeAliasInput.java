/*
 * Parameters for activating an alias with a new access code; the constructor that takes arguments
 * sets only the tag and the code, passing null extended properties to BaseInput.
 */
package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ActivateAndCustomizeAliasInput extends BaseInput implements Serializable {

    private String newAccessCode;

    /**
     * securityImage, securityAnswers and alias are not assigned by either constructor here, so
     * their getters return null on a freshly built instance.
     */
    private Object securityImage;

    private Object securityAnswers;

    private Object alias;

    public ActivateAndCustomizeAliasInput() {
    }

    public ActivateAndCustomizeAliasInput(Integer componentTag, String newAccessCode) {
        super(componentTag, null);
        this.newAccessCode = newAccessCode;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public Object getSecurityImage() {
        return securityImage;
    }

    public Object getSecurityAnswers() {
        return securityAnswers;
    }

    public Object getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "ActivateAndCustomizeAliasInput{" +
                "newAccessCode=" + newAccessCode +
                ", securityImage=" + securityImage +
                ", securityAnswers=" + securityAnswers +
                ", alias=" + alias +
                '}';
    }

}
