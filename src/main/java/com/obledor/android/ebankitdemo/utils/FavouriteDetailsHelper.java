/*
 * Serializable holder that bundles a favourite, a flag for whether it is a dashboard icon, and an
 * operation-detail result, with a getter and setter for each. Java serialization of an instance
 * throws NotSerializableException unless the favourite and operation-detail objects it references
 * are serializable or null.
 */
package com.obledor.android.ebankitdemo.utils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.io.Serializable;

public class FavouriteDetailsHelper implements Serializable {

    private Favourite favourite;
    private boolean isDashboardIcon;
    private ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;

    /**
     * Stores the given references directly without copying them, so later changes to those objects
     * show through the getters; any argument may be null.
     */
    public FavouriteDetailsHelper(Favourite favourite, boolean isDashboardIcon, ResponseOperationDetail.ResponseOperationsDetailResult operationsDetail){
        this.favourite = favourite;
        this.isDashboardIcon = isDashboardIcon;
        this.operationDetail = operationsDetail;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }

    public boolean isDashboardIcon() {
        return isDashboardIcon;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public void setIsDashboardIcon(boolean isDashboardIcon) {
        this.isDashboardIcon = isDashboardIcon;
    }

    public void setOperationDetail(ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.operationDetail = operationDetail;
    }
}
