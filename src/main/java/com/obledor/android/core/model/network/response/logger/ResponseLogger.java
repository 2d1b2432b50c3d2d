/*
 * Answer with only the shared envelope fields from ResponseObject and no result block of its own.
 */
package com.obledor.android.core.model.network.response.logger;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseLogger extends ResponseObject implements Serializable {

    public ResponseLogger() {
    }

}
