/*
 * Holds a username and one recovery data item for validating a password recovery. The full
 * constructor sets both once, and they are only read back afterwards.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;

import java.io.Serializable;
import java.util.List;

/**
 * Sends a username with the one identity item (e-mail or phone) that proves who is recovering access.
 */
public class PasswordRecoveryValidateRecoverUserInput extends BaseInput implements Serializable {

    private String username;

    private RecoverDataItem recoverDataItem;

    /**
     * The no-argument form leaves username and recoverDataItem null, so both getters then return
     * null.
     */
    public PasswordRecoveryValidateRecoverUserInput() {
    }

    public PasswordRecoveryValidateRecoverUserInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String username, RecoverDataItem recoverDataItem) {
        // The tag and extended properties go to BaseInput, so toString, which prints only this
        // class's two fields, does not show them.
        super(componentTag, extendedProperties);
        this.username = username;
        this.recoverDataItem = recoverDataItem;
    }

    public String getUsername() {
        return username;
    }

    public RecoverDataItem getRecoverDataItem() {
        return recoverDataItem;
    }

    @Override
    public String toString() {
        return "PasswordRecoveryValidateRecoverUserInput{" +
                "username=" + username +
                ", recoverDataItem=" + recoverDataItem +
                '}';
    }

}
