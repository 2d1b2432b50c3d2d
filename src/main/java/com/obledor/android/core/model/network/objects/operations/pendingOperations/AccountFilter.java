/*
 * Request and response model for account filtering on pending operations. Callers fill the three
 * generic object slots and the source through the four-argument constructor before sending.
 * LoginAccountFilterList has no setter and is filled only when Gson reads a response.
 */
package com.obledor.android.core.model.network.objects.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.login.LoginAccountFilter;

import java.io.Serializable;
import java.util.List;

public class AccountFilter implements Serializable {

    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("ObjectValue2")
    private Object objectValue2;

    @SerializedName("ObjectValue3")
    private Object objectValue3;

    @SerializedName("Source")
    private String source;

    @SerializedName("LoginAccountFilterList")
    private List<LoginAccountFilter> loginAccountFilterList;

    public AccountFilter() {
    }

    /**
     * Leaves the login account filter list null; by default Gson omits null fields when writing.
     */
    public AccountFilter(Object objectValue, Object objectValue2, Object objectValue3, String source) {
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.objectValue3 = objectValue3;
        this.source = source;
    }

    public List<LoginAccountFilter> getLoginAccountFilterList() {
        return loginAccountFilterList;
    }

    /**
     * The filter list is left out of the printed form.
     */
    @Override
    public String toString() {
        return "AccountFilter{" +
                "objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", objectValue3=" + objectValue3 +
                ", source=" + source +
                '}';
    }

}
