/*
 * Adds no fields or behaviour to BaseInput, so instances carry only its state.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class GetBankInput extends BaseInput implements Serializable {

    public GetBankInput() {
    }

}
