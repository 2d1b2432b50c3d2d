/*
 * Request input holding a single on/off state, built with or without a headers map. The
 * three-argument constructor uses BaseInput's two-argument constructor, and the four-argument one
 * passes headers through.
 */
package com.obledor.android.core.model.input.watchSettings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class WatchEnabledInput extends BaseInput {

    /**
     * Primitive boolean, so it cannot be null; isState follows the JavaBeans naming for boolean
     * getters.
     */
    private boolean state;

    public WatchEnabledInput(Integer userId, List<ExtendedPropertie> extendedProperties, boolean state) {
        super(userId, extendedProperties);
        this.state = state;
    }

    public WatchEnabledInput(Integer userId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, boolean state) {
        super(userId, extendedProperties, headers);
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "WatchEnabledInput{" +
                "state=" + state +
                '}';
    }
}
