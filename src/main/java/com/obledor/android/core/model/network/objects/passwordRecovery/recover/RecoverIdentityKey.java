/*
 * Holds one Key and Value pair of strings read from JSON by Gson through the SerializedName keys.
 * Only getters are offered, so the fields are set by deserialization alone.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecoverIdentityKey implements Serializable {

    @SerializedName("Key")
    private String key;

    @SerializedName("Value")
    private String value;

    public RecoverIdentityKey() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RecoverIdentityKey{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }

}
