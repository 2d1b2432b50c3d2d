/*
 * Request input that names one favourite by its string id, on top of the base input's user id and
 * extended properties. A second constructor also forwards custom extra headers.
 */
package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class FavoriteDetailsInput extends BaseInput {

    private String favoriteId;

    public FavoriteDetailsInput(Integer idUser, List<ExtendedPropertie> extendedProperties, String favoriteId) {
        super(idUser, extendedProperties);
        this.favoriteId = favoriteId;
    }

    /**
     * Works like the first constructor but hands the headers map to the base constructor's
     * three-argument form.
     */
    public FavoriteDetailsInput(Integer idUser, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String favoriteId) {
        super(idUser, extendedProperties, customExtraHeaders);
        this.favoriteId = favoriteId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * Prints only favoriteId. Base fields such as the user id are not included.
     */
    @Override
    public String toString() {
        return "FavoriteDetailsInput{" +
                "favoriteId='" + favoriteId + '\'' +
                '}';
    }
}
