/*
 * Request body asking for one favorite's details. The favorite is identified by an id that Gson
 * writes under the key favoritId, which is spelled without the e that the Java field has.
 */
package com.obledor.android.core.model.network.request.favorites;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestFavoriteDetail extends RequestObject implements Serializable {

    /**
     * Fixed version tag for Java serialization. Changing it makes instances serialized with the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 4157608943016106348L;

    @SerializedName("favoritId")
    private String favoriteId;

    public RequestFavoriteDetail(List<ExtendedPropertie> extendedProperties, String favoriteId ) {
        super(extendedProperties);
        this.favoriteId = favoriteId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public String toString() {
        return "RequestFavoriteDetail{" +
                "favoriteId='" + favoriteId + '\'' +
                '}';
    }
}
