/*
 * Holds the alias whose availability is asked about, with the component tag.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class AliasAvailableInput extends BaseInput implements Serializable {

    private Object alias;

    private Integer integer;

    private Object objectValue;

    private String text;

    public AliasAvailableInput() {
    }

    public AliasAvailableInput(Integer integer, Object alias, Object objectValue, String text) {
        this.integer = integer;
        setComponentTag(integer);
        this.alias = alias;
        this.objectValue = objectValue;
        this.text = text;
        // Replaces the alias argument stored above with text, so getAlias returns text. For
        // example, new AliasAvailableInput(1, x, o, "abc") yields alias "abc", and with a null
        // text it yields null.
        this.alias = text;
    }

    public Object getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "AliasAvailableInput{" +
                "alias=" + alias +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", text=" + text +
                '}';
    }

}
