/*
 * Carries the outcome of a registration step: an old access code plus two flags telling whether
 * the SMS data and the credentials need updating.
 */
package com.obledor.android.core.model.output.loginWorkflow;


public class LoginRegistrationOutput {
    private String oldAccessCode;
    private boolean isSmsUpdateNeeded;
    private boolean isCredentialsUpdateNeeded;

    /**
     * Both flags are primitives and so always true or false; only oldAccessCode can be null.
     */
    public LoginRegistrationOutput(String oldAccessCode, boolean isSmsUpdateNeeded, boolean isCredentialsUpdateNeeded) {
        this.oldAccessCode = oldAccessCode;
        this.isSmsUpdateNeeded = isSmsUpdateNeeded;
        this.isCredentialsUpdateNeeded = isCredentialsUpdateNeeded;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public boolean isCredentialsUpdateNeeded() {
        return isCredentialsUpdateNeeded;
    }

    public boolean isSmsUpdateNeeded() {
        return isSmsUpdateNeeded;
    }

    /**
     * The setters let a flag change after construction, so a reader sees the latest value set.
     */
    public void setCredentialsUpdateNeeded(boolean credentialsUpdateNeeded) {
        isCredentialsUpdateNeeded = credentialsUpdateNeeded;
    }

    public void setOldAccessCode(String oldAccessCode) {
        this.oldAccessCode = oldAccessCode;
    }

    public void setSmsUpdateNeeded(boolean smsUpdateNeeded) {
        isSmsUpdateNeeded = smsUpdateNeeded;
    }

    /**
     * Quotes oldAccessCode, so a null value prints as 'null' and cannot be told apart from the
     * text "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginRegistrationOutput{");
        sb.append("oldAccessCode='");
        sb.append(oldAccessCode);
        sb.append("', isSmsUpdateNeeded=");
        sb.append(isSmsUpdateNeeded);
        sb.append(", isCredentialsUpdateNeeded=");
        return sb.append(isCredentialsUpdateNeeded).append('}').toString();
    }
}
