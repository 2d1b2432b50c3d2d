/*
 * Carries the request parameters for fetching one operation's details: the operation id and two
 * display flags, on top of the id, extended properties and optional client parameters held by
 * BaseInput. The six constructors come in pairs that differ only in whether clientParams is
 * passed, and that choice decides which superclass constructor runs. Values are only stored and
 * read back; nothing here checks them.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class OperationDetailsInput extends BaseInput {

    private String operationId;
    /**
     * Boxed so it stays null when a constructor without this argument is used, which lets readers
     * tell "not given" apart from an explicit false.
     */
    private Boolean notFormatted;
    /**
     * Stays false unless one of the two constructors that take it, or setFavouriteDetails, sets
     * it.
     */
    private boolean isFavouriteDetails = false;

    /**
     * Without clientParams the two-argument superclass constructor runs; notFormatted stays null
     * and isFavouriteDetails stays false.
     */
    public OperationDetailsInput(Integer id, List<ExtendedPropertie> extendedProperties, String operationId) {
        super(id, extendedProperties);
        this.operationId = operationId;
    }

    public OperationDetailsInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String operationId) {
        super(id, extendedProperties, clientParams);
        this.operationId = operationId;
    }

    public OperationDetailsInput(Integer id, List<ExtendedPropertie> extendedProperties, String operationId, Boolean notFormatted) {
        super(id, extendedProperties);
        this.operationId = operationId;
        this.notFormatted = notFormatted;
    }

    public OperationDetailsInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String operationId, Boolean notFormatted) {
        super(id, extendedProperties, clientParams);
        this.operationId = operationId;
        this.notFormatted = notFormatted;
    }

    public OperationDetailsInput(Integer id, List<ExtendedPropertie> extendedProperties, String operationId, Boolean notFormatted, boolean isFavouriteDetails) {
        super(id, extendedProperties);
        this.operationId = operationId;
        this.notFormatted = notFormatted;
        this.isFavouriteDetails = isFavouriteDetails;
    }

    public OperationDetailsInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String operationId, Boolean notFormatted, boolean isFavouriteDetails) {
        super(id, extendedProperties, clientParams);
        this.operationId = operationId;
        this.notFormatted = notFormatted;
        this.isFavouriteDetails = isFavouriteDetails;
    }

    public Boolean getNotFormatted() {
        return notFormatted;
    }

    public String getOperationId() {
        return operationId;
    }

    public boolean isFavouriteDetails() {
        return isFavouriteDetails;
    }

    public void setFavouriteDetails(boolean favouriteDetails) {
        isFavouriteDetails = favouriteDetails;
    }

    public void setNotFormatted(Boolean notFormatted) {
        this.notFormatted = notFormatted;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    /**
     * Lists only this class's three fields; the id, extended properties and client parameters held
     * by the superclass do not appear, since super.toString() is not called.
     */
    @Override
    public String toString() {
        return "OperationDetailsInput{" +
                "operationId='" + operationId + '\'' +
                ", notFormatted=" + notFormatted +
                ", isFavouriteDetails=" + isFavouriteDetails +
                '}';
    }
}
