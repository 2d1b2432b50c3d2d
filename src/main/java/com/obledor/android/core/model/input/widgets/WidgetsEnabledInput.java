/*
 * Request input carrying an on/off state with a number and an extra value. The constructor copies
 * the number into the inherited component tag and the switch value into state.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class WidgetsEnabledInput extends BaseInput implements Serializable {

    private Boolean state;

    private Integer integer;

    private Object objectValue;

    private Boolean isFavouriteSwitchChecked;

    public WidgetsEnabledInput() {
    }

    public WidgetsEnabledInput(Integer integer, Object objectValue, Boolean isFavouriteSwitchChecked) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.isFavouriteSwitchChecked = isFavouriteSwitchChecked;
        // state and isFavouriteSwitchChecked always start with the same Boolean.
        this.state = isFavouriteSwitchChecked;
    }

    /**
     * Returns a boxed Boolean that is null after the no-argument constructor or a null switch
     * value; unboxing it to boolean then throws NullPointerException.
     */
    public Boolean isState() {
        return state;
    }

    @Override
    public String toString() {
        return "WidgetsEnabledInput{" +
                "state=" + state +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", isFavouriteSwitchChecked=" + isFavouriteSwitchChecked +
                '}';
    }

}
