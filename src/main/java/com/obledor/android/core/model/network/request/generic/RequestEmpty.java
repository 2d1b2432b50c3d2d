/*
 * Request body with no fields of its own, sending only the extended properties. The no-argument
 * form keeps the parent's empty list rather than null.
 */
package com.obledor.android.core.model.network.request.generic;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestEmpty extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3718608617669294805L;

    public RequestEmpty(List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
    }

    public RequestEmpty() {
    }
}
