/*
 * Request input carrying one pre-login widget together with a number and an extra value. The
 * constructor writes the number both to its own field and to the inherited component tag. It also
 * stores the widget in two fields.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;

import java.io.Serializable;

public class InsertModifyDeleteSingleWidgetInput extends BaseInput implements Serializable {

    private InputPreLoginWidgets inputPreLoginWidget;

    private Integer integer;

    private Object objectValue;

    private InputPreLoginWidgets changedWidget;

    public InsertModifyDeleteSingleWidgetInput() {
    }

    public InsertModifyDeleteSingleWidgetInput(Integer integer, Object objectValue, InputPreLoginWidgets changedWidget) {
        this.integer = integer;
        // The same number is kept twice, here through the inherited setter and above in this
        // class's field, so both always start equal.
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.changedWidget = changedWidget;
        // Both widget fields reference the same object, so a change made to the widget returned by
        // getInputPreLoginWidget is also seen through changedWidget.
        this.inputPreLoginWidget = changedWidget;
    }

    public InputPreLoginWidgets getInputPreLoginWidget() {
        return inputPreLoginWidget;
    }

    @Override
    public String toString() {
        return "InsertModifyDeleteSingleWidgetInput{" +
                "inputPreLoginWidget=" + inputPreLoginWidget +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", changedWidget=" + changedWidget +
                '}';
    }

}
