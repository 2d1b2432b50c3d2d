/*
 * Adds no fields to BaseInput, so a registration request carries only the inherited base values.
 */
package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class RegistrationInput extends BaseInput implements Serializable {

    public RegistrationInput() {
    }

}
