/*
 * Request body for deleting a customer favorite: the inherited extended properties plus the
 * favorite id, sent under the lowercase key favoritId.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestDeleteCustomerFavorite extends RequestObject {

    /**
     * Gson matches keys case-sensitively, and this key differs from the FavoritId key used by the
     * update request. The two cannot be made to share one spelling without changing what is sent.
     */
    @SerializedName("favoritId")
    private String favoritId;

    public RequestDeleteCustomerFavorite(List<ExtendedPropertie> extendedProperties, String favoritId) {
        super(extendedProperties);
        this.favoritId = favoritId;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    @Override
    public String toString() {
        return "RequestDeleteCustomerFavorite{" +
                "favoritId='" + favoritId + '\'' +
                '}';
    }
}
