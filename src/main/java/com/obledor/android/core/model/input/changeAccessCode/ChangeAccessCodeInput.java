/*
 * Carries an access code change as a transaction input: the old code, the new code and the id of
 * their access code type. The extended properties go to BaseTransactionInput. None of these values
 * has a setter, so they are fixed when the four-argument constructor runs.
 */
package com.obledor.android.core.model.input.changeAccessCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class ChangeAccessCodeInput extends BaseTransactionInput implements Serializable {

    private String oldAccessCode;

    private String newAccessCode;

    private Integer accessCodeId;

    private Object objectValue;

    private String text;

    private Integer authCredentialType;

    public ChangeAccessCodeInput() {
    }

    /** As step 1 of the change builds it: the old and new codes and the id of the access code type they are. */
    public ChangeAccessCodeInput(List<ExtendedPropertie> extendedProperties, String oldAccessCode, String newAccessCode, Integer accessCodeId) {
        // Passing null as the first argument leaves the base component tag unset, while the
        // extended properties are forwarded as given.
        super(null, extendedProperties);
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public Integer getAccessCodeId() {
        return accessCodeId;
    }

    @Override
    public String toString() {
        return "ChangeAccessCodeInput{" +
                "oldAccessCode=" + oldAccessCode +
                ", newAccessCode=" + newAccessCode +
                ", accessCodeId=" + accessCodeId +
                ", objectValue=" + objectValue +
                ", text=" + text +
                ", authCredentialType=" + authCredentialType +
                '}';
    }

}
