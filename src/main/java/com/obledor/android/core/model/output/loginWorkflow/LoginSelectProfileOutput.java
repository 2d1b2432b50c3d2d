/*
 * Holds a list of profile entries typed as plain Object. The constructor does not call a base
 * constructor with arguments, so BaseOutput's no-argument constructor runs and the base fields get
 * no values from here.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import java.util.List;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginSelectProfileOutput extends BaseOutput implements Serializable {

    private ArrayList<Object> multiProfileData;

    public LoginSelectProfileOutput() {
    }

    public LoginSelectProfileOutput(ArrayList<Object> multiProfileData) {
        this.multiProfileData = multiProfileData;
    }

    @Override
    public String toString() {
        return "LoginSelectProfileOutput{" +
                "multiProfileData=" + multiProfileData +
                '}';
    }

}
