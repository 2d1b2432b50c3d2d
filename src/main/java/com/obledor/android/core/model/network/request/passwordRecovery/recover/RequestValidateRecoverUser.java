/*
 * Wraps a single RecoverData value in a request body under the JSON key RecoverData, alongside the
 * extended properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestValidateRecoverUser extends RequestObject implements Serializable {

    @SerializedName("RecoverData")
    private RecoverData recoverData;

    private static final long serialVersionUID = -9041380568938395555L;

    /**
     * Passes null extended properties to RequestObject; use the two-argument constructor to send
     * some.
     */
    public RequestValidateRecoverUser(RecoverData recoverData) {
        super(null);
        this.recoverData = recoverData;
    }

    public RequestValidateRecoverUser(List<ExtendedPropertie> extendedProperties,
                                      RecoverData recoverData) {
        super(extendedProperties);
        this.recoverData = recoverData;
    }

    public RecoverData getRecoverData() {
        return recoverData;
    }

    public void setRecoverData(RecoverData recoverData) {
        this.recoverData = recoverData;
    }

    @Override
    public String toString() {
        // Concatenation calls RecoverData's toString, or prints null when no data is set.
        return "RequestValidateRecoverUser{" +
                "recoverData=" + recoverData +
                '}';
    }
}
