/*
 * Gson model of one recovery item carrying an Integer, a text and an untyped key, written under
 * the keys Integer, Text and Key.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecoverDataItem implements Serializable {

    @SerializedName("Integer")
    private Integer integer;

    @SerializedName("Text")
    private String text;

    @SerializedName("Key")
    private Object key;

    public RecoverDataItem() {
    }

    /**
     * Sets all three fields; with no getters, the values leave only through Gson or toString.
     */
    public RecoverDataItem(Integer integer, String text, Object key) {
        this.integer = integer;
        this.text = text;
        this.key = key;
    }

    @Override
    public String toString() {
        return "RecoverDataItem{" +
                "integer=" + integer +
                ", text=" + text +
                ", key=" + key +
                '}';
    }

}
