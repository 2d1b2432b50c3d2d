/*
 * Carries one LoginAccount, either alone or together with the BaseOutput error, status, extended
 * properties and headers, and exposes it through a getter and a setter.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetNewAccountOutput extends BaseOutput {

    private LoginAccount loginAccount;

    /**
     * Sets only the account; the inherited fields get only what the implicit no-argument parent
     * constructor sets.
     */
    public GetNewAccountOutput(LoginAccount loginAccount) {
        this.loginAccount = loginAccount;
    }

    public GetNewAccountOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
                               HashMap<String, List<String>> headers, LoginAccount loginAccount) {
        super(error, status, extendedProperties, headers);
        this.loginAccount = loginAccount;
    }

    public LoginAccount getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(LoginAccount loginAccount) {
        this.loginAccount = loginAccount;
    }

    /**
     * Prints only the account, so the inherited error, status and headers do not appear in the
     * text.
     */
    @Override
    public String toString() {
        return "GetNewAccountOutput{" +
                "loginAccount=" + loginAccount +
                '}';
    }
}
