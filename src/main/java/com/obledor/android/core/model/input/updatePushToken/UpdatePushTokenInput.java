/*
 * Request input with no fields of its own; anything it carries comes from BaseInput.
 */
package com.obledor.android.core.model.input.updatePushToken;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class UpdatePushTokenInput extends BaseInput implements Serializable {

    public UpdatePushTokenInput() {
    }

}
