package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class GetConsentsInput extends BaseInput implements Serializable {

    private Object defaultArea;

    private Integer integer;

    private Object objectValue;

    private String stringValue;

    public GetConsentsInput() {
    }

    public GetConsentsInput(Integer integer, Object defaultArea, Object objectValue, String stringValue) {
        this.integer = integer;
        setComponentTag(integer);
        this.defaultArea = defaultArea;
        this.objectValue = objectValue;
        this.stringValue = stringValue;
    }

    public Object getDefaultArea() {
        return defaultArea;
    }

    @Override
    public String toString() {
        return "GetConsentsInput{" +
                "defaultArea=" + defaultArea +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", stringValue=" + stringValue +
                '}';
    }

}
