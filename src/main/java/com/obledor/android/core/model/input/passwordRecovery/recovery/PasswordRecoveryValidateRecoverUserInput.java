package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;

import java.io.Serializable;

public class PasswordRecoveryValidateRecoverUserInput extends BaseInput implements Serializable {

    private String username;

    private Object recoverDataItem;

    private Integer integer;

    private RecoverDataItem identityData;

    public PasswordRecoveryValidateRecoverUserInput() {
    }

    public PasswordRecoveryValidateRecoverUserInput(Integer integer, Object recoverDataItem, String username, RecoverDataItem identityData) {
        this.integer = integer;
        setComponentTag(integer);
        this.recoverDataItem = recoverDataItem;
        this.username = username;
        this.identityData = identityData;
    }

    public String getUsername() {
        return username;
    }

    public Object getRecoverDataItem() {
        return recoverDataItem;
    }

    @Override
    public String toString() {
        return "PasswordRecoveryValidateRecoverUserInput{" +
                "username=" + username +
                ", recoverDataItem=" + recoverDataItem +
                ", integer=" + integer +
                ", identityData=" + identityData +
                '}';
    }

}
