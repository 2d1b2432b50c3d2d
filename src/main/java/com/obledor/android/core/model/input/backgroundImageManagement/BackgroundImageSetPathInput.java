/*
 * Extends BaseInput with a single background image path string for a request that sets that path.
 * The two constructors differ only in whether custom extra headers are passed to BaseInput.
 */
package com.obledor.android.core.model.input.backgroundImageManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class BackgroundImageSetPathInput extends BaseInput {

    private String backgroundImagePath;

    /**
     * Leaves the custom extra headers null.
     */
    public BackgroundImageSetPathInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String backgroundImagePath) {
        super(componentTag, extendedProperties);
        this.backgroundImagePath = backgroundImagePath;
    }

    public BackgroundImageSetPathInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String backgroundImagePath) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.backgroundImagePath = backgroundImagePath;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public void setBackgroundImagePath(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
    }

    @Override
    public String toString() {
        return "BackgroundImageSetPathInput{" +
                "backgroundImagePath='" + backgroundImagePath + '\'' +
                '}';
    }
}
