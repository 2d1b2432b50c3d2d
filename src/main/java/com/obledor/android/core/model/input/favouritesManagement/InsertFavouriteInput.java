/*
 * Gathers the values that describe a favourite (an operation id, two account flags, a display name
 * and a destination) on top of the base input's user id and extended properties. The two
 * constructors differ only in whether custom extra headers go to the base constructor. They set
 * the fields identically, so any change to one must be repeated in the other.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class InsertFavouriteInput extends BaseInput {

    private String operationId;
    /**
     * These flags are boxed Booleans, so null stays distinct from false. Callers of
     * getNumberAccount or getOwnAccount must handle null.
     */
    private Boolean isNumberAccount;
    private Boolean isOwnAccount;
    private String name;
    private String destin;

    /**
     * Stores every argument as given with no validation, so a null name or destin is accepted.
     */
    public InsertFavouriteInput(Integer idUser, List<ExtendedPropertie> extendedProperties, String operationId, Boolean isNumberAccount, Boolean isOwnAccount, String name, String destin) {
        super(idUser, extendedProperties);
        this.operationId = operationId;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.name = name;
        this.destin = destin;
    }

    public InsertFavouriteInput(Integer idUser, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String operationId, Boolean isNumberAccount, Boolean isOwnAccount, String name, String destin) {
        super(idUser, extendedProperties, customExtraHeaders);
        this.operationId = operationId;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.name = name;
        this.destin = destin;
    }

    public String getDestin() {
        return destin;
    }

    public String getName() {
        return name;
    }

    public Boolean getNumberAccount() {
        return isNumberAccount;
    }

    public String getOperationId() {
        return operationId;
    }

    public Boolean getOwnAccount() {
        return isOwnAccount;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberAccount(Boolean numberAccount) {
        isNumberAccount = numberAccount;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOwnAccount(Boolean ownAccount) {
        isOwnAccount = ownAccount;
    }

    @Override
    public String toString() {
        // The output is labelled InsertFavouriteObject rather than with the class name, which
        // matters when searching logs. Base fields are not included.
        return "InsertFavouriteObject{" +
                "operationId='" + operationId + '\'' +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", name='" + name + '\'' +
                ", destin='" + destin + '\'' +
                '}';
    }
}
