/*
 * Carries a security answer under the JSON keys Text, Value and Description, filled by Gson or by
 * the three-argument constructor. No getters are offered, so the values are read back through a
 * serializer such as Gson or through toString.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecurityAnswer implements Serializable {

    @SerializedName("Text")
    private String text;

    /**
     * Value and Description are typed Object, so Gson fills each with whatever JSON type arrives:
     * a String, a Double for numbers, a map or a list.
     */
    @SerializedName("Value")
    private Object value;

    @SerializedName("Description")
    private Object description;

    public SecurityAnswer() {
    }

    public SecurityAnswer(String text, Object value, Object description) {
        this.text = text;
        this.value = value;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SecurityAnswer{" +
                "text=" + text +
                ", value=" + value +
                ", description=" + description +
                '}';
    }

}
