/*
 * Gson model of a password recovery question: a description, an untyped value and a text. The
 * two-argument constructor sets only the value and the text and leaves the description null. There
 * are getters for description and value but none for text.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Value")
    private Object value;

    @SerializedName("Text")
    private String text;

    public Question() {
    }

    public Question(Object value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Question{" +
                "description=" + description +
                ", value=" + value +
                ", text=" + text +
                '}';
    }

}
